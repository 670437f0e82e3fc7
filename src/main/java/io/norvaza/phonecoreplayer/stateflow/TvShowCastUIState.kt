/*
 * Holds an immutable seven-value playback snapshot: state flags, error and double-tap.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError

data class TvShowCastUIState(
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
    val isDoubleTap: Boolean,
)
