/*
 * Handles a remove click by passing RecentFragmentRemoveAction, built with the clicked element and
 * the captured item, to ifNetworkConnected on the fragment.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class RecentFragmentRemoveClick(
    private val recentFragment: RecentFragment,
    private val item: Identifiable,
) : (Identifiable) -> Unit {

    override fun invoke(element: Identifiable) {
        recentFragment.ifNetworkConnected(RecentFragmentRemoveAction(element, recentFragment, item))
    }
}
