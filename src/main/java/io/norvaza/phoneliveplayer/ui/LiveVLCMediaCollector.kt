/*
 * Starts three coroutines in the given scope that feed the fragment's live media, EPG and
 * timer-state flows into its matching UI update methods.
 */
package io.norvaza.phoneliveplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveVLCMediaCollector(val fragment: LiveVLCPlayerFragment) {

    /**
     * Returns as soon as the three coroutines are launched; each runs until its flow ends or the
     * scope is cancelled, and collectLatest drops an unfinished update when a newer value arrives.
     */
    suspend fun collect(scope: CoroutineScope) {

        // Live Media
        scope.launch {
            fragment.mediaViewModel.liveFragmentMediaFlow.collectLatest { states ->
                fragment.updateLiveMedia(states)
            }
        }

        // LiveEpg
        scope.launch {
            fragment.mediaViewModel.liveTvEpgFlow.collectLatest { states ->
                fragment.updateLiveTvEpgData(states)
            }
        }

        // Timer UI
        scope.launch {
            // show timer state
            fragment.playerViewModel.timerStateFlow.collectLatest {
                fragment.showTimerStateUI(it)
            }

        }
    }

}
