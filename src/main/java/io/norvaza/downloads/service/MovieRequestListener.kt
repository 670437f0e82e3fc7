/*
 * Records an enqueued Fetch request on a movie download: copies the request id and file path,
 * marks it pending, refreshes the notification intent, then saves the movie.
 */
package io.norvaza.downloads.service

import androidx.lifecycle.lifecycleScope

import com.tonyodev.fetch2.Request

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.interfaces.Downloadable

import kotlinx.coroutines.launch

import timber.log.Timber

class MovieRequestListener(
    private val movie: MovieDownload,
    private val service: StartupDownloadService
) : Function1<Request, Unit> {

    override fun invoke(request: Request) {
        Timber.d("request added $request")
        with(movie) {
            downloadId = request.id.toLong()
            pathToFile = request.file
            status = Downloadable.Status.PENDING
        }
        service.notificationManager.setNotificationPendingIntent()
        // The insert is launched, not awaited, so invoke returns before the movie is saved.
        service.lifecycleScope.launch {
            service.insertMovieDownloadUseCase(movie)
        }
    }
}
