/*
 * Usable wherever a (DataErrorType) -> Unit callback is expected; each error goes unchanged to the
 * service's onError.
 */
package io.norvaza.downloads.service

import io.norvaza.core.error.DataErrorType

class StartCommandMovieErrorHandler(private val service: StartupDownloadService) : (DataErrorType) -> Unit {

    override fun invoke(error: DataErrorType) {
        service.onError(error)
    }
}
