/*
 * Contract for screens that can be asked to scroll back to the start.
 */
package io.norvaza.tvplayberry.ui.fragment.base

interface ScrollableFragment {
    fun scrollToTop()
}
