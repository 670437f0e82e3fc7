/*
 * Records playback progress and watched flags for movies, episodes and sport events, with each
 * call run on dispatcherIO. Each method builds an API helper from the authorization token, the
 * active profile id and the item's fields, pairs it with a DAO helper, and hands both to
 * SmartUpdater along with the item. CacheUpdater is used when only the local DAOs should be
 * written. The watched toggles change the passed TvShow's episodes in place, cache the show with a
 * recomputed watched status, and then push the episodes through SmartUpdater.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateProgressDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.helper.MovieHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSeasonWatchedApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.toInt
import io.norvaza.core.utils.tvShowWatchedStatus
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HistoryRepository @Inject constructor(
    private val historyApi: HistoryApi,
    private val movieDao: MovieDao,
    private val movieDownloadDao: MovieDownloadDao,
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val episodeDownloadDao: EpisodeDownloadDao,
    private val sportEventDao: SportEventDao,
    private val sportEventDownloadDao: SportEventDownloadDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), HistoryRepo {

    /**
     * The movie is sent by id with its progress converted by millsToSecond. The DAO helper gets
     * both the movie table and the download table, plus the transaction manager.
     */
    override suspend fun updateProgress(movie: Movie) = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
            MovieHistoryApiHelper(
                historyApi = historyApi,
                token = authorizationToken,
                profileId = activeProfileId,
                id = movie.id,
                seconds = TimeUtils.millsToSecond(movie.progress)
            ),
            UpdateProgressDaoHelper(movieDao, movieDownloadDao, transactionManager)
        )
        smartUpdater.update(movie)
    }

    /**
     * Episodes are sent to the server by show id, season number and episode number, not by an
     * episode id. The finished flag and the converted progress travel with them.
     */
    override suspend fun updateProgress(episode: Episode) = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
            TvShowHistoryApiHelper(
                historyApi = historyApi,
                token = authorizationToken,
                profileId = activeProfileId,
                id = episode.tvShowId,
                season = episode.seasonNumber,
                episode = episode.episodeNumber,
                isFinished = episode.isFinishedInt(),
                seconds = TimeUtils.millsToSecond(episode.progress)
            ),
            UpdateProgressDaoHelper(episodeDao, episodeDownloadDao, transactionManager)
        )
        smartUpdater.update(episode)
    }

    /**
     * Writes the episode's progress to the episode and episode-download DAOs only, with no API
     * helper involved. This is for progress that is kept locally.
     */
    override suspend fun updateLocalProgress(episode: Episode) = withContext(dispatcherIO) {
        val cacheUpdater = CacheUpdater(
            UpdateProgressDaoHelper(episodeDao, episodeDownloadDao, transactionManager)
        )
        cacheUpdater.update(episode)
    }

    override suspend fun toggleWatchedEpisode(
        tvShow: TvShow,
        seasonIndex: Int,
        episodeIndex: Int
    ) = withContext(dispatcherIO) {
        // seasonIndex and episodeIndex are list positions, not season or episode numbers, and both
        // must be in range for the lookup to succeed.
        val watchedEpisode = tvShow.seasons[seasonIndex].episodes[episodeIndex]
        // The old flag and progress are captured before mutation so onRevert can restore them
        // exactly, including a null looksWatched.
        val previousLooksWatched = watchedEpisode.looksWatched
        val previousProgress = watchedEpisode.progress
        // A null flag counts as unwatched, so the toggle maps null to true, true to false and
        // false to true. It therefore always produces a value different from the previous one.
        watchedEpisode.looksWatched = watchedEpisode.looksWatched?.not() ?: true
        // Marking watched sets progress to the full duration and unmarking resets it to 0.
        watchedEpisode.progress = if (watchedEpisode.looksWatched == true) watchedEpisode.duration else 0

        val cacheUpdater = CacheUpdater(UpdateSingleItemDaoHelper(tvShowDao))
        // The show row is written to the cache before the server call. The copy takes
        // watchedStatus after the episodes above were changed, so the stored status reflects
        // the new episode states.
        cacheUpdater.update(tvShow.copy(watchedStatus = tvShow.tvShowWatchedStatus))
        // The request reflects the new state. For example, a newly watched episode with a duration
        // of 1,800,000 sends isFinished 1 and millsToSecond(1,800,000), while an unwatched one
        // sends 0 and millsToSecond(0).
        val smartUpdater = SmartUpdater(
            TvShowHistoryApiHelper(
                historyApi = historyApi,
                token = authorizationToken,
                profileId = activeProfileId,
                id = tvShow.id,
                season = watchedEpisode.seasonNumber,
                episode = watchedEpisode.episodeNumber,
                isFinished = (watchedEpisode.looksWatched ?: false).toInt(),
                seconds = TimeUtils.millsToSecond(watchedEpisode.progress)
            ), UpdateSingleItemDaoHelper(episodeDao),
            onRevert = {
                //Reverse changes if request fail
                watchedEpisode.looksWatched = previousLooksWatched
                watchedEpisode.progress = previousProgress
                watchedEpisode
            }
        )
        // Because the toggle always changes looksWatched, the flag equals the saved value only if
        // onRevert ran. Only in that case is the show row rewritten with a status recomputed from
        // the restored episode.
        smartUpdater.update(watchedEpisode).also {
            // A reverted episode gets its old state back, so the cached show status follows it
            if (watchedEpisode.looksWatched == previousLooksWatched) {
                cacheUpdater.update(tvShow.copy(watchedStatus = tvShow.tvShowWatchedStatus))
            }
        }
    }

    override suspend fun toggleWatchedSeason(
        tvShow: TvShow,
        seasonIndex: Int,
        isWatched: Boolean
    ) = withContext(dispatcherIO) {
        // Every episode in the season gets the same state.
        tvShow.seasons[seasonIndex].episodes.forEach {
            // Progress follows the flag, so a season marked watched has every episode at its full
            // duration and an unwatched season has every episode at 0.
            it.looksWatched = isWatched
            it.progress = if (it.looksWatched == true) it.duration else 0
        }

        val cacheUpdater = CacheUpdater(UpdateSingleItemDaoHelper(tvShowDao))
        // Unlike toggleWatchedEpisode, no onRevert is passed here. The show row is written only
        // this once, before the season request.
        cacheUpdater.update(tvShow.copy(watchedStatus = tvShow.tvShowWatchedStatus))
        // A single request covers the whole season and is keyed by the season's number field
        // rather than seasonIndex. UpdateItemsDaoHelper then takes the full list of episodes.
        val smartUpdater = SmartUpdater(
            TvShowSeasonWatchedApiHelper(
                historyApi = historyApi,
                token = authorizationToken,
                profileId = activeProfileId,
                id = tvShow.id,
                season = tvShow.seasons[seasonIndex].number,
                isFinished = isWatched.toInt()
            ), UpdateItemsDaoHelper(episodeDao)
        )
        smartUpdater.update(tvShow.seasons[seasonIndex].episodes)
    }

    /**
     * Sport events follow the same path as movies: they are sent by id with converted progress,
     * and both the main and download DAOs are passed inside one transaction manager.
     */
    override suspend fun updateProgress(sportEvent: SportEvent) = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
            SportEventHistoryApiHelper(
                historyApi = historyApi,
                token = authorizationToken,
                profileId = activeProfileId,
                id = sportEvent.id,
                seconds = TimeUtils.millsToSecond(sportEvent.progress)
            ),
            UpdateProgressDaoHelper(sportEventDao, sportEventDownloadDao, transactionManager)
        )
        smartUpdater.update(sportEvent)
    }
}
