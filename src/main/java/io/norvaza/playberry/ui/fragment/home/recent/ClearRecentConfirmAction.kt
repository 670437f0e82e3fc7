/*
 * Confirm callback that ignores its activity argument, clears every recent item through the
 * fragment's view model, shows the empty state, then a removal snackbar.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.R

class ClearRecentConfirmAction(private val fragment: RecentFragment) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        fragment.recentViewModel.clearAllRecent()
        fragment.onEmptyData()
        fragment.showDeleteSnackBar(R.string.remove_all_recent_item)
    }
}
