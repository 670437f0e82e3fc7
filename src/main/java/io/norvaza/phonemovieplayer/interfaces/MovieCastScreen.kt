/*
 * Provides cast-screen behaviour that implementers share. It registers a cast-session listener on
 * the view model, wires the double-tap overlay once a session appears, and routes each
 * MovieCastUIState to the abstract show methods. Implementers supply those methods plus
 * startCasting and stopCasting.
 */
package io.norvaza.phonemovieplayer.interfaces

import androidx.media3.cast.SessionAvailabilityListener

import io.norvaza.media3doubletap.DoubleTapPlayerView
import io.norvaza.media3doubletap.PerformDoubleTapListener
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.MovieCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel

interface MovieCastScreen {

    fun initCastPlayer(
        playerView: DoubleTapPlayerView,
        overlay: Overlay,
        doubleTapSeekSeconds: Int,
        castViewModel: MovieCastViewModel,
        uiCallback: () -> Unit
    ) {
        // When a session becomes available, startCasting runs first, then the overlay wiring, then
        // uiCallback, so the callback sees a screen already casting with gestures live. When the
        // session is lost, the view is detached from its player before stopCasting runs.
        castViewModel.initPlayer(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                startCasting()
                playerView.initDoubleTapPlayerView(
                    overlay,
                    castViewModel,
                    doubleTapSeekSeconds
                )
                uiCallback()
            }

            override fun onCastSessionUnavailable() {
                playerView.player = null
                stopCasting()
            }
        })
    }

    /**
     * This does not set the view's player; it only links the overlay to the view model and keeps
     * control visibility in step with the gesture.
     */
    private fun DoubleTapPlayerView.initDoubleTapPlayerView(
        doubleTapOverlay: Overlay,
        castViewModel: MovieCastViewModel,
        doubleTapSeekSeconds: Int
    ) {
        castViewModel.initDoubleTapOverlay(doubleTapOverlay)

        doubleTapOverlay.apply {
            setSeekSeconds(doubleTapSeekSeconds)
            setPerformListener(object : PerformDoubleTapListener {
                override fun onAnimationStart() {
                    castViewModel.pressDoubleTap(true)
                }

                override fun onAnimationEnd() {
                    if (castViewModel.isPlaying()) {
                        hideController()
                    } else {
                        showController()
                    }
                    castViewModel.pressDoubleTap(false)
                }
            })
            setOnReachedStartListener {
                if (isInDoubleTapMode()) {
                    hideController()
                }
            }
        }
    }

    /**
     * An error takes precedence over every playback state. Otherwise only the first true flag in
     * the order idle, buffering, ready, ended is shown, so a state with both buffering and ready
     * set shows buffering. The double-tap update always runs.
     */
    fun updateCastUI(state: MovieCastUIState) {
        if (state.error != PlayerError.NO_ERROR)
            showCastErrorUIState(state)
        else {
            if (state.idle)
                showCastIdleStateUI(state)
            else if (state.buffering)
                showCastBufferingStateUI(state)
            else if (state.ready)
                showCastReadyStateUI(state)
            else if (state.ended)
                showCastEndedStateUI(state)
        }
        showCastDoubleTapStateUI(state)
    }

    fun showCastErrorUIState(state: MovieCastUIState)
    fun showCastIdleStateUI(state: MovieCastUIState)
    fun showCastBufferingStateUI(state: MovieCastUIState)
    fun showCastReadyStateUI(state: MovieCastUIState)
    fun showCastEndedStateUI(state: MovieCastUIState)
    fun showCastDoubleTapStateUI(state: MovieCastUIState)

    /**
     * Ended is checked first, so a finished session restarts instead of resuming at its end; in
     * every other case the button toggles between pause and resume.
     */
    fun onCastPlayButtonClick(castViewModel: MovieCastViewModel) {
        if (castViewModel.isEnded()) {
            castViewModel.replay()
            return
        }
        if (castViewModel.isPlaying()) {
            castViewModel.pause()
            return
        } else if (!castViewModel.isPlaying()) {
            castViewModel.resume()
            return
        }
    }

    fun startCasting()
    fun stopCasting()
}
