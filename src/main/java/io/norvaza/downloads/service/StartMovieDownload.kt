/*
 * Forwards one movie download and its action to the service's manageMovie, suspending until that
 * call returns.
 */
package io.norvaza.downloads.service

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.downloads.utils.Action

suspend fun startMovieDownload(
    service: StartupDownloadService,
    download: MovieDownload,
    action: Action
) {
    service.manageMovie(download = download, action = action)
}
