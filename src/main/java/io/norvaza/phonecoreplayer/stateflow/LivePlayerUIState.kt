/*
 * Holds one immutable snapshot of what the live player screen shows: playback flags, error, resize
 * mode, lock, timer, time, subtitles, audio tracks, TV guide and gesture indicators.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.data.entity.Time
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState

/**
 * As a data class it compares by value, and copy replaces one field while keeping the rest.
 */
data class LivePlayerUIState(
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
    val showTvGuideButton: Boolean,
    val tvGuideIsShowing: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean
)
