/*
 * Stores, updates, deletes and loads movie download records, combining the local database with the
 * server APIs. Each suspend method builds a new saver, updater or loader around a DAO or API
 * helper, runs it inside withContext(dispatcherIO) and returns its StatefulData result. The
 * full-movie lookups pair one source with the stored download and combine them through mergeMovie
 * or mergeCacheMovie. The subtitle and media requests map the server reply onto the download
 * passed in. Flow methods either emit a single DAO snapshot or pass a DAO flow straight through.
 */
package io.norvaza.core.datasource.repository.download

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.helper.item.DeleteItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheSaver
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeCacheLoader
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.MovieDownloadMediaMapper
import io.norvaza.core.datasource.mapper.MovieDownloadSubtitlesMapper
import io.norvaza.core.datasource.mapper.SingleMovieDownloadMapper
import io.norvaza.core.datasource.repository.AbsRepository
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.MovieByIdApiHelper
import io.norvaza.core.datasource.ws.helper.MovieSubtitlesApiHelper
import io.norvaza.core.datasource.ws.helper.MoviePlayApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.mergeCacheMovie
import io.norvaza.data.mergeMovie

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The repository keeps no state of its own beyond the injected dependencies. The authorization
 * token and active profile id come from AbsRepository and are read each time a helper is built.
 */
@Singleton
class MovieDownloadRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val playApi: PlayApi,
    private val movieDao: MovieDao,
    private val movieDownloadDao: MovieDownloadDao,
    private val subtitlesApi: SubtitlesApi,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : AbsRepository(sharedPreferenceUtil), MovieDownloadRepo {

    override suspend fun saveMovieDownload(movie: MovieDownload): StatefulData<Boolean> =
        withContext(dispatcherIO) {
            val cacheSaver = CacheSaver(
                SaveSingleItemDaoHelper(movieDownloadDao)
            )
            cacheSaver.save(movie)
        }


    /**
     * Emits once and completes. Only records whose status is not SUCCESS are kept, so stored
     * statuses of SUCCESS, SUCCESS and one other give a one-item list. No withContext or flowOn is
     * applied, so the DAO read runs in the collector's context.
     */
    fun getUnfinishedMovies() = flow {
        movieDownloadDao.getAll().filter { it.status != Downloadable.Status.SUCCESS }
            .also { emit(it) }
    }

    override suspend fun updateMovieDownload(movie: MovieDownload): StatefulData<*> =
        withContext(dispatcherIO) {
            val cacheUpdater = CacheUpdater(
                UpdateSingleItemDaoHelper(movieDownloadDao)
            )
            cacheUpdater.update(movie)
        }

    suspend fun updateMoviesDownload(movies: List<MovieDownload>): StatefulData<*> =
        withContext(dispatcherIO) {
            val cacheUpdater =
                CacheUpdater(UpdateItemsDaoHelper(movieDownloadDao))
            cacheUpdater.update(movies)
        }

    /**
     * Deletion reuses CacheUpdater; the DAO operation it performs is set by the helper passed in,
     * here DeleteSingleItemDaoHelper.
     */
    override suspend fun deleteMovieDownload(movie: MovieDownload): StatefulData<*> =
        withContext(dispatcherIO) {
            val cacheUpdater = CacheUpdater(
                DeleteSingleItemDaoHelper(movieDownloadDao)
            )
            cacheUpdater.update(movie)
        }

    /**
     * This is the list form of deleteMovieDownload, with DeleteItemsDaoHelper in place of the
     * single-item helper.
     */
    suspend fun deleteMovieDownloads(movies: List<MovieDownload>): StatefulData<*> =
        withContext(dispatcherIO) {
            val cacheUpdater =
                CacheUpdater(DeleteItemsDaoHelper(movieDownloadDao))
            cacheUpdater.update(movies)
        }

    suspend fun getMovieDownloads() = withContext(dispatcherIO) {
        val cacheLoader = CacheLoader(LoadAllItemsDaoHelper(movieDownloadDao))
        cacheLoader.load()
    }


    /**
     * Two tables are involved: the update helper is built on movieDao, while the cached item is
     * loaded from movieDownloadDao by the same id. The server helper is given a one-element id
     * list. fetch is passed to MergeLoader unchanged.
     */
    override suspend fun getFullMovieById(
        id: String,
        fetch: Boolean,
    ): StatefulData<MovieDownload> = withContext(dispatcherIO) {
        val mergeLoader = MergeLoader(
            SingleMovieDownloadMapper,
            MovieByIdApiHelper(infoApi, authorizationToken, activeProfileId, listOf(id)),
            UpdateSingleItemDaoHelper(movieDao),
            LoadSingleItemDaoHelper(movieDownloadDao, id),
            ::mergeMovie, fetch
        )
        mergeLoader.load()
    }

    override suspend fun getFullDownloadedMovieById(id: String): StatefulData<MovieDownload> =
        withContext(dispatcherIO) {
            // Both sources are local DAOs, so no API helper is involved. The movie row and the
            // download row with the same id are combined by mergeCacheMovie.
            val cacheMergeLoader = MergeCacheLoader(
                LoadSingleItemDaoHelper(movieDao, id),
                LoadSingleItemDaoHelper(movieDownloadDao, id),
                ::mergeCacheMovie
            )
            cacheMergeLoader.load()
        }

    /**
     * Emits one value and completes, whatever getSelectedMoviesFlow returns for the given ids.
     */
    override fun getMoviesByIds(ids: List<String>): Flow<List<MovieDownload>> =
        flow { emit(movieDownloadDao.getSelectedMoviesFlow(ids)) }

    override suspend fun getMovieDownloadSubtitles(movie: MovieDownload): StatefulData<MovieDownload> =
        withContext(dispatcherIO) {
            // The mapper is built around the given movie, so the server's subtitle reply is mapped
            // onto that download. The request uses only movie.id.
            val downloadSubtitlesLoader = ServerLoader(
                MovieDownloadSubtitlesMapper(movie),
                MovieSubtitlesApiHelper(subtitlesApi, authorizationToken, activeProfileId, movie.id)
            )
            downloadSubtitlesLoader.load()

        }

    override suspend fun getMovieMedia(movie: MovieDownload): StatefulData<MovieDownload> =
        withContext(dispatcherIO) {
            // Same pattern as the subtitles request, but with the play API and a media mapper. The
            // local name downloadSubtitlesLoader is reused here.
            val downloadSubtitlesLoader = ServerLoader(
                MovieDownloadMediaMapper(movie),
                MoviePlayApiHelper(playApi, authorizationToken, activeProfileId, movie.id)
            )
            downloadSubtitlesLoader.load()

        }

    /**
     * Returns the DAO flow directly. The nullable element type lets the DAO report an id that has
     * no stored download.
     */
    override fun getMovieFlow(id: String): Flow<MovieDownload?> = movieDownloadDao.getMovieFlow(id)

    /**
     * Cold variant: emits one snapshot of getAll() and completes. Unlike getAllDownloadMoviesFlow
     * below, which returns the DAO flow as is, it does not emit again when the table changes
     * later.
     */
    override fun getAllDownloadMoviesColdFlow(): Flow<List<MovieDownload>> =
        flow { emit(movieDownloadDao.getAll()) }

    override fun getAllDownloadMoviesFlow(): Flow<List<MovieDownload>> =
        movieDownloadDao.getAllDownloadMoviesFlow()

}
