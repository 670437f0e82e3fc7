/*
 * Immutable snapshot of playback status flags, the current PlayerError and a double-tap flag.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError

data class MovieCastUIState(
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
    val isDoubleTap: Boolean
)
