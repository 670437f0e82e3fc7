/*
 * Wraps MainActivity as a function object that forwards each received bottom-bar tab to
 * onBottomBarItemClick.
 */
package io.norvaza.playberry.ui.activity

import io.norvaza.core.utils.BottomBarTab

class BottomBarItemClickHandler(private val activity: MainActivity) : (BottomBarTab) -> Unit {
    override fun invoke(bottomBarItem: BottomBarTab) {
        activity.onBottomBarItemClick(bottomBarItem)
    }
}
