/*
 * Contract for screens whose content can be scrolled back to its start.
 */
package io.norvaza.playberry.ui.fragment.base

interface ScrollableFragment {

    fun scrollToTop()
}
