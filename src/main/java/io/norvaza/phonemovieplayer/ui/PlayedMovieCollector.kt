/*
 * Starts two collectors in the given scope: one hands each played download to the cast player, and
 * the other pushes movie media into the fragment.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PlayedMovieCollector(
    private val fragment: MoviePlayerFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Casts each newly played download and starts playback on the cast player
        scope.launch {
            fragment.playedMovieFlowWrapper.castMovieFlow.collectLatest { download ->
                fragment.binding?.playerView?.player = fragment.castViewModel.player
                fragment.castViewModel.setMediaItem(download)
                fragment.castViewModel.play()
            }
        }

        // This runs in its own coroutine, so media updates are collected alongside cast downloads.
        scope.launch {
            fragment.mediaViewModel.movieFragmentMediaFlow.collectLatest { media ->
                fragment.updateMovieMedia(media)
            }
        }
    }
}
