/*
 * Handles a click by opening a confirmation dialog through outer.ifNetworkConnected; confirming
 * runs the same check again, then hides the clear button, clears recent items and updates the
 * empty state.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.ui.ifNetworkConnected

internal class ClearRecentClickListener(private val outer: RecentFragment) : View.OnClickListener {
    /**
     * After show, focus moves to the negative button, so the dialog opens with cancel selected.
     */
    override fun onClick(v: View?) = outer.ifNetworkConnected { activity ->
        Alert(activity)
            .setTitle(R.string.clear_recent)
            .setPositiveButton(R.string.details_remove) { _, _ ->
                outer.ifNetworkConnected {
                    // view!! throws if the fragment's view is gone when confirmed; a missing
                    // button is skipped.
                    outer.view!!.findViewById<ImageView>(R.id.clear_recent_button)
                        ?.let { btn ->
                            btn.visibility = View.GONE
                        }
                    // Clearing runs before manageEmptyFragment so the empty state reflects the
                    // cleared list.
                    outer.clearRecentViewModel.clearAllRecent()
                    outer.manageEmptyFragment()
                }
            }
            .setNegativeButton(R.string.cancel) { dialog_, _ -> }
            .show()
            .getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.requestFocus()
    }
}
