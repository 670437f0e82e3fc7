/*
 * Immutable snapshot of playback flags, a player error and a double-tap flag, with data-class
 * equality and copy.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError

data class SportCastUIState(
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
    val isDoubleTap: Boolean
)
