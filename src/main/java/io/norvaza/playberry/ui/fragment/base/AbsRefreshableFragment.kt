package io.norvaza.playberry.ui.fragment.base

import io.norvaza.core.error.DataErrorType

/**
 * This is the base [AbsFragment] with the ability to refresh itself.
 *
 * @param contentLayoutId The layout ID of the sub-class fragments.
 * @param refreshOnResume Indicates whether or not to refresh the content in [onResume].
 * @param refreshOnStart Indicates whether or not to refresh the content on the first [onResume].
 * @param showLoading Show the loading dialog, or try to prevent loading state in view models
 * if it makes sense.
 * @param showDataErrorAlerts Show error alerts when data error happen.
 * @param errorFilter A list of [DataErrorType] that should not be handled.
 * @see AbsFragment
 */
abstract class AbsRefreshableFragment(
    contentLayoutId: Int,
    private val refreshOnResume: Boolean = true,
    refreshOnStart: Boolean = false,
    showLoading: Boolean = true,
    showDataErrorAlerts: Boolean = true,
    errorFilter: List<DataErrorType> = emptyList()
) : AbsFragment(contentLayoutId, showLoading, showDataErrorAlerts, errorFilter) {

    /** Indicates whether the fragment should refresh its content in [onResume] or not. */
    private var shouldRefresh: Boolean = refreshOnStart

    /** Sub-classes should define their own refresh logic in this method. */
    abstract fun refresh()

    /** Refresh the current fragment if needed. */
    override fun onResume() {
        super.onResume()
        // The first resume refreshes only when refreshOnStart is true. Every resume also needs
        // refreshOnResume and a TOP position, so hidden MIDDLE or BOTTOM fragments never refresh.
        if (shouldRefresh && refreshOnResume && stackPosition == StackPosition.TOP)
            refresh()
        // Set after the check whether or not refresh ran. From then on, only refreshOnResume and
        // stackPosition decide.
        shouldRefresh = true
    }

}
