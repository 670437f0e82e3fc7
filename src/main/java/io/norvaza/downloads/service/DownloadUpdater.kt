/*
 * Passes each received Fetch download to the service's updateDownload as a lambda.
 */
package io.norvaza.downloads.service

import com.tonyodev.fetch2.Download

class DownloadUpdater(
    private val service: StartupDownloadService
) : Function1<Download, Unit> {

    override fun invoke(download: Download) {
        service.updateDownload(download)
    }
}
