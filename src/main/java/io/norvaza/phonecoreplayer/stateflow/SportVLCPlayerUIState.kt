/*
 * Holds an immutable player screen snapshot with opening and stopped flags and a VLCResizeMode,
 * but no background flag, timer or time.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

/**
 * Equality spans all thirteen values, and updates go through copy.
 */
data class SportVLCPlayerUIState(
    val opening: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val stopped: Boolean,
    val error: PlayerError,
    val resizeMode: VLCResizeMode,
    val locked: Boolean,
    val isDoubleTap: Boolean,
    val showAudioTracks: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean,
)
