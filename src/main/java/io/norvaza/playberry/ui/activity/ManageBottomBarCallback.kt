/*
 * Forwards each fragment it receives to the activity's manageBottomBar.
 */
package io.norvaza.playberry.ui.activity

import androidx.fragment.app.Fragment

internal class ManageBottomBarCallback(
    private val activity: MainActivity
) : (Fragment) -> Unit {

    override fun invoke(p1: Fragment) {
        activity.manageBottomBar(p1)
    }
}
