/*
 * Declares the active, compact and focused states a sidebar entry exposes.
 */
package io.norvaza.tvplayberry.ui.widget.sidebar

interface ISidebarElement {
    var active: Boolean
    var compact: Boolean
    var focused: Boolean
}
