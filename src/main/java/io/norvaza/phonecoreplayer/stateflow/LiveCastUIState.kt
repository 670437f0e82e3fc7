/*
 * Immutable value of five playback status flags and a PlayerError, compared field by field.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError

data class LiveCastUIState(
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
)
