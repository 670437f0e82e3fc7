/*
 * Stores each text width reported for the negative button in ButtonLayoutState under NEGATIVE.
 */
package io.norvaza.phonecoreui.dialog.base

internal class NegativeTextWidthListener(private val buttonLayoutState: ButtonLayoutState) :
    ((Int) -> Unit) {
    override fun invoke(width: Int) {
        buttonLayoutState.updateButtonTextWidth(ButtonType.NEGATIVE, width)
    }
}
