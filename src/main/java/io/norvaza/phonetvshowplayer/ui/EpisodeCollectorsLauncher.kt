/*
 * Starts two collectors in the given scope: one plays each cast episode on the cast player, the
 * other forwards episode media to the fragment.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun TvShowPlayerFragment.launchEpisodeCollectors(scope: CoroutineScope) {
    scope.launch {
        // collectLatest cancels an unfinished block when a newer episode arrives.
        playedTvShowFlowWrapper.castEpisodeFlow.collectLatest { tvShowTitleDownload ->
            binding?.playerView?.player = castViewModel.player

            castViewModel.setMediaItem(tvShowTitleDownload)
            castViewModel.play()
        }
    }
    scope.launch {
        mediaViewModel.fragmentEpisodeMediaFlow.collectLatest(::updateEpisodeMedia)
    }
}
