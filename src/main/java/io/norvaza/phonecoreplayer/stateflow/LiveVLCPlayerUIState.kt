/*
 * Holds an immutable snapshot of the live screen state, like LivePlayerUIState but with opening
 * and stopped flags, an integer subtitle size and VLCResizeMode. It has no background, idle,
 * timer, time, subtitle-availability or media-change fields.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

data class LiveVLCPlayerUIState(
    val opening: Boolean,
    val buffering: Boolean,
    val ready: Boolean,
    val playWhenReady: Boolean,
    val ended: Boolean,
    val stopped: Boolean,
    val error: PlayerError,
    val resizeMode: VLCResizeMode,
    val locked: Boolean,
    val subtitlesSize: Int,
    val subtitlesState: SubtitlesState,
    val showAudioTracks: Boolean,
    val showTvGuideButton: Boolean,
    val tvGuideIsShowing: Boolean,
    val isVolumeChanging: Boolean,
    val isBrightnessChanging: Boolean
)
