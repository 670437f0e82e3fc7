/*
 * Starts two coroutines in the caller's scope: one finishes the host activity whenever the destroy
 * flow emits, and the other replays the show on each non-null replay value.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observePlayedTvShowFlows(
    fragment: TvShowPlayerFragment
) {
    launch {
        fragment.playedTvShowFlowWrapper.destroyActivityFlow.collectLatest {
            fragment.activity?.finish()
        }
    }
    launch {
        fragment.playedTvShowFlowWrapper.replayFlow.collectLatest {
            if (it != null) fragment.replayTvShow()
        }
    }
}
