/*
 * Wraps the fragment's onPositionAction as a plain function, so it can be handed over as a
 * PositionAction callback.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phoneliveplayer.utils.PositionAction

class PositionActionListener(private val fragment: LivePlayerFragment) : (PositionAction) -> Unit {
    override operator fun invoke(positionAction: PositionAction) {
        fragment.onPositionAction(positionAction)
    }
}
