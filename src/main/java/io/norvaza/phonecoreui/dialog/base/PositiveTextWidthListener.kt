/*
 * Stores each text width reported for the positive button in ButtonLayoutState under POSITIVE.
 */
package io.norvaza.phonecoreui.dialog.base

internal class PositiveTextWidthListener(private val buttonLayoutState: ButtonLayoutState) :
    ((Int) -> Unit) {
    override fun invoke(width: Int) {
        buttonLayoutState.updateButtonTextWidth(ButtonType.POSITIVE, width)
    }
}
