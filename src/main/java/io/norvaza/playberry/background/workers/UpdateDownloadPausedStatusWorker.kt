/*
 * Runs as a WorkManager coroutine job that asks Fetch once whether any download is active. It then
 * reads the unfinished movie, episode and sport-event downloads from their repositories, drops the
 * failed and paused ones, and saves the rest as PAUSED unless that answer was true. The one Fetch
 * answer is taken before any flow is collected, so all three kinds are judged by the same
 * snapshot. The nested Factory builds the worker from Provider instances. Errors other than
 * cancellation are logged and end the work with Result.failure().
 */
package io.norvaza.playberry.background.workers

import android.content.Context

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

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Provider

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * Marks stored downloads that are still unfinished, and neither failed nor paused, as PAUSED, but
 * only while Fetch reports no active downloads, so that no download runs behind them.
 */
class UpdateDownloadPausedStatusWorker(
    appCtx: Context,
    params: WorkerParameters,
    private val fetch: Fetch,
    private val tvShowRepo: TvShowDownloadRepository,
    private val movieShowRepo: MovieDownloadRepository,
    private val sportEventRepo: SportEventDownloadRepository
) : CoroutineWorker(appCtx, params) {

    override suspend fun doWork(): Result {
        return try {
            // Taken once up front; the three pause calls below reuse this value and never ask
            // Fetch again.
            val activeDownloads = hasActiveDownloads()
            // collectLatest cancels an unfinished pause block when the flow emits a newer list.
            // The three collections run in sequence, so episodes are only read after the movie
            // flow completes.
            getMovies().collectLatest { pauseMovies(activeDownloads, it) }
            getEpisodes().collectLatest { pauseEpisodes(activeDownloads, it) }
            getSportEvents().collectLatest { pauseSportEvents(activeDownloads, it) }
            Result.success()
        } catch (e: Exception) {
            // Kotlin's CancellationException is this same type, so rethrowing lets a stopped or
            // cancelled coroutine end as cancelled instead of being reported as a failure.
            if (e is CancellationException) throw e

            Timber.e(e)
            CrashlyticsUtils.log("UpdateDownloadPausedStatusWorker doWork failed: $e")
            Result.failure()
        }
    }

    /**
     * Keeps every entry whose status is neither FAILED nor PAUSED. From entries with FAILED,
     * PAUSED and one other status, only the third is kept, so it alone is rewritten.
     */
    private fun getMovies(): Flow<List<MovieDownload>> =
        movieShowRepo.getUnfinishedMovies()
            .map { it.filter { m -> m.status != Downloadable.Status.FAILED && m.status != Downloadable.Status.PAUSED } }

    private fun getEpisodes(): Flow<List<EpisodeDownload>> =
        tvShowRepo.getUnfinishedEpisodes()
            .map { it.filter { m -> m.status != Downloadable.Status.FAILED && m.status != Downloadable.Status.PAUSED } }

    private fun getSportEvents(): Flow<List<SportEventDownload>> =
        sportEventRepo.getUnfinishedSportEvents()
            .map { it.filter { m -> m.status != Downloadable.Status.FAILED && m.status != Downloadable.Status.PAUSED } }

    private suspend fun pauseMovies(
        hasActiveDownloads: Boolean,
        states: List<MovieDownload>
    ) {
        // A true answer skips both the status change and the repository write, leaving stored rows
        // as they were.
        if (hasActiveDownloads) return
        // apply changes the status on each download object itself, so the list handed to the
        // repository next already holds PAUSED entries.
        states.map { it.apply { status = Downloadable.Status.PAUSED } }
        movieShowRepo.updateMoviesDownload(states)
    }

    private suspend fun pauseEpisodes(
        hasActiveDownloads: Boolean,
        downloads: List<EpisodeDownload>
    ) {
        if (hasActiveDownloads) return
        downloads.map { it.apply { status = Downloadable.Status.PAUSED } }
        tvShowRepo.updateEpisodesDownload(downloads)
    }

    private suspend fun pauseSportEvents(
        hasActiveDownloads: Boolean,
        states: List<SportEventDownload>
    ) {
        if (hasActiveDownloads) return
        states.map { it.apply { status = Downloadable.Status.PAUSED } }
        sportEventRepo.updateSportEventsDownload(states)
    }

    /**
     * Suspends doWork until the Fetch callback resumes it with the Boolean answer.
     */
    private suspend fun hasActiveDownloads(): Boolean = suspendCoroutine { continuation ->
        // Passing true also counts downloads that are added but not yet started. Fetch answers
        // later, on the main thread.
        fetch.hasActiveDownloads(true) { continuation.resume(it) }
    }

    /**
     * Receives Providers instead of instances, so each dependency is fetched through get() only
     * when create builds a worker.
     */
    class Factory @Inject constructor(
        private val fetch: Provider<Fetch>,
        private val tvShowRepo: Provider<TvShowDownloadRepository>,
        private val movieShowRepo: Provider<MovieDownloadRepository>,
        private val sportEventRepo: Provider<SportEventDownloadRepository>,
    ) : ChildWorkerFactory {

        /**
         * Called by the parent worker factory. It hands the context and parameters through
         * unchanged and pairs them with freshly resolved dependencies.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            UpdateDownloadPausedStatusWorker(
                appContext,
                params,
                fetch.get(),
                tvShowRepo.get(),
                movieShowRepo.get(),
                sportEventRepo.get()
            )
    }
}
