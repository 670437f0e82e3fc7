/*
 * Answers a long press on a sport event download by handing a favorite-toggling action for the
 * captured item to the fragment's ifNetworkConnected check.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.extension.ifNetworkConnected

class SportEventDownloadLongClickHandler(
    private val fragment: AllFavoriteFragment,
    private val item: Identifiable
) : (SportEventDownload) -> Unit {

    override fun invoke(download: SportEventDownload) {
        fragment.ifNetworkConnected(SportEventLongClickFavoriteAction(fragment, item))
    }
}
