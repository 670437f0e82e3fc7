/*
 * Callback object whose only effect is forwarding each received DataErrorType to the service's
 * onError.
 */
package io.norvaza.downloads.service

import io.norvaza.core.error.DataErrorType

class StartCommandSeasonErrorHandler(private val service: StartupDownloadService) : (DataErrorType) -> Unit {

    override fun invoke(error: DataErrorType) {
        service.onError(error)
    }
}
