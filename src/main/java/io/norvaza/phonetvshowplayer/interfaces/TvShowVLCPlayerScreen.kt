/*
 * Turns one player state into screen updates: updatePlayerStateUI shows at most one playback-phase
 * view, then refreshes the lock, double-tap, resize and rating views on every call. Brightness and
 * volume views are shown only while their flags are set; implementers supply just the hooks.
 */
package io.norvaza.phonetvshowplayer.interfaces

import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode

interface TvShowVLCPlayerScreen {

    fun updatePlayerStateUI(state: TvShowVLCPlayerUIState) {
        // Any error except NETWORK overrides the phase flags; a NETWORK error falls through, so a
        // buffering state with a NETWORK error still shows buffering.
        if (state.error != PlayerError.NO_ERROR && state.error != PlayerError.NETWORK) showErrorUIState(state)
        else {
            // The first true flag in this order wins; if none is set, no phase view is updated.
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
        // These run after either branch, error included, so they must handle error states.
        showLockStateUI(state)
        showDoubleTapStateUI(state)
        if (state.isBrightnessChanging) showBrightnessChangingStateUI(state)
        if (state.isVolumeChanging) showVolumeChangingStateUI(state)
        showResizeStateUI(state.resizeMode)
        updateUserRatingButton(state.isRatingOpened)
        updateUserRating(state.isRatingOpened, state.currentRating)
    }

    fun showErrorUIState(state: TvShowVLCPlayerUIState)
    fun showOpeningStateUI(state: TvShowVLCPlayerUIState)
    fun showBufferingStateUI(state: TvShowVLCPlayerUIState)
    fun showReadyStateUI(state: TvShowVLCPlayerUIState)
    fun showStoppedStateUI(state: TvShowVLCPlayerUIState)
    fun showEndedStateUI(state: TvShowVLCPlayerUIState)
    fun showDoubleTapStateUI(state: TvShowVLCPlayerUIState)
    fun showBrightnessChangingStateUI(state: TvShowVLCPlayerUIState)
    fun showVolumeChangingStateUI(state: TvShowVLCPlayerUIState)
    fun showResizeStateUI(resizeMode: VLCResizeMode)
    fun showLockStateUI(state: TvShowVLCPlayerUIState)
    fun updateUserRatingButton(isRatingOpened: Boolean)
    fun updateUserRating(isRatingOpened: Boolean, currentRating: Int?)
}
