/*
 * Shared behaviour for the ExoPlayer-based live screen, built on a MediaController and
 * LivePlayerViewModel. initServicePlayer binds the controller to the view and the view model, then
 * wires the double-tap overlay's brightness and volume gestures into view-model flags.
 * initSubtitlesView styles the subtitle view and replaces each incoming cue group with restyled
 * cues. updatePlayerUI routes a LivePlayerUIState to the abstract show… methods, which the
 * implementing screen supplies.
 */
package io.norvaza.phoneliveplayer.interfaces

import android.graphics.Color
import android.text.Layout
import android.util.TypedValue
import androidx.media3.common.text.Cue
import androidx.media3.session.MediaController
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import io.norvaza.media3doubletap.PerformBrightnessListener
import io.norvaza.media3doubletap.PerformVolumeListener
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.LivePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel

interface LivePlayerScreen {
    fun initServicePlayer(
        player: MediaController,
        playerView: PlayerView,
        overlay: Overlay,
        playerViewModel: LivePlayerViewModel,
    ) {
        // The view gets the controller first, then the view model, then the overlay. The overlay
        // is initialised after the view model already holds the player.
        playerView.player = player
        playerViewModel.initPlayer(player)
        initDoubleTapPlayerView(overlay, playerViewModel)
    }

    /**
     * Each gesture is reported as a start/end pair. The view model receives true at the start and
     * false at the end, so it can track whether brightness or volume is currently being changed.
     */
    private fun initDoubleTapPlayerView(overlay: Overlay, playerViewModel: LivePlayerViewModel) {
        playerViewModel.initOverlay(overlay)
        overlay.setPerformBrightnessListener(object :
            PerformBrightnessListener {
            override fun onChangeBrightnessStart() {
                playerViewModel.brightnessChanging(true)
            }

            override fun onChangeBrightnessEnd() {
                playerViewModel.brightnessChanging(false)
            }
        })
        overlay.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() {
                playerViewModel.volumeChanging(true)
            }

            override fun onChangeVolumeEnd() {
                playerViewModel.volumeChanging(false)
            }
        })
    }

    fun initSubtitlesView(
        playerView: PlayerView?,
        playerViewModel: LivePlayerViewModel,
    ) {
        // Does nothing when playerView is null or has no subtitle view.
        val subtitlesView = playerView?.subtitleView ?: return
        subtitlesView.setFixedTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            playerViewModel.subtitlesSize.toFloat(),
        )
        // White text on a transparent background and window, with a black outline and the default
        // typeface (null).
        subtitlesView.setStyle(
            CaptionStyleCompat(
                Color.WHITE,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                Color.BLACK,
                null,
            ),
        )
        // Every cue group is rebuilt before display. Text, line and size come from the original
        // cue, with null text becoming an empty string. The text size is replaced by the view
        // model's subtitlesSize, alignment is forced to normal, and each cue is centred
        // horizontally at 0.5 with a middle anchor. Clearing with null first ensures earlier cues
        // are dropped before the new list is set.
        playerViewModel.addOnSubtitlesListener { cueGroup ->
            subtitlesView.setCues(null)
            subtitlesView.setCues(
                cueGroup.cues.map { cue ->
                    Cue.Builder()
                        .setText(cue.text ?: "")
                        .setTextSize(playerViewModel.subtitlesSize.toFloat(), cue.textSizeType)
                        .setTextAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLine(cue.line, cue.lineType)
                        .setSize(cue.size)
                        .setPosition(0.5F)
                        .setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
                        .build()
                },
            )
        }
    }

    fun updatePlayerUI(state: LivePlayerUIState) {
        // While in background, the playback-state branch is skipped entirely. Inside it,
        // mediaChanged takes priority even over an error, and then the flags are checked in order,
        // with only the first true one shown.
        if (state.isBackground.not()){
            if (state.mediaChanged){
                updateMediaChangedState()
            }
            else if (state.error != PlayerError.NO_ERROR) {
                showErrorUIState(state)
            } else if (state.idle) {
                showIdleStateUI(state)
            } else if (state.buffering) {
                showBufferingStateUI(state)
            } else if (state.ready) {
                showReadyStateUI(state)
            } else if (state.ended) {
                showEndedStateUI(state)
            }
        }
        // These four updates run on every state, including in background, so timer, lock, volume
        // and resize UI stay current.
        showTimerStateUI(state)
        showLockStateUI(state)
        showVolumeChangingStateUI(state)
        showResizeStateUI(state.resizeMode)
    }

    fun showErrorUIState(state: LivePlayerUIState)

    fun showIdleStateUI(state: LivePlayerUIState)

    fun showBufferingStateUI(state: LivePlayerUIState)

    fun showReadyStateUI(state: LivePlayerUIState)

    fun showEndedStateUI(state: LivePlayerUIState)

    fun showTimerStateUI(state: LivePlayerUIState)

    fun showLockStateUI(state: LivePlayerUIState)

    fun showVolumeChangingStateUI(state: LivePlayerUIState)

    fun showBrightnessChangingStateUI(state: LivePlayerUIState)

    fun showResizeStateUI(resizeMode: ResizeMode)

    fun onPlayButtonClick(playerViewModel: LivePlayerViewModel)

    fun resumeAfterError(playerViewModel: LivePlayerViewModel) {
        // Acts only when the view model reports an error; otherwise it is a no-op.
        if (playerViewModel.isError) {
            playerViewModel.resumeAfterError()
        }
    }

    fun updateMediaChangedState()
}
