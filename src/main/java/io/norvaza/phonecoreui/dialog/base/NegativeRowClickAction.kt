/*
 * Runs the optional negative row callback first, then dismisses only if closeByNegativeClick is
 * true; a null callback just dismisses.
 */
package io.norvaza.phonecoreui.dialog.base

internal class NegativeRowClickAction(
    private val onNegativeButtonClick: (() -> Unit)?,
    private val closeByNegativeClick: Boolean,
    private val onDismiss: () -> Unit
) :
    (() -> Unit) {
    override fun invoke() {
        onNegativeButtonClick?.invoke()
        if (closeByNegativeClick) {
            onDismiss.invoke()
        }
    }
}
