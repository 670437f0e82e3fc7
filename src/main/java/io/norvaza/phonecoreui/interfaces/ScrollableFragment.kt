package io.norvaza.phonecoreui.interfaces

/**
 * Interface used for fragments that have a scrollable
 * list
 */
interface ScrollableFragment {
    /**
     * Method to scroll the current displayed list to its
     * top
     */
    fun scrollToTop()
}
