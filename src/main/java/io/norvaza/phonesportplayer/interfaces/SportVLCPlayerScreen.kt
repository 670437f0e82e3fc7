/*
 * Maps each SportVLCPlayerUIState onto abstract show* hooks for a screen that plays through VLC.
 * One playback phase is chosen by fixed priority, and the lock, double-tap and resize UI is
 * refreshed on every call.
 */
package io.norvaza.phonesportplayer.interfaces

import io.norvaza.phonecoreplayer.stateflow.SportVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

interface SportVLCPlayerScreen {

    fun updatePlayerStateUI(state: SportVLCPlayerUIState) {
        // Network errors are not shown as an error state
        when {
            // A NETWORK error fails this test, so it falls through to the phase flags. For
            // example, NETWORK together with buffering shows the buffering UI.
            state.error != PlayerError.NO_ERROR && state.error != PlayerError.NETWORK -> showErrorUIState(state)
            state.opening -> showOpeningStateUI(state)
            state.buffering -> showBufferingStateUI(state)
            state.ready -> showReadyStateUI(state)
            state.stopped -> showStoppedStateUI(state)
            state.ended -> showEndedStateUI(state)
        }
        // These run whatever phase matched, including when none did.
        showLockStateUI(state)
        showDoubleTapStateUI(state)
        showResizeStateUI(state.resizeMode)
        if (state.isBrightnessChanging) {
            showBrightnessChangingStateUI(state)
        }
        if (state.isVolumeChanging) {
            showVolumeChangingStateUI(state)
        }
    }

    fun showResizeStateUI(resizeMode: VLCResizeMode)

    fun showDoubleTapStateUI(state: SportVLCPlayerUIState)

    fun showBrightnessChangingStateUI(state: SportVLCPlayerUIState)

    fun showVolumeChangingStateUI(state: SportVLCPlayerUIState)

    fun showErrorUIState(state: SportVLCPlayerUIState)

    fun showEndedStateUI(state: SportVLCPlayerUIState)

    fun showReadyStateUI(state: SportVLCPlayerUIState)

    fun showStoppedStateUI(state: SportVLCPlayerUIState)

    fun showBufferingStateUI(state: SportVLCPlayerUIState)

    fun showOpeningStateUI(state: SportVLCPlayerUIState)

    fun showLockStateUI(state: SportVLCPlayerUIState)
}
