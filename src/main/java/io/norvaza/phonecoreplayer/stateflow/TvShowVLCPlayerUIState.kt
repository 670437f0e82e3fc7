/*
 * Holds one immutable snapshot of a TV-show VLC player screen: playback flags, error, resize mode,
 * lock, subtitle and audio-track state, volume and brightness gestures, and rating dialog state,
 * typed as a PlayerScreenState.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

/**
 * As a data class, two states are equal when every field matches, and a changed state is built
 * with copy(); currentRating is the only nullable field.
 */
data class TvShowVLCPlayerUIState(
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
    val hasSubtitles: Boolean,
    val subtitlesState: SubtitlesState,
    val showAudioTracks: Boolean,
    val isResumedBeforeMoreEpisodesOpen: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean,
    val isRatingOpened: Boolean,
    val currentRating: Int?
): PlayerScreenState
