/*
 * Base fragment that calls refresh on resume. shouldHandleSpinner becomes the base's
 * shouldFocusSpinner.
 */
package io.norvaza.tvplayberry.ui.fragment.base

import io.norvaza.core.error.DataErrorType

abstract class AbsRefreshableFragment(
        contentLayoutId: Int,
        private val refreshOnResume: Boolean = true,
        shouldHandleSpinner: Boolean = true,
        refreshOnStart: Boolean = false,
        showLoading: Boolean = true,
        showDataErrorAlerts: Boolean = true,
        errorFilter: List<DataErrorType> = emptyList()
        ) : AbsFragment(
        contentLayoutId,
        showLoading,
        showDataErrorAlerts,
        errorFilter,
        shouldHandleSpinner
) {

    private var shouldRefresh = refreshOnStart

    abstract fun refresh()

    override fun onResume() {
        super.onResume()
        // shouldRefresh starts at refreshOnStart and becomes true after the first resume. With the
        // default false, the first resume skips refresh and every later one refreshes, as long as
        // refreshOnResume is set and the fragment is at TOP.
        if (shouldRefresh && refreshOnResume && stackPosition == StackPosition.TOP) {
            refresh()
        }
        shouldRefresh = true
    }
}
