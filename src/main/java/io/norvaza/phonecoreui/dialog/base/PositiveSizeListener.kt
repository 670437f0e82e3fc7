/*
 * Passes each size reported for the positive button into the shared ButtonLayoutState under
 * ButtonType.POSITIVE.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.ui.unit.IntSize

internal class PositiveSizeListener(private val buttonLayoutState: ButtonLayoutState) :
    ((IntSize) -> Unit) {
    override fun invoke(size: IntSize) {
        buttonLayoutState.updateButtonSize(ButtonType.POSITIVE, size)
    }
}
