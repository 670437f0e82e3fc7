/*
 * Suspending callback that hands each received download list to setAll on the fragment's
 * sportEventDownloads, the collection RecentItemClickAction searches by id.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.download.sport.SportEventDownload

class SportEventDownloadsUpdater(private val fragment: RecentFragment) :
    suspend (List<SportEventDownload>) -> Unit {
    override suspend fun invoke(downloads: List<SportEventDownload>) {
        fragment.sportEventDownloads.setAll(downloads)
    }
}
