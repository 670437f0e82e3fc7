/*
 * Applies cast UI state to the fragment, but only while casting is active.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreplayer.stateflow.TvShowCastUIState

private fun TvShowPlayerFragment.onCastUiState(state: TvShowCastUIState) {
    if (castViewModel.isCasting) updateCastUI(state)
}
