/*
 * Runs the optional positive row callback first, then dismisses only if closeByPositiveClick is
 * true; a null callback just dismisses.
 */
package io.norvaza.phonecoreui.dialog.base

internal class PositiveRowClickAction(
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
