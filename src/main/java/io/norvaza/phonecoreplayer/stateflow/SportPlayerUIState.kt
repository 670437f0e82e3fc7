/*
 * Holds an immutable snapshot of a player screen's state: playback flags, error, resize mode,
 * lock, timer, time and gesture flags.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.data.entity.Time
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.TimerState

/**
 * As a data class, equality covers all fifteen values, and copy changes one field into a new,
 * unequal instance.
 */
data class SportPlayerUIState(
    val isBackground: Boolean,
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
    val resizeMode: ResizeMode,
    val locked: Boolean,
    val timer: TimerState,
    val time: Time,
    val isDoubleTap: Boolean,
    val showAudioTracks: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean,
)
