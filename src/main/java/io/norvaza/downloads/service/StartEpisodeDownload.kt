/*
 * Forwards one episode download and its action to the service's manageEpisode, suspending until
 * that call returns.
 */
package io.norvaza.downloads.service

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.downloads.utils.Action

suspend fun startEpisodeDownload(
    service: StartupDownloadService,
    download: EpisodeDownload,
    action: Action
) {
    service.manageEpisode(download = download, action = action)
}
