/*
 * Starts an episode download and then logs an analytics event for it, tagged with the current user
 * and profile.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.utils.objects.DownloadUtils
import javax.inject.Inject

class DownloadEpisodeActionImpl @Inject constructor(settingsRepository: SettingsRepository) :
    DownloadEpisodeAction {

    /**
     * Both ids are read once, when this object is constructed, not each time a download starts.
     */
    private val currentProfileBackendId = settingsRepository.currentProfileBackendId
    private val currentUserId = settingsRepository.userId

    override fun downloadEpisode(
        context: Context, tvShowId: String, seasonNumber: Int, episodeNumber: Int
    ) {
        DownloadUtils.download(
            context,
            DownloadType.Episode(tvShowId = tvShowId, seasonNumber = seasonNumber, episodeNumber = episodeNumber)
        )

        // Runs after the download call returns. The event carries the show id with the episode
        // content type, but not the season or episode number.
        logContentDownload(
            id = tvShowId,
            contentType = ContentType.EPISODE,
            userID = currentUserId,
            profileID = currentProfileBackendId
        )
    }
}
