/*
 * Shared cast-screen behaviour for screens that implement it: the default methods tie a
 * SportCastViewModel to a cast session and to the double-tap overlay, and turn UI state into calls
 * to the abstract show* hooks. Control starts in initCastPlayer, where the view model is given a
 * session listener. A session becoming available starts casting, wires the overlay and then runs
 * the UI callback. Losing the session detaches the view from the player and stops casting. Button
 * clicks and state updates are routed through the view model's playback queries.
 */
package io.norvaza.phonesportplayer.interfaces

import androidx.media3.cast.SessionAvailabilityListener
import io.norvaza.media3doubletap.DoubleTapPlayerView
import io.norvaza.media3doubletap.PerformDoubleTapListener
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.SportCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel

interface SportCastScreen {

    fun initCastPlayer(
        playerView: DoubleTapPlayerView,
        overlay: Overlay,
        doubleTapSeekSeconds: Int,
        castViewModel: SportCastViewModel,
        uiCallback: () -> Unit,
    ) {
        // The listener is only registered here, so nothing below runs until a session changes
        // state.
        return castViewModel.initPlayer(
            sessionAvailabilityListener = object : SessionAvailabilityListener {
                override fun onCastSessionAvailable() {
                    // Casting starts before the overlay is wired, and the callback runs last, once
                    // both are in place.
                    startCasting()
                    initDoubleTapPlayerView(
                        this@SportCastScreen, playerView, overlay, castViewModel, doubleTapSeekSeconds
                    )
                    uiCallback()
                }

                override fun onCastSessionUnavailable() {
                    // Detaching the view first means it no longer drives the player while casting
                    // stops.
                    playerView.setPlayer(null)
                    stopCasting()
                }
            }
        )
    }

    /**
     * The screen parameter is not read in this body.
     */
    private fun initDoubleTapPlayerView(
        screen: SportCastScreen,
        playerView: DoubleTapPlayerView,
        overlay: Overlay,
        castViewModel: SportCastViewModel,
        seekSeconds: Int
    ) {

        castViewModel.initDoubleTapOverlay(overlay)
        overlay.setSeekSeconds(seekSeconds)
        overlay.setPerformListener(object : PerformDoubleTapListener {
            override fun onAnimationStart() {
                castViewModel.pressDoubleTap(true)
            }

            // When the seek animation ends, controls stay hidden during playback and are shown
            // when paused. The flag is cleared after that.
            override fun onAnimationEnd() {
                if (castViewModel.isPlaying()) {
                    playerView.hideController()
                } else {
                    playerView.showController()
                }
                castViewModel.pressDoubleTap(false)
            }
        })
        // Hides the controls when seeking reaches the start, but only while still in double-tap
        // mode.
        overlay.setOnReachedStartListener {
            if (playerView.isInDoubleTapMode()) {
                playerView.hideController()
            }
        }
    }

    fun onCastPlayButtonClick(castViewModel: SportCastViewModel) {
        // Ended is tested first so that a finished stream replays instead of resuming. The last
        // branch covers every remaining non-playing state.
        when {
            castViewModel.isEnded() -> castViewModel.replay()
            castViewModel.isPlaying() -> castViewModel.pause()
            !castViewModel.isPlaying() -> castViewModel.resume()
        }
    }

    fun updateCastUI(state: SportCastUIState) {
        // Only the first matching branch is shown, so an error outranks any playback flag.
        // Double-tap state is applied whatever the branch.
        when {
            state.error != PlayerError.NO_ERROR -> showCastErrorUIState(state)
            state.idle -> showCastIdleStateUI(state)
            state.buffering -> showCastBufferingStateUI(state)
            state.ready -> showCastReadyStateUI(state)
            state.ended -> showCastEndedStateUI(state)
        }
        showCastDoubleTapStateUI(state)
    }

    fun startCasting()
    fun stopCasting()
    fun showCastDoubleTapStateUI(state: SportCastUIState)
    fun showCastErrorUIState(state: SportCastUIState)
    fun showCastEndedStateUI(state: SportCastUIState)
    fun showCastReadyStateUI(state: SportCastUIState)
    fun showCastBufferingStateUI(state: SportCastUIState)
    fun showCastIdleStateUI(state: SportCastUIState)
}
