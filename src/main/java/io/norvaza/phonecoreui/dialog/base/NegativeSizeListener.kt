/*
 * Passes each size reported for the negative button into the shared ButtonLayoutState under
 * ButtonType.NEGATIVE.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.ui.unit.IntSize

internal class NegativeSizeListener(private val buttonLayoutState: ButtonLayoutState) :
    ((IntSize) -> Unit) {
    override fun invoke(size: IntSize) {
        buttonLayoutState.updateButtonSize(ButtonType.NEGATIVE, size)
    }
}
