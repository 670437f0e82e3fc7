/*
 * Deletes Fetch downloads that have no matching movie or episode record. The nested Factory takes
 * the Fetch client and the three DAOs from Providers on each create call. doWork reads the
 * download ids from all three tables and asks Fetch for its downloads asynchronously. It then
 * passes the ids found on only one side to Fetch's delete and logs the outcome.
 */
package io.norvaza.playberry.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.tonyodev.fetch2.Fetch
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao
import io.norvaza.core.utils.CrashlyticsUtils
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class DeleteLostDownloadsWorker(
    appCtx: Context, params: WorkerParameters,
    private val fetch: Fetch,
    private val movieDao: MovieDownloadDao,
    private val episodeDao: EpisodeDownloadDao,
    private val sportEventDao: SportEventDownloadDao
) : CoroutineWorker(appCtx, params) {
    class Factory @Inject constructor(
        private val fetch: Provider<Fetch>,
        private val movieDao: Provider<MovieDownloadDao>,
        private val episodeDao: Provider<EpisodeDownloadDao>,
        private val sportEventDao: Provider<SportEventDownloadDao>
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return DeleteLostDownloadsWorker(appContext, params, fetch.get(), movieDao.get(), episodeDao.get(), sportEventDao.get())
        }
    }

    override suspend fun doWork(): Result {
        // Rows whose downloadId is null are dropped.
        val movieDownloads = movieDao.getAll().mapNotNull { it.downloadId?.toInt() }
        val episodeDownloads = episodeDao.getAll().mapNotNull { it.downloadId?.toInt() }
        val sportEventDownloads = sportEventDao.getAll().mapNotNull { it.downloadId?.toInt() }
        val downloadPaths = movieDownloads+episodeDownloads
        // Example: Fetch ids 1,2,3 with sport id 3 and movie/episode ids 2,4 give 1,2,2,4 after
        // the subtraction and addition, so 1 and 4 are deleted; subtitle-tagged and sport-event
        // downloads are never candidates.
        fetch.getDownloads { downloads ->
            // Ids that occur only once are known either to Fetch or to the database, but not to both
            downloads.filter { it.tag != "subtitle_tag" }.map { it.id }
                .let { it - sportEventDownloads.toSet() }
                .let { it + downloadPaths }
                .groupBy { it }
                .filterValues { it.size == 1 }
                .values
                .flatten().let { it ->
                    fetch.delete(it,
                        {
                            Timber.d("DOWNLOADS_MIGRATION deleted successfully")
                            // Here it is the list handed to the success callback, not the outer id
                            // list.
                            CrashlyticsUtils.log("DOWNLOADS_MIGRATION successfully deleted lost downloads: ${it.size}")
                        },
                        {
                            Timber.d("DOWNLOADS_MIGRATION deletion failed")
                            CrashlyticsUtils.log("DOWNLOADS_MIGRATION deletion failed: ${it.throwable?.message}")
                        }
                    )
                }
        }
        // Returns success at once; getDownloads and delete report later through callbacks, so
        // their outcome only reaches the logs.
        return Result.success()
    }
}
