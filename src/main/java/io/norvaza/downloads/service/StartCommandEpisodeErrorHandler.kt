/*
 * Function object that passes every DataErrorType it is invoked with straight to the service's
 * onError.
 */
package io.norvaza.downloads.service

import io.norvaza.core.error.DataErrorType

class StartCommandEpisodeErrorHandler(private val service: StartupDownloadService) : (DataErrorType) -> Unit {

    override fun invoke(error: DataErrorType) {
        service.onError(error)
    }
}
