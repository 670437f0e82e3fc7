/*
 * Contract exposing a visibility flag that callers can read and set.
 */
package io.norvaza.tvplayberry.ui.fragment.base

interface VisibleFragment {
    var visibility: Boolean
}
