/*
 * Maps a LiveVLCPlayerUIState onto abstract show… methods that the VLC-based screen implements. At
 * most one playback-state method is chosen per update. Lock, resize and volume/brightness UI are
 * refreshed on every call.
 */
package io.norvaza.phoneliveplayer.interfaces

import io.norvaza.phonecoreplayer.stateflow.LiveVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

interface LiveVLCPlayerScreen {

    fun updatePlayerStateUI(state: LiveVLCPlayerUIState) {
        // A NETWORK error is treated like no error, so the state flags still drive the UI instead
        // of the error screen. The flags are checked in the order opening, buffering, ready,
        // stopped, ended, and only the first true one is shown. If none is true, no playback-state
        // method runs.
        if (state.error == PlayerError.NO_ERROR || state.error == PlayerError.NETWORK) {
            if (state.opening) {
                showOpeningStateUI(state)
            } else if (state.buffering) {
                showBufferingStateUI(state)
            } else if (state.ready) {
                showReadyStateUI(state)
            } else if (state.stopped) {
                showStoppedStateUI(state)
            } else if (state.ended) {
                showEndedStateUI(state)
            }
        } else {
            showErrorUIState(state)
        }
        // These run after either branch, including on error, so lock, resize and gesture
        // indicators never go stale.
        showLockStateUI(state)
        showResizeStateUI(state.resizeMode)
        showVolumeBrightnessChangingStateUI(state)
    }

    fun showErrorUIState(state: LiveVLCPlayerUIState)

    fun showOpeningStateUI(state: LiveVLCPlayerUIState)

    fun showBufferingStateUI(state: LiveVLCPlayerUIState)

    fun showReadyStateUI(state: LiveVLCPlayerUIState)

    fun showSubtitlesStateUI(state: LiveVLCPlayerUIState)

    fun showStoppedStateUI(state: LiveVLCPlayerUIState)

    fun showEndedStateUI(state: LiveVLCPlayerUIState)

    fun showLockStateUI(state: LiveVLCPlayerUIState)

    fun showVolumeBrightnessChangingStateUI(state: LiveVLCPlayerUIState)

    fun showResizeStateUI(resizeMode: VLCResizeMode)
}
