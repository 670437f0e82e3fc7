/*
 * Reacts to a download click by handing a DownloadSportEventAction for the captured item to the
 * fragment's ifNetworkConnected check.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.extension.ifNetworkConnected

class AllFavoriteDownloadClick(
    private val fragment: AllFavoriteFragment,
    private val item: Identifiable,
) : (SportEventDownload) -> Unit {

    /**
     * The SportEventDownload argument is unused; the item fixed at construction decides what gets
     * downloaded.
     */
    override fun invoke(download: SportEventDownload) {
        fragment.ifNetworkConnected(DownloadSportEventAction(item, fragment))
    }
}
