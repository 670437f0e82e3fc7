/*
 * A do-nothing callback for places that require a () -> Unit action.
 */
package io.norvaza.phonefakeplayer.ui

internal object EmptyAction : () -> Unit {
    override operator fun invoke() = Unit
}
