/*
 * Runs the optional positive callback, if one is set, and only then calls onDismiss when
 * closeByPositiveClick is true.
 */
package io.norvaza.phonecoreui.dialog.base

internal class PositiveClickAction(
    private val onPositiveButtonClick: (() -> Unit)?,
    private val closeByPositiveClick: Boolean,
    private val onDismiss: () -> Unit
) :
    (() -> Unit) {
    override fun invoke() {
        onPositiveButtonClick?.invoke()
        if (closeByPositiveClick) {
            onDismiss.invoke()
        }
    }
}
