/*
 * Immutable value joining playback status flags and a PlayerError with display settings: resize
 * mode, lock, timer, time, subtitles, audio tracks, and volume or brightness change flags.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.data.entity.Time
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState

/**
 * Data-class equality covers all seventeen fields, so changing any one yields an unequal state.
 */
data class FakePlayerUIState(
    val isBackground: Boolean,
    val idle: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val error: PlayerError,
    val mediaChanged: Boolean,
    val resizeMode: ResizeMode,
    val locked: Boolean,
    val timer: TimerState,
    val time: Time,
    val hasSubtitles: Boolean,
    val subtitlesState: SubtitlesState,
    val showAudioTracks: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean
)
