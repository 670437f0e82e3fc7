/*
 * Runs the optional negative callback, if one is set, and only then calls onDismiss when
 * closeByNegativeClick is true.
 */
package io.norvaza.phonecoreui.dialog.base

internal class NegativeClickAction(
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
