/*
 * Stores and loads TV show and episode download records, and fetches their media links and
 * subtitles. Each suspend method switches to getDispatcherIO() and hands a DAO or API helper to a
 * loader, saver or updater class, which returns the outcome as StatefulData. Methods that return a
 * Flow either pass a DAO flow through or wrap a one-shot DAO query. Every API helper is given
 * authorizationToken and activeProfileId along with the request's arguments. getFullTvShowById and
 * getMergedTvShowFromCache combine two sources into one TvShowDownload through a merge function.
 */
package io.norvaza.core.datasource.repository.download

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.helper.LoadAllTvShowsWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleTvShowWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.LoadTVSingleTvShowWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowAndEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheSaver
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeCacheLoader
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.SingleTvShowDownloadMapper
import io.norvaza.core.datasource.mapper.TvShowDownloadMediaMapper
import io.norvaza.core.datasource.mapper.TvShowDownloadSeasonMediaMapper
import io.norvaza.core.datasource.mapper.TvShowSubtitlesMapper
import io.norvaza.core.datasource.repository.AbsRepository
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.FullTvShowByIdApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowPlayApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSeasonMediaLinksApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSubtitlesApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.map
import io.norvaza.data.mergeCacheTvShow
import io.norvaza.data.mergeTvShow
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.interfaces.Downloadable

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * A single shared instance; sharedPreferenceUtil is not kept here and is only passed to
 * AbsRepository.
 */
