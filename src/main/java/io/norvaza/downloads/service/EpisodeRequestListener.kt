/*
 * Records an enqueued Fetch request on an episode download: copies the request id and file path,
 * marks it pending, refreshes the notification intent, then saves the episode.
 */
package io.norvaza.downloads.service

import androidx.lifecycle.lifecycleScope

import com.tonyodev.fetch2.Request

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable

import kotlinx.coroutines.launch

import timber.log.Timber

class EpisodeRequestListener(
    private val episode: EpisodeDownload,
    private val service: StartupDownloadService
) : Function1<Request, Unit> {

    override fun invoke(request: Request) {
        Timber.d("request added $request")
        with(episode) {
            downloadId = request.id.toLong()
            pathToFile = request.file
            status = Downloadable.Status.PENDING
        }
        service.notificationManager.setNotificationPendingIntent()
        // The insert is launched, not awaited, so invoke returns before the episode is saved.
        service.lifecycleScope.launch {
            service.insertEpisodeDownloadUseCase(episode)
        }
    }
}
