/*
 * Runs the optional neutral callback, if one is set, and only then calls onDismiss when
 * closeByNeutralClick is true.
 */
package io.norvaza.phonecoreui.dialog.base

internal class NeutralClickAction(
    private val onNeutralButtonClick: (() -> Unit)?,
    private val closeByNeutralClick: Boolean,
    private val onDismiss: () -> Unit
) :
    (() -> Unit) {
    override fun invoke() {
        onNeutralButtonClick?.invoke()
        if (closeByNeutralClick) {
            onDismiss.invoke()
        }
    }
}
