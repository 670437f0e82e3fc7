/*
 * Immutable value holding playback status flags plus a PlayerError; equality and copy() are
 * field-based.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError

data class FakeCastUIState(
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
    val mediaChanged: Boolean
)
