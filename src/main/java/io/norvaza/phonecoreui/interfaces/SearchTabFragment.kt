package io.norvaza.phonecoreui.interfaces

/**
 * Marker interface for search tab fragments
 */
interface SearchTabFragment {
}
