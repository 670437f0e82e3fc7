/*
 * Declares downloading one episode, chosen by show id, season number and episode number.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context

interface DownloadEpisodeAction {

    fun downloadEpisode(context: Context, tvShowId: String, seasonNumber: Int, episodeNumber: Int)
}
