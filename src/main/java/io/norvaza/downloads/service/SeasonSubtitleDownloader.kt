/*
 * Downloads subtitles for an episode via the service's download manager and Fetch instance, with a
 * callback that calls service.onError.
 */
package io.norvaza.downloads.service

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

class SeasonSubtitleDownloader(
    private val service: StartupDownloadService
) {

    suspend operator fun invoke(download: EpisodeDownload) {
        service.downloadManager.downloadSubtitles(
            service,
            service.fetchInstance,
            download,
            { service.onError() }
        )
    }
}
