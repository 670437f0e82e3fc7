/*
 * Routes each MovieVLCPlayerUIState to the abstract show methods of the VLC-backed screen, which
 * implementers supply.
 */
package io.norvaza.phonemovieplayer.interfaces

import io.norvaza.phonecoreplayer.stateflow.MovieVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

interface MovieVLCPlayerScreen {

    /**
     * A NETWORK error is not shown as an error: the state falls through to the playback branch,
     * where the first true of opening, buffering, ready, stopped and ended wins. Unlike the
     * ExoPlayer screen, there is no background check, play-button update or timer update. Lock,
     * double-tap, resize and rating always refresh, and brightness and volume refresh only while
     * their flags are set.
     */
    fun updatePlayerStateUI(state: MovieVLCPlayerUIState) {
        if (state.error != PlayerError.NO_ERROR && state.error != PlayerError.NETWORK) showErrorUIState(state)
        else {
            if (state.opening)
                showOpeningStateUI(state)
            else if (state.buffering)
                showBufferingStateUI(state)
            else if (state.ready)
                showReadyStateUI(state)
            else if (state.stopped)
                showStoppedStateUI(state)
            else if (state.ended)
                showEndedStateUI(state)
        }
        showLockStateUI(state)
        showDoubleTapStateUI(state)
        if (state.isBrightnessChanging) showBrightnessChangingStateUI(state)
        if (state.isVolumeChanging) showVolumeChangingStateUI(state)
        showResizeStateUI(state.resizeMode)
        updateUserRatingButton(state.isRatingOpened)
        updateUserRating(state.isRatingOpened, state.currentRating)
    }

    fun showErrorUIState(state: MovieVLCPlayerUIState)
    fun showOpeningStateUI(state: MovieVLCPlayerUIState)
    fun showBufferingStateUI(state: MovieVLCPlayerUIState)
    fun showReadyStateUI(state: MovieVLCPlayerUIState)
    fun showStoppedStateUI(state: MovieVLCPlayerUIState)
    fun showEndedStateUI(state: MovieVLCPlayerUIState)
    fun showDoubleTapStateUI(state: MovieVLCPlayerUIState)
    fun showBrightnessChangingStateUI(state: MovieVLCPlayerUIState)
    fun showVolumeChangingStateUI(state: MovieVLCPlayerUIState)
    fun showResizeStateUI(resizeMode: VLCResizeMode)
    fun showLockStateUI(state: MovieVLCPlayerUIState)
    fun updateUserRatingButton(isRatingOpened: Boolean)
    fun updateUserRating(isRatingOpened: Boolean, currentRating: Int?)
}
