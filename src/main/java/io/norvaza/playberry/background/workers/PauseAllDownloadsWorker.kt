/*
 * Pauses every unfinished download of movies, TV episodes and sport events that has not failed, as
 * a WorkManager coroutine job. doWork first stops StartupDownloadService and then collects each
 * repository flow in turn. For each emitted list it marks the entries PAUSED, has
 * StartupDownloadManager pause them in Fetch, and writes them back through the matching
 * repository. The nested Factory builds the worker, taking its dependencies from injected
 * Providers.
 */
package io.norvaza.playberry.background.workers

import android.content.Context
import android.content.Intent

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.tonyodev.fetch2.Fetch

import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.manager.StartupDownloadManager
import io.norvaza.downloads.service.StartupDownloadService

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * The constructor takes more than a Context and WorkerParameters, so WorkManager can only create
 * this worker through the Factory below.
 */
class PauseAllDownloadsWorker(
    appCtx: Context,
    params: WorkerParameters,
    private val fetch: Fetch,
    private val downloadManager: StartupDownloadManager,
    private val tvShowRepo: TvShowDownloadRepository,
    private val movieShowRepo: MovieDownloadRepository,
    private val sportEventRepo: SportEventDownloadRepository,
) : CoroutineWorker(appCtx, params) {

    override suspend fun doWork(): Result {
        try {
            stopService()
            // collectLatest runs the pause block for each emitted list and cancels any block still
            // running when a newer list arrives. The next line starts only after this collection
            // ends.
            getMovies().collectLatest { movies -> pauseMovies(movies) }
            getEpisodes().collectLatest { episodes -> pauseEpisodes(episodes) }
            getSportEvents().collectLatest { sportEvents -> pauseSportEvents(sportEvents) }
        } catch (e: Exception) {
            // Rethrown so that WorkManager's cancellation of the coroutine propagates instead of
            // being reported as a failure. On the JVM the coroutine CancellationException is this
            // same Java type.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashlyticsUtils.log("PauseAllDownloadsWorker doWork failed: $e")
            // Any other error ends the run with failure, which WorkManager does not retry.
            return Result.failure()
        }

        return Result.success()
    }

    // Failed downloads are left out; only the rest get paused.
    private fun getMovies(): Flow<List<MovieDownload>> {
        return movieShowRepo.getUnfinishedMovies().map { movies ->
            movies.filter { movie -> movie.status != Downloadable.Status.FAILED }
        }
    }

    /**
     * Only FAILED entries are dropped, so every other status the repository returns, including
     * PAUSED, passes on to pauseEpisodes.
     */
    private fun getEpisodes(): Flow<List<EpisodeDownload>> {
        return tvShowRepo.getUnfinishedEpisodes().map { episodes ->
            episodes.filter { episode -> episode.status != Downloadable.Status.FAILED }
        }
    }

    private fun getSportEvents(): Flow<List<SportEventDownload>> {
        return sportEventRepo.getUnfinishedSportEvents().map { sportEvents ->
            sportEvents.filter { sportEvent -> sportEvent.status != Downloadable.Status.FAILED }
        }
    }

    /**
     * Statuses are changed in memory first, so the list handed to the manager and then persisted
     * already carries PAUSED. An empty list still reaches both calls.
     */
    private suspend fun pauseMovies(movies: List<MovieDownload>) {
        movies.forEach { movie ->
            movie.status = Downloadable.Status.PAUSED
        }

        // Fetch is paused before the database write, so if pause throws, the PAUSED status set
        // above is never stored.
        downloadManager.pause(fetch, movies)
        movieShowRepo.updateMoviesDownload(movies)
    }

    private suspend fun pauseEpisodes(episodes: List<EpisodeDownload>) {
        episodes.forEach { episode ->
            episode.status = Downloadable.Status.PAUSED
        }

        downloadManager.pause(fetch, episodes)
        tvShowRepo.updateEpisodesDownload(episodes)
    }

    private suspend fun pauseSportEvents(sportEvents: List<SportEventDownload>) {
        sportEvents.forEach { sportEvent ->
            sportEvent.status = Downloadable.Status.PAUSED
        }

        downloadManager.pause(fetch, sportEvents)
        sportEventRepo.updateSportEventsDownload(sportEvents)
    }

    /**
     * Uses an explicit intent for StartupDownloadService; stopping a service that is not running
     * has no effect.
     */
    private fun stopService() {
        Intent(applicationContext, StartupDownloadService::class.java).also { intent ->
            applicationContext.stopService(intent)
        }
    }

    class Factory @Inject constructor(
        private val fetch: Provider<Fetch>,
        private val downloadManager: Provider<StartupDownloadManager>,
        private val tvShowRepo: Provider<TvShowDownloadRepository>,
        private val movieShowRepo: Provider<MovieDownloadRepository>,
        private val sportEventRepo: Provider<SportEventDownloadRepository>,
    ) : ChildWorkerFactory {
        /**
         * Each call pulls fresh lookups from the Providers, so whether workers share instances
         * depends on how those types are bound.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return PauseAllDownloadsWorker(
                appContext,
                params,
                fetch.get(),
                downloadManager.get(),
                tvShowRepo.get(),
                movieShowRepo.get(),
                sportEventRepo.get(),
            )
        }
    }
}