@Singleton
class TvShowDownloadRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val playApi: PlayApi,
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val subtitlesApi: SubtitlesApi,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val episodeDownloadDao: EpisodeDownloadDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), TvShowDownloadRepo {

    /**
     * Runs on the IO dispatcher so the DAO write does not block the caller; CacheSaver reports the
     * outcome as StatefulData<Boolean>.
     */
    override suspend fun saveEpisodeDownload(episode: EpisodeDownload): StatefulData<Boolean> =
        withContext(getDispatcherIO()) {
            CacheSaver(SaveSingleItemDaoHelper(episodeDownloadDao)).save(episode)
        }

    /**
     * Same as the single-item save, but SaveItemsDaoHelper passes the whole list to the DAO in one
     * call.
     */
    override suspend fun saveEpisodesDownload(episodes: List<EpisodeDownload>): StatefulData<Boolean> =
        withContext(getDispatcherIO()) {
            CacheSaver(SaveItemsDaoHelper(episodeDownloadDao)).save(episodes)
        }

    override suspend fun saveTvShowDownload(tvShow: TvShowDownload): StatefulData<Boolean> =
        withContext(getDispatcherIO()) {
            CacheSaver(SaveSingleItemDaoHelper(tvShowDownloadDao)).save(tvShow)
        }

    /**
     * Updates go through CacheUpdater, so the caller gets a StatefulData result instead of an
     * exception.
     */
    override suspend fun updateEpisodeDownload(episode: EpisodeDownload): StatefulData<*> =
        withContext(getDispatcherIO()) {
            CacheUpdater(UpdateSingleItemDaoHelper(episodeDownloadDao)).update(episode)
        }

    override suspend fun updateEpisodesDownload(episodes: List<EpisodeDownload>): StatefulData<*> =
        withContext(getDispatcherIO()) {
            CacheUpdater(UpdateItemsDaoHelper(episodeDownloadDao)).update(episodes)
        }

    /**
     * Calls the DAO directly with no CacheUpdater, so nothing here turns a DAO exception into
     * StatefulData and the caller receives it.
     */
    override suspend fun deleteTvShowDownloadById(id: String) {
        withContext(getDispatcherIO()) {
            tvShowDownloadDao.deleteTvShowById(id)
        }
    }

    override suspend fun deleteTvShowDownloadsByIds(ids: List<String>) {
        withContext(getDispatcherIO()) {
            tvShowDownloadDao.deleteTvShowsByIds(ids)
        }
    }

    /**
     * Deletion reuses the CacheUpdater path with a delete helper, so the caller gets a
     * StatefulData result, unlike the id-based deletes above.
     */
    suspend fun deleteTvShowDownload(tvShow: TvShowDownload): StatefulData<*> =
        withContext(getDispatcherIO()) {
            CacheUpdater(DeleteSingleItemDaoHelper(tvShowDownloadDao)).update(tvShow)
        }

    suspend fun deleteTvShowDownloads(tvShows: List<TvShowDownload>): StatefulData<*> =
        withContext(getDispatcherIO()) {
            CacheUpdater(DeleteItemsDaoHelper(tvShowDownloadDao)).update(tvShows)
        }

    /**
     * Removes only the episode's download row through episodeDownloadDao; the parent
     * TvShowDownload row is left as it is.
     */
    override suspend fun deleteEpisodeDownload(episode: EpisodeDownload): StatefulData<*> =
        withContext(getDispatcherIO()) {
            CacheUpdater(DeleteSingleItemDaoHelper(episodeDownloadDao)).update(episode)
        }

    suspend fun deleteEpisodeDownloads(episodes: List<EpisodeDownload>): StatefulData<*> =
        withContext(getDispatcherIO()) {
            CacheUpdater(DeleteItemsDaoHelper(episodeDownloadDao)).update(episodes)
        }

    /**
     * The server result is written through UpdateTvShowAndEpisodesDaoHelper into tvShowDao and
     * episodeDao inside transactionManager. The cached side is read from tvShowDownloadDao by the
     * same id. mergeTvShow combines the two, and fetch is passed on to MergeLoader unchanged.
     */
    override suspend fun getFullTvShowById(
        id: String,
        fetch: Boolean
    ): StatefulData<TvShowDownload> = withContext(getDispatcherIO()) {
        MergeLoader(
            mapper = SingleTvShowDownloadMapper,
            apiHelper = FullTvShowByIdApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId,
                id
            ),
            saveDaoHelper = UpdateTvShowAndEpisodesDaoHelper(
                tvShowDao,
                episodeDao,
                transactionManager
            ),
            loadDaoHelper = LoadSingleTvShowWithEpisodesDaoHelper(
                tvShowDownloadDao,
                id
            ),
            mergeFunction = ::mergeTvShow,
            fetch = fetch
        ).load()
    }

    /**
     * Uses only local data: the show from tvShowDao is the first source and the download record
     * the second, combined by mergeCacheTvShow.
     */
    override suspend fun getMergedTvShowFromCache(id: String): StatefulData<TvShowDownload> =
        withContext(getDispatcherIO()) {
            MergeCacheLoader(
                loadFirstDaoHelper = LoadTVSingleTvShowWithEpisodesDaoHelper(
                    tvShowDao,
                    id
                ),
                loadSecondDaoHelper = LoadSingleTvShowWithEpisodesDaoHelper(
                    tvShowDownloadDao,
                    id
                ),
                mergeFunction = ::mergeCacheTvShow
            ).load()
        }

    /**
     * Emits one list for each collection: the DAO result is read once and converted with the map()
     * extension. Later database changes are not re-emitted.
     */
    fun getTvShowDownloadsByIds(ids: List<String>) = flow<List<TvShowDownload>> {
        emit(tvShowDownloadDao.getTvShowsByIdsFlow(ids).map())
    }

    /**
     * Unlike getTvShowDownloadsByIds, this follows the DAO flow, so every database emission is
     * converted again with map().
     */
    override fun getTvShowDownloadsFLow(): Flow<List<TvShowDownload>> =
        tvShowDownloadDao.getAllWithEpisodesFlow()
            .map { it.map() }

    override fun getEpisodesByTvShowId(id: String) = episodeDownloadDao.getEpisodesByTvShowIdFlow(id)

    /**
     * A cold flow that queries once per collection and then completes.
     */
    override fun getEpisodesByIds(ids: List<String>) = flow { emit(episodeDownloadDao.getEpisodesByIds(ids)) }

    /**
     * Returns every episode download whose status is anything other than SUCCESS. The whole table
     * is loaded first and then filtered in memory.
     */
    fun getUnfinishedEpisodes() =
        flow<List<EpisodeDownload>> { emit(episodeDownloadDao.getAll().filter { it.status != Downloadable.Status.SUCCESS }) }

    /**
     * Server-only request with no cache step. The mapper is given the original episode, so the
     * response is applied to that episode.
     */
    override suspend fun getEpisodeMedia(episode: EpisodeDownload): StatefulData<EpisodeDownload> =
        withContext(getDispatcherIO()) {
            ServerLoader(
                mapper = TvShowDownloadMediaMapper(episode),
                apiHelper = TvShowPlayApiHelper(
                    playApi,
                    authorizationToken,
                    activeProfileId,
                    episode
                )
            ).load()
        }

    /**
     * Reads all shows with their episodes from the download tables only; no network call is made.
     */
    suspend fun getTvShowDownloads(): StatefulData<List<TvShowDownload>> = withContext(getDispatcherIO()) {
        CacheLoader(
            daoHelper = LoadAllTvShowsWithEpisodesDaoHelper(tvShowDownloadDao)
        ).load()
    }


    /**
     * Only the first episode's tvShowId and seasonNumber form the request. For example, if the
     * first episode is from show "a" season 3, season 3 of "a" is requested. An empty list gives
     * tvShowId "" and season 1. The full list goes to the mapper.
     */
    override suspend fun getSeasonMedia(episodes: List<EpisodeDownload>): StatefulData<List<EpisodeDownload>> = withContext(getDispatcherIO()) {
        ServerLoader(
            mapper = TvShowDownloadSeasonMediaMapper(episodes),
            apiHelper = TvShowSeasonMediaLinksApiHelper(
                playApi,
                authorizationToken,
                activeProfileId,
                episodes.firstOrNull()?.tvShowId ?: "",
                episodes.firstOrNull()?.seasonNumber ?: 1
            )
        ).load()
    }

    /**
     * Works on a plain Episode rather than an EpisodeDownload; the mapper is given that episode to
     * attach the subtitles result.
     */
    override suspend fun getEpisodeSubtitles(episode: Episode): StatefulData<Episode> = withContext(getDispatcherIO()) {
        ServerLoader(
            mapper = TvShowSubtitlesMapper(episode),
            apiHelper = TvShowSubtitlesApiHelper(
                subtitlesApi,
                authorizationToken,
                activeProfileId,
                episode
            )
        ).load()
    }

    /**
     * Reads the non-download episode table; the DAO call takes season first and then the show id.
     */
    override fun getEpisodesFromSeason(season: Int, id: String): Flow<List<Episode>> = episodeDao.getEpisodeFromSeason(season, id)

    /**
     * Emits true when at least one episode download row exists for tvShowId. It queries once per
     * collection, so it does not update when rows change.
     */
    override fun containsEpisodes(tvShowId: String): Flow<Boolean> {
        return flow { emit(episodeDownloadDao.getEpisodesByTvShowId(tvShowId)) }.map { it.isNotEmpty() }
    }

    /**
     * Cold, one-shot variant: each collection reads the table once and then completes.
     */
    override fun getAllDownloadEpisodesColdFlow(): Flow<List<EpisodeDownload>> {
        return flow { emit(episodeDownloadDao.getAll()) }
    }

    /**
     * Returns the DAO's own flow unchanged, so any updates come from that DAO flow rather than
     * from this method.
     */
    override fun getAllDownloadEpisodesFlow(): Flow<List<EpisodeDownload>> {
        return episodeDownloadDao.getAllEpisodesDownloads()
    }
}
