/*
 * Sends each live media state list the view model emits to updateLiveMedia, favouring the latest
 * one.
 */
package io.norvaza.phoneliveplayer.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LivePlayerFragment.observeLiveMedia() {
    liveMediaViewModel.liveFragmentMediaFlow.collectLatest { dataUiStateList ->
        updateLiveMedia(dataUiStateList)
    }
}
