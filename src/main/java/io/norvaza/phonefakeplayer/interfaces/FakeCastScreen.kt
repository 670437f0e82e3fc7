/*
 * Cast screen contract whose default methods connect cast session availability to the
 * implementer's start and stop hooks and route each FakeCastUIState to exactly one display method.
 * Implementers supply the UI callbacks; initCastPlayer should run before cast states arrive at
 * updateCastUI.
 */
package io.norvaza.phonefakeplayer.interfaces

import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.ui.PlayerView
import io.norvaza.phonecoreplayer.stateflow.FakeCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel

interface FakeCastScreen {

    fun initCastPlayer(playerView: PlayerView?, castViewModel: FakeCastViewModel, uiCallback: () -> Unit) {
        // The listener goes to the view model; when a session appears, startCasting runs before
        // uiCallback, so the callback sees casting already started.
        castViewModel.initPlayer(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                startCasting()
                uiCallback.invoke()
            }

            override fun onCastSessionUnavailable() {
                // The view is detached from its player before stopCasting, so it stops showing the
                // player whose session has ended.
                playerView?.player = null
                stopCasting()
            }

        })
    }

    fun updateCastUI(state: FakeCastUIState) {
        with(state) {
            // A media change wins over every other flag; otherwise error is checked first, then
            // idle, buffering, ready and ended in that order, so a state with both an error and
            // ready shows only the error UI, and a state with none of these flags set calls
            // nothing.
            when {
                mediaChanged -> updateCastMediaChangedState()

                else -> {
                    if (error != PlayerError.NO_ERROR) showCastErrorUIState(state)
                    else if (idle) showCastIdleStateUI(state)
                    else if (buffering) showCastBufferingStateUI(state)
                    else if (ready) showCastReadyStateUI(state)
                    else if (ended) showCastEndedStateUI(state)
                }
            }
        }
    }

    fun startCasting()
    fun showCastIdleStateUI(castUIState: FakeCastUIState)
    fun showCastReadyStateUI(castUIState: FakeCastUIState)
    fun showCastBufferingStateUI(castUIState: FakeCastUIState)
    fun showCastEndedStateUI(castUIState: FakeCastUIState)
    fun updateCastMediaChangedState()
    fun showCastErrorUIState(castUIState: FakeCastUIState)
    fun stopCasting()
}
