/*
 * Runs the optional neutral row callback first, then dismisses only if closeByNeutralClick is
 * true; a null callback just dismisses.
 */
package io.norvaza.phonecoreui.dialog.base

internal class NeutralRowClickAction(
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
