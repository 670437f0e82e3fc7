/*
 * Passes each episode media value from the fragment's view model flow to updateEpisodeMedia.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class EpisodeMediaCollector(private val fragment: TvShowVLCPlayerFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished update once a newer value arrives.
        fragment.mediaViewModel.fragmentEpisodeMediaFlow.collectLatest {
            fragment.updateEpisodeMedia(it)
        }
    }
}
