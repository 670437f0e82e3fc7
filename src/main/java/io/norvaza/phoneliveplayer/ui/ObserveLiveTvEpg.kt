/*
 * Sends each EPG state list the view model emits to updateLiveTvEpgData, favouring the latest one.
 */
package io.norvaza.phoneliveplayer.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LivePlayerFragment.observeLiveTvEpg() {
    liveMediaViewModel.liveTvEpgFlow.collectLatest { dataUiStates ->
        updateLiveTvEpgData(dataUiStates)
    }
}
