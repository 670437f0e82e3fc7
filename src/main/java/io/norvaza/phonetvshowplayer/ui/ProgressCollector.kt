/*
 * Sends each progress value from the player view model to the fragment's updateProgressPosition.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ProgressCollector(private val fragment: TvShowVLCPlayerFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // This suspends until the flow ends or the calling coroutine is cancelled.
        fragment.playerViewModel.progress.collectLatest {
            fragment.updateProgressPosition(it)
        }
    }
}
