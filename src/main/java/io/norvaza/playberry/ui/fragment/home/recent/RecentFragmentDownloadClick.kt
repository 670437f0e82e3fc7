/*
 * Handles a download click by passing RecentFragmentDownloadAction to ifNetworkConnected; the
 * Downloadable argument is not used, and the item captured at construction decides what is
 * downloaded.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class RecentFragmentDownloadClick(
    private val recentFragment: RecentFragment,
    private val item: Identifiable,
) : (Downloadable) -> Unit {

    override fun invoke(downloadable: Downloadable) {
        recentFragment.ifNetworkConnected(RecentFragmentDownloadAction(item, recentFragment))
    }
}
