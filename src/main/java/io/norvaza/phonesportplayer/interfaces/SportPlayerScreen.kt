/*
 * Shared local-player screen logic: it binds a MediaController to the view and view model, wires
 * every gesture callback from the double-tap overlay to view-model flags, and spreads each
 * SportPlayerUIState over the abstract show* hooks. initServicePlayer is the entry point, and
 * updatePlayerUI is then called for each new state. The view model holds the gesture flags (double
 * tap, brightness, volume), and they come back in later states, so the overlay listeners and the
 * UI update form one loop.
 */
package io.norvaza.phonesportplayer.interfaces

import androidx.media3.session.MediaController
import io.norvaza.media3doubletap.DoubleTapPlayerView
import io.norvaza.media3doubletap.PerformBrightnessListener
import io.norvaza.media3doubletap.PerformDoubleTapListener
import io.norvaza.media3doubletap.PerformVolumeListener
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.SportPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel

interface SportPlayerScreen {

    fun initServicePlayer(
        controller: MediaController,
        playerView: DoubleTapPlayerView,
        overlay: Overlay,
        doubleTapSeekSeconds: Int,
        playerViewModel: SportPlayerViewModel
    ) {
        // The same controller backs both the view and the view model, so both act on one player.
        playerView.setPlayer(controller)
        playerViewModel.initPlayer(controller)
        // The overlay is wired only after the player is set, so its callbacks can query a live
        // player.
        initDoubleTapPlayerView(
            this, playerView, overlay, playerViewModel, doubleTapSeekSeconds
        )
    }

    private fun initDoubleTapPlayerView(
        screen: SportPlayerScreen,
        playerView: DoubleTapPlayerView,
        overlay: Overlay,
        playerViewModel: SportPlayerViewModel,
        seekSeconds: Int,
    ) {
        // The screen parameter is not read in this body.
        playerViewModel.initDoubleTapOverlay(overlay)
        overlay.setSeekSeconds(seekSeconds)
        overlay.setPerformListener(object : PerformDoubleTapListener {
            override fun onAnimationStart() {
                playerViewModel.pressDoubleTap(true)
            }

            // After a double-tap seek, controls are hidden while playing and shown when paused,
            // and only then is the flag cleared.
            override fun onAnimationEnd() {
                if (playerViewModel.isPlaying()) {
                    playerView.hideController()
                } else {
                    playerView.showController()
                }
                playerViewModel.pressDoubleTap(false)
            }
        })
        // The start and end callbacks set and clear a flag; a later state with that flag set makes
        // updatePlayerUI show the brightness UI.
        overlay.setPerformBrightnessListener(object : PerformBrightnessListener {
            override fun onChangeBrightnessStart() {
                playerViewModel.brightnessChanging(true)
            }

            override fun onChangeBrightnessEnd() {
                playerViewModel.brightnessChanging(false)
            }
        })
        // Works like the brightness pair, but for the volume UI.
        overlay.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() {
                playerViewModel.volumeChanging(true)
            }

            override fun onChangeVolumeEnd() {
                playerViewModel.volumeChanging(false)
            }
        })
        overlay.setOnReachedStartListener {
            if (playerView.isInDoubleTapMode()) {
                playerView.hideController()
            }
        }
    }

    fun onPlayButtonClick(playerViewModel: SportPlayerViewModel) {
        // Order matters: idle resumes before the ended check, ended replays, and only then does
        // play or pause toggle. The last branch catches any other non-playing state.
        when {
            playerViewModel.isIdle() -> playerViewModel.resume()
            playerViewModel.isEnded() -> playerViewModel.replay()
            playerViewModel.isPlaying() -> playerViewModel.pause()
            !playerViewModel.isPlaying() -> playerViewModel.resume()
        }
    }

    /**
     * Does nothing unless the view model reports an error, so calling it at other times is
     * harmless.
     */
    fun resumeAfterError(playerViewModel: SportPlayerViewModel) {
        if (playerViewModel.isError()) {
            playerViewModel.resumeAfterError()
        }
    }

    fun updatePlayerUI(state: SportPlayerUIState) {
        // While in the background, only the playback-phase UI is skipped; the first matching
        // branch wins, with error first.
        if (!state.isBackground) {
            when {
                state.error != PlayerError.NO_ERROR -> showErrorUIState(state)
                state.idle -> showIdleStateUI(state)
                state.buffering -> showBufferingStateUI(state)
                state.ready -> showReadyStateUI(state)
                state.ended -> showEndedStateUI(state)
            }
        }
        // These run on every state, background or not.
        updatePlayButton(state)
        showTimerStateUI(state)
        showLockStateUI(state)
        showDoubleTapStateUI(state)
        // The brightness and volume hooks are called only while their flag is set, so hiding them
        // is left to the hook implementations.
        if (state.isBrightnessChanging) {
            showBrightnessChangingStateUI(state)
        }
        if (state.isVolumeChanging) {
            showVolumeChangingStateUI(state)
        }
        showResizeStateUI(state.resizeMode)
    }

    fun showResizeStateUI(resizeMode: ResizeMode)
    fun showDoubleTapStateUI(state: SportPlayerUIState)
    fun showErrorUIState(state: SportPlayerUIState)
    fun showEndedStateUI(state: SportPlayerUIState)
    fun showReadyStateUI(state: SportPlayerUIState)
    fun showBufferingStateUI(state: SportPlayerUIState)
    fun showIdleStateUI(state: SportPlayerUIState)
    fun showLockStateUI(state: SportPlayerUIState)
    fun showBrightnessChangingStateUI(state: SportPlayerUIState)
    fun showVolumeChangingStateUI(state: SportPlayerUIState)
    fun updatePlayButton(state: SportPlayerUIState)
    fun showTimerStateUI(state: SportPlayerUIState)
}
