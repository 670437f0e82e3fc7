/*
 * A callback with no arguments that has no effect when invoked.
 */
package io.norvaza.playberry.ui.fragment.player.exo

object OnPauseAction : () -> Unit {
    override fun invoke() {}
}
