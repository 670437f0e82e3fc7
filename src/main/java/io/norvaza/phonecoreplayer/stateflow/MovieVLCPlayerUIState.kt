/*
 * Holds one immutable snapshot of the VLC movie player screen: playback flags, error, resize mode,
 * lock, gesture and subtitle or audio panel flags, and a rating. It implements PlayerScreenState,
 * so it can be used wherever that type is expected.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

/**
 * No property has a default, so every construction supplies all seventeen values. The data class
 * copy function can change only some of them, and currentRating is the only nullable one.
 */
data class MovieVLCPlayerUIState(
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
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean,
    val isRatingOpened: Boolean,
    val currentRating: Int?,
) : PlayerScreenState
