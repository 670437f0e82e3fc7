/*
 * Records an enqueued fake-video Fetch request and switches the notification to the fake-video
 * intent; nothing is saved to storage.
 */
package io.norvaza.downloads.service

import com.tonyodev.fetch2.Request

import io.norvaza.phonecoreui.utils.download.DownloadType

import timber.log.Timber

class FakeVideoRequestListener(
    private val video: DownloadType.FakeVideo,
    private val service: StartupDownloadService
) : Function1<Request, Unit> {

    override fun invoke(request: Request) {
        // Companion state: each request replaces the previous id and title pair.
        StartupDownloadService.currentFakeVideo = Pair(request.id, video.title)
        service.notificationManager.setFakeVideoNotificationPendingIntent()
        Timber.d("request added $request")
    }
}
