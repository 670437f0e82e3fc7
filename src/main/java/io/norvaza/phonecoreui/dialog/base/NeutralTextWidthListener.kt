/*
 * Stores each text width reported for the neutral button in ButtonLayoutState under NEUTRAL.
 */
package io.norvaza.phonecoreui.dialog.base

internal class NeutralTextWidthListener(private val buttonLayoutState: ButtonLayoutState) :
    ((Int) -> Unit) {
    override fun invoke(width: Int) {
        buttonLayoutState.updateButtonTextWidth(ButtonType.NEUTRAL, width)
    }
}
