/*
 * Gathers the movie player screen's state into one immutable value: playback flags, error, resize
 * mode, lock, timer, time, subtitles, audio tracks, gesture indicators and rating. As a data
 * class, copy changes single fields and keeps the rest, and equality compares every field.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.data.entity.Time
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState

/**
 * currentRating is the only nullable field here.
 */
data class MoviePlayerUIState(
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
    val hasSubtitles: Boolean,
    val subtitlesState: SubtitlesState,
    val isSubtitlesUploaded: Boolean,
    val showAudioTracks: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean,
    val isRatingOpened: Boolean,
    val currentRating: Int?
) : PlayerScreenState
