/*
 * Holds one immutable snapshot of what the TV show player screen shows: playback flags, error,
 * resize mode, lock, timer, position, subtitles, audio tracks, gesture feedback and rating.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.data.entity.Time
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState

/**
 * As a data class it gets value equality and copy, so a change builds a new instance. Nothing here
 * keeps idle, buffering, ready and ended mutually exclusive, and currentRating may be null.
 */
data class TvShowPlayerUIState(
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
    val isResumedBeforeMoreEpisodesOpen: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean,
    val isRatingOpened: Boolean,
    val currentRating: Int?,
) : PlayerScreenState
