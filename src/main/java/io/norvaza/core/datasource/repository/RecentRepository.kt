/*
 * Wraps the server's per-profile recent-items endpoints and a local download table behind one
 * repository. Each suspend method switches to dispatcherIO, builds a fresh API helper from
 * recentApi plus the authorizationToken and activeProfileId inherited from AbsRepository, and
 * hands it to a ServerUpdater or ServerLoader. Writes (add, clear, remove) go through
 * ServerUpdater.update, while reads go through ServerLoader.load, which also gets a mapper and a
 * SaveItemsDaoHelper around the matching DAO. Both return StatefulData. Because the helpers are
 * created inside each call, token and profile id are read when the method runs, not when the
 * repository is built.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.repository.interfaces.RecentRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.datasource.ws.helper.ClearAllRecentApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvRecentAddApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvRecentApiHelper
import io.norvaza.core.datasource.ws.helper.MovieClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.MovieRecentApiHelper
import io.norvaza.core.datasource.ws.helper.RemoveRecentLiveTvApiHelper
import io.norvaza.core.datasource.ws.helper.RemoveRecentMovieApiHelper
import io.norvaza.core.datasource.ws.helper.RemoveRecentSportEventApiHelper
import io.norvaza.core.datasource.ws.helper.RemoveRecentTvShowApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventRecentApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowRecentApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Only sharedPreferenceUtil is passed through to AbsRepository and not kept as a property here.
 * The DAOs and recentApi are held for the repository's lifetime.
 */
@Singleton
class RecentRepository @Inject constructor(
    private val recentApi: RecentApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val liveTvDao: LiveTvDao,
    private val sportEventDao: SportEventDao,
    private val sportEventDownloadDao: SportEventDownloadDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : RecentRepo, AbsRepository(sharedPreferenceUtil) {
    
    /**
     * The helper receives only liveTv.id, while the whole liveTv object is passed to update. The
     * result is therefore typed as StatefulData<LiveTv> rather than Unit.
     */
    override suspend fun addToRecent(liveTv: LiveTv): StatefulData<LiveTv> = withContext(dispatcherIO) {
        ServerUpdater<LiveTv>(
            LiveTvRecentAddApiHelper(
                recentApi, authorizationToken,
                activeProfileId, liveTv.id
            )
        ).update(liveTv)
    }

    /**
     * No id is passed, so the helper is scoped only by token and profile. Unit is handed to update
     * because this call has no payload to carry.
     */
    suspend fun clearAllRecent(): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            ClearAllRecentApiHelper(recentApi, authorizationToken, activeProfileId)
        ).update(Unit)
    }

    /**
     * Clears one category for the active profile. The same pattern repeats below for TV shows,
     * sport events and live TV, each with its own clear helper.
     */
    suspend fun clearRecentMovies(): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            MovieClearRecentApiHelper(recentApi, authorizationToken, activeProfileId)
        ).update(Unit)
    }

    /**
     * The id string is forwarded unchanged to the helper. Nothing here checks it for emptiness or
     * for whether it is actually in the recent list.
     */
    suspend fun removeRecentMovie(id: String): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            RemoveRecentMovieApiHelper(recentApi, authorizationToken, activeProfileId, id)
        ).update(Unit)
    }

    suspend fun clearRecentTvShows(): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            TvShowClearRecentApiHelper(recentApi, authorizationToken, activeProfileId)
        ).update(Unit)
    }

    suspend fun removeRecentTvShow(id: String): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            RemoveRecentTvShowApiHelper(recentApi, authorizationToken, activeProfileId, id)
        ).update(Unit)
    }

    suspend fun clearRecentSportEvents(): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            SportEventClearRecentApiHelper(recentApi, authorizationToken, activeProfileId)
        ).update(Unit)
    }

    suspend fun removeRecentSportEvent(id: String): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            RemoveRecentSportEventApiHelper(recentApi, authorizationToken, activeProfileId, id)
        ).update(Unit)
    }

    suspend fun clearRecentLiveTvs(): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            LiveTvClearRecentApiHelper(recentApi, authorizationToken, activeProfileId)
        ).update(Unit)
    }

    suspend fun removeRecentLiveTv(id: String): StatefulData<Unit> = withContext(dispatcherIO) {
        ServerUpdater<Unit>(
            RemoveRecentLiveTvApiHelper(recentApi, authorizationToken, activeProfileId, id)
        ).update(Unit)
    }

    /**
     * Each getter pairs a mapper, an API helper and a DAO helper of the same item type. Replacing
     * one part with another type's version would break the generic StatefulData<List<T>> type. For
     * example, MovieListMapper goes with MovieRecentApiHelper and SaveItemsDaoHelper(movieDao).
     */
    suspend fun getRecentMovies(): StatefulData<List<Movie>> = withContext(dispatcherIO) {
        ServerLoader(
            mapper = MovieListMapper,
            apiHelper = MovieRecentApiHelper(recentApi, authorizationToken, activeProfileId),
            daoHelper = SaveItemsDaoHelper(movieDao)
        ).load()
    }

    suspend fun getRecentTvShows(): StatefulData<List<TvShow>> = withContext(dispatcherIO) {
        ServerLoader(
            mapper = TvShowListMapper,
            apiHelper = TvShowRecentApiHelper(recentApi, authorizationToken, activeProfileId),
            daoHelper = SaveItemsDaoHelper(tvShowDao)
        ).load()
    }

    /**
     * Unlike the other three getters, this one passes LiveTvMapper rather than a class named
     * ...ListMapper. It still yields StatefulData<List<LiveTv>>.
     */
    suspend fun getRecentLiveTvs(): StatefulData<List<LiveTv>> = withContext(dispatcherIO) {
        ServerLoader(
            mapper = LiveTvMapper,
            apiHelper = LiveTvRecentApiHelper(recentApi, authorizationToken, activeProfileId),
            daoHelper = SaveItemsDaoHelper(liveTvDao)
        ).load()
    }

    /**
     * The result type is SportEvent, while downloads use the separate SportEventDownload entity
     * through sportEventDownloadDao below.
     */
    suspend fun getRecentSportEvents(): StatefulData<List<SportEvent>> = withContext(dispatcherIO) {
        ServerLoader(
            mapper = SportEventMapper,
            apiHelper = SportEventRecentApiHelper(recentApi, authorizationToken, activeProfileId),
            daoHelper = SaveItemsDaoHelper(sportEventDao)
        ).load()
    }

    /**
     * This method is not suspend and makes no server call or withContext switch. It returns the
     * DAO's Flow directly, so the collector decides when reading starts.
     */
    fun getSportEventDownloads(): Flow<List<SportEventDownload>> =
        sportEventDownloadDao.getAllSportEventDownloadsFlow()
}
