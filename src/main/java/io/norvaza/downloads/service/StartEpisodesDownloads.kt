/*
 * Hands a whole list of episode downloads and one shared action to the service's manageEpisodes in
 * a single call.
 */
package io.norvaza.downloads.service

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.downloads.utils.Action

suspend fun startEpisodesDownloads(
    service: StartupDownloadService,
    list: List<EpisodeDownload>,
    action: Action
) {
    service.manageEpisodes(list, action)
}
