/*
 * Starts an episode download through DownloadUtils and logs an analytics download event tagged
 * with the user and profile ids.
 */
package io.norvaza.playberry.di.action

import android.content.Context

import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.utils.objects.DownloadUtils

import javax.inject.Inject

class DownloadEpisodeActionImpl @Inject constructor(
    settingsRepository: SettingsRepository,
) : DownloadEpisodeAction {

    /**
     * Both ids are read once when the instance is constructed, so a later profile or user change
     * is not seen by this instance; either may be null.
     */
    private val currentProfileBackendId: String? = settingsRepository.getCurrentProfileBackendId()

    private val currentUserId: String? = settingsRepository.getUserId()

    override fun downloadEpisode(context: Context, tvShowId: String, seasonNumber: Int, episodeNumber: Int) {
        // The trailing lambda fills the same slot that other callers use for onDownloadStarted; it
        // logs the show id with ContentType.EPISODE, not the season or episode numbers.
        DownloadUtils.download(context, DownloadType.Episode(tvShowId, seasonNumber, episodeNumber)) {
            logContentDownload(tvShowId, ContentType.EPISODE, currentUserId, currentProfileBackendId)
        }
    }
}
