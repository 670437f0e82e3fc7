/*
 * Declares one getter that hands callers a DownloadEpisodeAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction

interface DownloadEpisodeActionProvider {
    fun getDownloadEpisodeAction(): DownloadEpisodeAction
}
