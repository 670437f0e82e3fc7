/*
 * Default wiring for a screen that can cast. initCastPlayer hands the view model a session
 * listener that switches the screen into casting mode when a session appears and detaches the
 * local PlayerView when it ends. updateCastUI turns each LiveCastUIState into at most one call to
 * the abstract show… methods the implementing screen provides.
 */
package io.norvaza.phoneliveplayer.interfaces

import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.ui.PlayerView
import io.norvaza.phonecoreplayer.stateflow.LiveCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel

interface LiveCastScreen {
    fun initCastPlayer(
        playerView: PlayerView?,
        castViewModel: LiveCastViewModel,
        uiCallback: () -> Unit,
    ) {
        castViewModel.initPlayer(object :
            SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                // Casting starts before uiCallback runs, so the callback sees the screen already
                // in casting mode.
                startCasting()
                uiCallback()
            }

            override fun onCastSessionUnavailable() {
                // The view's player is cleared before stopCasting, so the view no longer holds the
                // player in use during the session.
                playerView?.player =
                    null
                stopCasting()
            }
        })
    }

    fun updateCastUI(state: LiveCastUIState) {
        // An error wins over every state flag. Otherwise the flags are checked in the fixed order
        // idle, buffering, ready, ended, so only the first true flag is shown. If none is true,
        // nothing is updated.
        if (state.error != PlayerError.NO_ERROR) {
            showCastErrorUIState(state)
        } else {
            if (state.idle) {
                showCastIdleStateUI(state)
            } else if (state.buffering) {
                showCastBufferingStateUI(state)
            } else if (state.ready) {
                showCastReadyStateUI(state)
            } else if (state.ended) {
                showCastEndedStateUI(state)
            }
        }
    }

    fun showCastErrorUIState(state: LiveCastUIState)

    fun showCastIdleStateUI(state: LiveCastUIState)

    fun showCastBufferingStateUI(state: LiveCastUIState)

    fun showCastReadyStateUI(state: LiveCastUIState)

    fun showCastEndedStateUI(state: LiveCastUIState)

    fun startCasting()

    fun stopCasting()
}
