/*
 * Wraps the download service as a function that hands each data error to its onError.
 */
package io.norvaza.downloads.service

import io.norvaza.core.error.DataErrorType

internal class StartupDownloadErrorHandler(
    private val service: StartupDownloadService,
) : (DataErrorType) -> Unit {
    override fun invoke(error: DataErrorType) {
        service.onError(error)
    }
}
