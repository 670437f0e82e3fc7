/*
 * Wraps the download service as a suspending function that passes each sport event download to
 * manageSportEvent, always with the action fixed at construction.
 */
package io.norvaza.downloads.service

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.downloads.utils.Action

internal class StartupSportEventHandler(
    private val service: StartupDownloadService,
    private val action: Action,
) : suspend (SportEventDownload) -> Unit {
    override suspend operator fun invoke(download: SportEventDownload) {
        service.manageSportEvent(download, action)
    }
}
