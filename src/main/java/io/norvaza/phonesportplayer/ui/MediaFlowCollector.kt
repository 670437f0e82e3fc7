/*
 * A suspending callback that forwards each media state from the media view model's flow to the
 * fragment.
 */
package io.norvaza.phonesportplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MediaFlowCollector(
    private val fragment: SportVLCPlayerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends for as long as the flow keeps emitting, so the calling coroutine stays
        // here.
        fragment.mediaViewModel.sportFragmentMediaFlow
            .collectLatest { mediaStates ->
                fragment.updateSportMedia(mediaStates)
            }
    }
}
