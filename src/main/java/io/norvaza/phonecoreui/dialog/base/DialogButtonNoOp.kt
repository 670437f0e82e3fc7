/*
 * A shared function object that accepts an Int and ignores it.
 */
package io.norvaza.phonecoreui.dialog.base

internal object DialogButtonNoOp : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
