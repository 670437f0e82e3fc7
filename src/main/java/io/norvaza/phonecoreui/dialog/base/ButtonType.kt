/*
 * Identifies each dialog button; ButtonLayoutState keys its measurements by these names.
 */
package io.norvaza.phonecoreui.dialog.base

enum class ButtonType {
    NEUTRAL,
    POSITIVE,
    NEGATIVE
}
