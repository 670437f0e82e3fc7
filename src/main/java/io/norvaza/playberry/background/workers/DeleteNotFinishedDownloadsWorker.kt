/*
 * Removes downloads that never finished for movies, episodes and sport events, then stops the
 * startup download service. DeleteNotFinishedDownloadsWorker runs as a coroutine background job,
 * and its nested Factory builds it with dependencies taken from injected providers. For each
 * content type, doWork reads the unfinished list from that type's repository, hands it to
 * StartupDownloadManager together with Fetch, and then deletes the matching repository records.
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
import io.norvaza.downloads.manager.StartupDownloadManager
import io.norvaza.downloads.service.StartupDownloadService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class DeleteNotFinishedDownloadsWorker(
    appCtx: Context,
    params: WorkerParameters,
    private val fetch: Fetch,
    private val startupDownloadManager: StartupDownloadManager,
    private val tvShowRepo: TvShowDownloadRepository,
    private val movieShowRepo: MovieDownloadRepository,
    private val sportEventRepo: SportEventDownloadRepository
) : CoroutineWorker(appCtx,params) {
    /**
     * The three collections run one after another, so episodes are handled only once the movie
     * flow completes, and sport events only once the episode flow completes. The service is
     * stopped only after all three have finished.
     */
    override suspend fun doWork(): Result {
        return try {
            // collectLatest cancels a delete that is still running when a newer list arrives, so
            // only the latest emission is processed to the end.
            getMoviesForDelete().collectLatest(::deleteMovies)
            getEpisodesForDelete().collectLatest(::deleteEpisodes)
            getSportEventsForDelete().collectLatest(::deleteSportEvents)
            stopService()
            Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the worker is not reported as a failure.
            if (e is CancellationException) throw e
            else {
                Timber.e(e)
                CrashlyticsUtils.log("DeleteNotFinishedDownloadsWorker doWork failed: $e")

                // Any other exception ends the work with a failure result, so no retry is
                // requested.
                Result.failure()
            }
        }
    }

    private fun getMoviesForDelete(): Flow<List<MovieDownload>> {
        return movieShowRepo.getUnfinishedMovies()
    }

    private fun getEpisodesForDelete(): Flow<List<EpisodeDownload>> {
        return tvShowRepo.getUnfinishedEpisodes()
    }

    private fun getSportEventsForDelete(): Flow<List<SportEventDownload>> {
        return sportEventRepo.getUnfinishedSportEvents()
    }

    private suspend fun deleteMovies(movies: List<MovieDownload>) {
        // The manager is called before the repository delete, so if it throws, the records remain
        // and a later run can pick them up again.
        startupDownloadManager.delete(fetch,movies)
        movieShowRepo.deleteMovieDownloads(movies)
    }

    private suspend fun deleteEpisodes(episodes: List<EpisodeDownload>) {
        startupDownloadManager.delete(fetch,episodes)
        tvShowRepo.deleteEpisodeDownloads(episodes)
    }

    private suspend fun deleteSportEvents(sportEvents: List<SportEventDownload>) {
        startupDownloadManager.delete(fetch, sportEvents)
        sportEventRepo.deleteSportEventDownloads(sportEvents)
    }


    private fun stopService() {
        applicationContext.stopService(Intent(applicationContext,StartupDownloadService::class.java))
    }

    class Factory @Inject constructor(
        private val fetch: Provider<Fetch>,
        private val startupDownloadManager: Provider<StartupDownloadManager>,
        private val tvShowRepo: Provider<TvShowDownloadRepository>,
        private val movieShowRepo: Provider<MovieDownloadRepository>,
        private val sportEventRepo: Provider<SportEventDownloadRepository>
    ) : ChildWorkerFactory {
        /**
         * Each Provider.get() call is made when the worker is created, so every worker gets the
         * instances current at that moment.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return DeleteNotFinishedDownloadsWorker(
                appContext,
                params,
                fetch.get(),
                startupDownloadManager.get(),
                tvShowRepo.get(),
                movieShowRepo.get(),
                sportEventRepo.get()
            )
        }
    }
}
