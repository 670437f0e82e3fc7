/*
 * Starts two collectors in the given scope. Each cast item list sets the cast player on the view,
 * loads the items and plays them. A destroy signal finishes the activity.
 */
package io.norvaza.phonefakeplayer.ui

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewModelFlows(fragment: FakePlayerFragment) {
    launch {
        fragment.playedFakeFlowWrapper.castFakeFlow.collectLatest {
            fragment.binding?.playerView?.player = fragment.castViewModel.player as Player
            fragment.castViewModel.setMediaItems(it)
            fragment.castViewModel.play()
        }
    }
    launch {
        fragment.playedFakeFlowWrapper.destroyActivityFlow.collectLatest {
            // The safe call does nothing when the fragment has no activity.
            fragment.activity?.finish()
        }
    }
}
