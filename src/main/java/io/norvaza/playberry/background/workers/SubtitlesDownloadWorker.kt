/*
 * Moves downloaded movie and episode files from a flat download folder into one hidden folder per
 * download, then queues a subtitle download for each item. doWork skips the job when there is no
 * download folder or when that folder already holds any subfolder. Otherwise downloadMigration
 * loads both download tables in parallel and moves matching files with updateStorage. It then
 * repoints stored paths through updatePath, saves the rows, and fetches each item's subtitle list.
 * Each item and its folder go to a callback that passes them, with the Fetch instance, to
 * StartupDownloadManager.
 */
package io.norvaza.playberry.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.tonyodev.fetch2.Fetch
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.getDownloadDirPath
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import io.norvaza.downloads.manager.StartupDownloadManager
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

class SubtitlesDownloadWorker(
    appCtx: Context,
    params: WorkerParameters,
    private val fetch: Fetch,
    private val startupDownloadManager: StartupDownloadManager,
    private val movieDao: MovieDownloadDao,
    private val episodeDao: EpisodeDownloadDao,
    private val tvShowRepo: TvShowDownloadRepository,
    private val movieShowRepo: MovieDownloadRepository
) : CoroutineWorker(appCtx, params) {

    override suspend fun doWork(): Result {
        // A null download folder counts as nothing to migrate, so the work ends as success rather
        // than failure.
        val downloadDir = getDownloadDirPath(applicationContext, false)
            ?: return Result.success()

        // Any subfolder in the download folder is taken to mean the migration already ran, so a
        // rerun does not move files again.
        if (isPatched(downloadDir)) {
            return Result.success()
        }

        try {
            downloadMigration(downloadDir) { download, downloadPath ->
                startupDownloadManager.enqueueSubtitles(fetch, download, downloadPath)
            }
            return Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine can stop. Every other exception is logged
            // and becomes Result.failure below.
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashlyticsUtils.log("SubtitlesDownloadWorker doWork failed: $e")
        }

        return Result.failure()
    }

    private suspend fun downloadMigration(
        downloadDir: String,
        downloadSubtitlesCallback: (download: SubtitlesHolder, downloadPath: String) -> Unit
    ): List<EpisodeDownload> {
        // coroutineScope makes both async loads children of this call, so a failure in either
        // cancels the other and reaches doWork. The block's value is the episode list from the
        // final onEach, which doWork ignores.
        return coroutineScope {
            val movieDownloads = async { getMovieDownloads() }
            val episodeDownloads = async { getEpisodeDownloads() }

            val movies = movieDownloads.await()
            val episodes = episodeDownloads.await()

            // extract pair
            val pairs = getMergedDownloadIdPaths(movies, episodes)

            // actual update
            updateStorage(downloadDir, pairs)

            // point stored paths at the per-download folders
            movies.forEach {
                // A path is rewritten only when a file exists at the new location, so this must
                // run after updateStorage. Rows whose file was not moved keep their old path.
                it.pathToFile = it.pathToFile?.let { path ->
                    updatePath(downloadDir, path, it.id).takeIf { p -> File(p).exists() } ?: path
                }
            }
            episodes.forEach {
                it.pathToFile = it.pathToFile?.let { path ->
                    updatePath(downloadDir, path, it.id).takeIf { p -> File(p).exists() } ?: path
                }
            }

            // update db
            movieDao.update(movies)
            // Rows are saved here, before the subtitle lists below are assigned.
            episodeDao.update(episodes)

            movies.forEach {
                // fetch up-to-date playables
                val movie = movieShowRepo.getMovieDownloadSubtitles(it).data

                // fall back to an empty list when nothing was found
                if (movie != null) {
                    // A missing repository result and a null list both become an empty list, so
                    // the callback never receives null subtitles.
                    it.subtitlesList = movie.subtitlesList ?: listOf()
                } else {
                    it.subtitlesList = listOf()
                }

                // This is the same per-id hidden folder that updateStorage and updatePath use,
                // with a trailing slash.
                val downloadPath = "$downloadDir/.${it.id}/"

                downloadSubtitlesCallback(it, downloadPath)
            }

            // Unlike forEach, onEach returns the episode list, which becomes the result of
            // downloadMigration.
            episodes.onEach {
                val episode = tvShowRepo.getEpisodeSubtitles(it).data

                if (episode != null) {
                    it.subtitlesList = episode.subtitlesList ?: listOf()
                } else {
                    it.subtitlesList = listOf()
                }

                val downloadPath = "$downloadDir/.${it.id}/"

                downloadSubtitlesCallback(it, downloadPath)
            }
        }
    }

    /**
     * Returns true if any entry is a directory. When listFiles returns null (missing folder or I/O
     * error), the result is false.
     */
    private fun isPatched(downloadDir: String): Boolean {
        val dir = File(downloadDir)
        var result = false

        dir.listFiles()?.forEach {
            if(it.isDirectory) {
                result = true
                return@forEach
            }
        }
        return result
    }

    /**
     * Builds the same target that updateStorage uses: the per-id hidden folder plus the old file
     * name minus its first character. For example, downloadDir /d, oldPath /d/xmovie.mp4 and id 42
     * give /d/.42/movie.mp4.
     */
    private fun updatePath(downloadDir: String, oldPath: String, itemId: String): String {
        val file = File(oldPath)
        return "${File("$downloadDir/.$itemId/").absolutePath}/${file.name.substring(1)}"
            .let { File(it).absolutePath }
    }

    /**
     * Only regular files directly inside downloadDir are considered. mkdir's result is ignored, so
     * an existing folder is reused. The count rises whether or not renameTo succeeds, and the
     * caller discards it.
     */
    private fun updateStorage(
        downloadDir: String,
        oldFileIdPaths: MutableList<Pair<String, String>>
    ): Int {
        val dir = File(downloadDir)
        var patchedCount = 0

        dir.listFiles()?.forEach {
            if (it.isFile) {
                // A stored path must equal the file's absolutePath exactly to match. If two
                // downloads store the same path, findLast picks the later pair, and episodes
                // follow movies in the list.
                val oldIdPair = oldFileIdPaths.findLast { pair ->
                    pair.second == it.absolutePath
                }

                if (oldIdPair != null) {
                    val newDir = File("$downloadDir/.${oldIdPair.first}/")
                    newDir.mkdir()

                    val path = newDir.absolutePath
                    val fileName = it.name.substring(1)

                    val newPath = "$path/$fileName"

                    it.renameTo(File(newPath))
                    patchedCount++
                }
            }
        }

        return patchedCount
    }

    /**
     * Pair (ID -> Path)
     * **/
    private fun getMergedDownloadIdPaths(
        downloadMovies: MutableList<MovieDownload>,
        downloadEpisodes: MutableList<EpisodeDownload>
    ): MutableList<Pair<String, String>> {
        // Downloads without a stored path are left out, so updateStorage moves no file for them.
        val pairs = mutableListOf<Pair<String, String>>()

        downloadMovies.forEach {
            if (it.pathToFile != null) {
                pairs.add(Pair(it.id, it.pathToFile!!))
            }
        }
        downloadEpisodes.forEach {
            if (it.pathToFile != null) {
                pairs.add(Pair(it.id, it.pathToFile!!))
            }
        }

        return pairs
    }

    private suspend fun getMovieDownloads(): MutableList<MovieDownload> {
        // The database read runs on the IO dispatcher rather than the Default dispatcher that
        // CoroutineWorker uses.
        return withContext(Dispatchers.IO) {
            movieDao.getAll().toMutableList()
        }
    }

    private suspend fun getEpisodeDownloads(): MutableList<EpisodeDownload> {
        return withContext(Dispatchers.IO) {
            episodeDao.getAll().toMutableList()
        }
    }

    class Factory @Inject constructor(
        private val fetch: Provider<Fetch>,
        private val startupDownloadManager: Provider<StartupDownloadManager>,
        private val movieDao: Provider<MovieDownloadDao>,
        private val episodeDao: Provider<EpisodeDownloadDao>,
        private val tvShowRepo: Provider<TvShowDownloadRepository>,
        private val movieShowRepo: Provider<MovieDownloadRepository>
    ) : ChildWorkerFactory {
        /**
         * Each call pulls values from the providers, so every worker gets whatever instances the
         * bindings supply at creation time.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SubtitlesDownloadWorker(
                appContext,
                params,
                fetch.get(),
                startupDownloadManager.get(),
                movieDao.get(),
                episodeDao.get(),
                tvShowRepo.get(),
                movieShowRepo.get()
            )
        }
    }
}
