/*
 * Player screen contract whose default methods wire a MediaController, its PlayerView and the
 * gesture overlay to FakePlayerViewModel, and spread each FakePlayerUIState over the implementer's
 * display hooks. Setup goes through initServicePlayer, which also connects overlay gestures, while
 * initSubtitlesView styles captions from the view model's size. Playback-state UI is skipped while
 * the state is marked background, but timer, lock, volume, brightness and resize updates still
 * apply.
 */
package io.norvaza.phonefakeplayer.interfaces

import android.graphics.Color
import android.util.TypedValue
import androidx.media3.session.MediaController
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import io.norvaza.media3doubletap.PerformBrightnessListener
import io.norvaza.media3doubletap.PerformVolumeListener
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.FakePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel

interface FakePlayerScreen {

    fun initServicePlayer(
        controller: MediaController,
        playerView: PlayerView,
        overlay: Overlay,
        playerViewModel: FakePlayerViewModel,
    ) {
        // The view, the view model and the overlay all receive the same controller-backed setup,
        // with the overlay wired last after the view model holds the controller.
        playerView.player = controller
        playerViewModel.initPlayer(controller)
        initDoubleTapPlayerView(overlay, playerViewModel)
    }

    fun initSubtitlesView(playerView: PlayerView?, playerViewModel: FakePlayerViewModel) {
        // Nothing happens when either the player view or its subtitle view is null.
        playerView?.subtitleView?.apply {
            setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, playerViewModel.subtitlesSize)

            // Captions are white with transparent background and window, a black outline edge, and
            // a null typeface, leaving the font to the caption renderer.
            setStyle(CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null))
        }
    }


    /**
     * Each gesture's start and end callbacks set and clear the matching changing flag on the view
     * model, so a start without a matching end leaves that flag set.
     */
    private fun initDoubleTapPlayerView(doubleTapView: Overlay, playerViewModel: FakePlayerViewModel) {
        playerViewModel.initOverlay(doubleTapView)
        doubleTapView.setPerformBrightnessListener(object : PerformBrightnessListener {
            override fun onChangeBrightnessStart() {
                playerViewModel.brightnessChanging(true)
            }

            override fun onChangeBrightnessEnd() {
                playerViewModel.brightnessChanging(false)
            }
        })
        doubleTapView.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() {
                playerViewModel.volumeChanging(true)
            }

            override fun onChangeVolumeEnd() {
                playerViewModel.volumeChanging(false)
            }

        })
    }

    fun updatePlayerUI(state: FakePlayerUIState) {
        // In background only the playback-state branch is skipped; its order matches the cast
        // screen, with a media change first and then error, idle, buffering, ready and ended.
        if (!state.isBackground) {
            with(state) {
                when {
                    mediaChanged -> updateMediaChangedState()

                    else -> {
                        if (error != PlayerError.NO_ERROR) showErrorUIState(state)
                        else if (idle) showIdleStateUI(state)
                        else if (buffering) showBufferingStateUI(state)
                        else if (ready) showReadyStateUI(state)
                        else if (ended) showEndedStateUI(state)
                    }
                }
            }
        }

        // These five hooks run on every state, background or not, so their display stays current
        // when the app returns to foreground.
        showTimerStateUI(state)
        showLockStateUI(state)
        showVolumeChangingStateUI(state)
        showBrightnessChangingStateUI(state)
        showResizeStateUI(state.resizeMode)
    }

    fun onPlayButtonClick(playerViewModel: FakePlayerViewModel)

    fun updateMediaChangedState()
    fun showErrorUIState(playerUIState: FakePlayerUIState)
    fun resumeAfterError(playerViewModel: FakePlayerViewModel) {
        // Resuming is attempted only when the view model reports an error, so calling this in any
        // other state does nothing.
        if (playerViewModel.isError()) playerViewModel.resumeAfterError()
    }

    fun showIdleStateUI(playerUIState: FakePlayerUIState)
    fun showReadyStateUI(playerUIState: FakePlayerUIState)
    fun showBufferingStateUI(playerUIState: FakePlayerUIState)
    fun showEndedStateUI(playerUIState: FakePlayerUIState)
    fun showTimerStateUI(playerUIState: FakePlayerUIState)
    fun showLockStateUI(playerUIState: FakePlayerUIState)
    fun showVolumeChangingStateUI(playerUIState: FakePlayerUIState)
    fun showBrightnessChangingStateUI(playerUIState: FakePlayerUIState)
    fun showResizeStateUI(resizeMode: ResizeMode)
}
