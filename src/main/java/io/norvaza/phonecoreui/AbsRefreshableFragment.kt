/*
 * Calls refresh on resume, skipping the first resume unless refreshOnStart is set.
 */
package io.norvaza.phonecoreui

abstract class AbsRefreshableFragment(
    contentLayoutId: Int,
    private val refreshOnResume: Boolean = true,
    refreshOnStart: Boolean = false,
    showLoading: Boolean = true
) : AbsFragment(contentLayoutId, showLoading) {

    private var shouldRefresh: Boolean = refreshOnStart

    override fun onResume() {
        super.onResume()
        // With the defaults, the first onResume skips, and later resumes refresh while the
        // fragment is TOP.
        if (shouldRefresh && refreshOnResume && stackPosition == StackPosition.TOP) {
            refresh()
        }
        shouldRefresh = true
    }

    abstract fun refresh()

}
