/*
 * Removes downloaded movies, whole TV shows, single episodes and sport events whose ids arrive in
 * the job's input data, as a coroutine background job. For each kind it reads the matching records
 * from its repository as a flow. For every list emitted, it asks the startup download manager to
 * delete those items through the Fetch instance, then deletes the stored records. The four kinds
 * run one after another, and the service check runs only after all four collections return. Any
 * exception other than cancellation ends the run with a failure result.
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
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.manager.StartupDownloadManager
import io.norvaza.downloads.service.StartupDownloadService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Receives its dependencies from Factory below rather than building them itself.
 */
class DeleteDownloadsWorker(
    appCtx: Context,
    params: WorkerParameters,
    private val fetch: Fetch,
    private val startupDownloadManager: StartupDownloadManager,
    private val tvShowRepo: TvShowDownloadRepository,
    private val movieShowRepo: MovieDownloadRepository,
    private val sportEventRepo: SportEventDownloadRepository
) : CoroutineWorker(appCtx, params) {

    /**
     * Input-data keys, each holding a string array of ids for one kind of download.
     */
    companion object {
        private const val DELETE_MOVIES_IDS_KEY = "DELETE_MOVIES_IDS_KEY"
        private const val DELETE_TV_SHOWS_IDS_KEY = "DELETE_TV_SHOWS_IDS_KEY"
        private const val DELETE_EPISODES_IDS_KEY = "DELETE_EPISODES_IDS_KEY"
        private const val DELETE_SPORT_EVENTS_IDS_KEY = "DELETE_SPORT_EVENTS_IDS_KEY"
    }

    override suspend fun doWork(): Result {

        // An absent key becomes an empty list, so that kind's step still runs, just with no ids.
        val moviesForDelete = inputData.getStringArray(DELETE_MOVIES_IDS_KEY)?.toList().orEmpty()
        val tvShowsForDelete = inputData.getStringArray(DELETE_TV_SHOWS_IDS_KEY)?.toList().orEmpty()
        val episodesForDelete = inputData.getStringArray(DELETE_EPISODES_IDS_KEY)?.toList().orEmpty()
        val sportEventsForDelete = inputData.getStringArray(DELETE_SPORT_EVENTS_IDS_KEY)?.toList().orEmpty()

        try {
            // collectLatest suspends until the flow completes, and a newer emission cancels any
            // deletion still running for the previous list. The next kind starts only after this
            // call returns.
            getMoviesForDelete(moviesForDelete).collectLatest {
                deleteMovies(it)
            }
            getTvShowsForDelete(tvShowsForDelete).collectLatest {
                deleteTvShows(it)
            }
            // Episodes take a separate path that may also remove their parent show.
            getEpisodesForDelete(episodesForDelete).collectLatest {
                deleteEpisodesWithTvShow(it)
            }
            getSportEventsForDelete(sportEventsForDelete).collectLatest {
                deleteSportEvents(it)
            }
            stopService()
        } catch (e: Exception) {
            // The imported CancellationException is the type coroutines use for cancellation on
            // the JVM. Rethrowing it keeps a cancelled worker cancelled instead of reporting
            // failure.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashlyticsUtils.log("DeleteDownloadsWorker doWork failed: $e")
            return Result.failure()
        }

        return Result.success()
    }

    private fun getMoviesForDelete(moviesForDelete: List<String>) =
        movieShowRepo.getMoviesByIds(moviesForDelete)

    private fun getTvShowsForDelete(tvShowsForDelete: List<String>) =
        tvShowRepo.getTvShowDownloadsByIds(tvShowsForDelete)

    private fun getEpisodesForDelete(episodesForDelete: List<String>) =
        tvShowRepo.getEpisodesByIds(episodesForDelete)

    private fun getSportEventsForDelete(sportEventsForDelete: List<String>) =
        sportEventRepo.getSportEventsByIds(sportEventsForDelete)

    /**
     * The download manager is called first, so if it throws, the records are kept.
     */
    private suspend fun deleteMovies(movies: List<MovieDownload>) {
        startupDownloadManager.delete(fetch, movies)
        movieShowRepo.deleteMovieDownloads(movies)
    }

    /**
     * Gathers the episodes of every show so their files and records are removed before the show
     * records themselves.
     */
    private suspend fun deleteTvShows(tvShows: List<TvShowDownload>) {
        val episodes = mutableListOf<EpisodeDownload>()
        tvShows.forEach { tvShow ->
            episodes.addAll(tvShow.getAllEpisodes())
        }
        deleteEpisodes(episodes)
        tvShowRepo.deleteTvShowDownloads(tvShows)
    }

    private suspend fun deleteEpisodesWithTvShow(episodes: List<EpisodeDownload>) {
        deleteEpisodes(episodes)
        // This check comes after deleteEpisodes, so an empty list still reaches the download
        // manager and the repository.
        if (episodes.isNullOrEmpty()) return
        // Only the first episode's show is checked, so episodes from other shows in the same list
        // don't lead to their shows being removed.
        val tvShowId = episodes[0].tvShowId
        // Removes the show itself once its last episode is gone.
        getTvShowsForDelete(listOf(tvShowId)).collectLatest { tvShowList ->
            val tvShow = tvShowList.firstOrNull()
            tvShow?.let {
                val episodes = tvShow.getAllEpisodes()
                // Reads the show as stored after the delete above. For example, a show with 3
                // episodes, all 3 passed in, comes back with none and is deleted; a show with 1
                // episode left stays.
                if (episodes.isNullOrEmpty()) {
                    tvShowRepo.deleteTvShowDownload(tvShow)
                }
            }
        }
    }

    private suspend fun deleteEpisodes(episodes: List<EpisodeDownload>) {
        startupDownloadManager.delete(fetch, episodes)
        tvShowRepo.deleteEpisodeDownloads(episodes)
    }

    private suspend fun deleteSportEvents(sportEvents: List<SportEventDownload>) {
        startupDownloadManager.delete(fetch, sportEvents)
        sportEventRepo.deleteSportEventDownloads(sportEvents)
    }

    // Stops the download service when no download is pending or in progress.
    private suspend fun stopService() {
        // combine emits once all three flows have emitted, then again whenever any of them
        // changes. For example, a single PENDING episode makes the value true, so the service is
        // left running.
        combine(
            movieShowRepo.getAllDownloadMoviesColdFlow(),
            tvShowRepo.getAllDownloadEpisodesColdFlow(),
            sportEventRepo.getAllDownloadSportEventsColdFlow()
        ) { movies, episodes, sportEvents ->
            movies.any { it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING } ||
                    episodes.any { it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING } ||
                    sportEvents.any { it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING }
        }.collectLatest { hasAnyPending ->
            if (!hasAnyPending) {
                // Collection goes on after a false value, so later values are still checked until
                // the combined flow completes.
                applicationContext.stopService(
                    Intent(
                        applicationContext,
                        StartupDownloadService::class.java
                    )
                )
            }
        }
    }

    class Factory @Inject constructor(
        private val fetch: Provider<Fetch>,
        private val startupDownloadManager: Provider<StartupDownloadManager>,
        private val tvShowRepo: Provider<TvShowDownloadRepository>,
        private val movieShowRepo: Provider<MovieDownloadRepository>,
        private val sportEventRepo: Provider<SportEventDownloadRepository>
    ) : ChildWorkerFactory {
        /**
         * Each call takes values from the providers, so each new worker gets whatever the
         * injection graph supplies at that moment.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            DeleteDownloadsWorker(
                appCtx = appContext,
                params = params,
                fetch = fetch.get(),
                startupDownloadManager = startupDownloadManager.get(),
                tvShowRepo = tvShowRepo.get(),
                movieShowRepo = movieShowRepo.get(),
                sportEventRepo = sportEventRepo.get()
            )
    }
}
