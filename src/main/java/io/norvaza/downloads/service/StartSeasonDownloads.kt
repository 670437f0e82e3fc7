/*
 * Passes the episode list and action unchanged to the service's manageSeason, suspending until
 * that call returns.
 */
package io.norvaza.downloads.service

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.downloads.utils.Action

suspend fun startSeasonDownloads(
    service: StartupDownloadService,
    list: List<EpisodeDownload>,
    action: Action
) {
    service.manageSeason(list, action)
}
