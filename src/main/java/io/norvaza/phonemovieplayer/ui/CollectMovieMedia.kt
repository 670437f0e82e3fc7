/*
 * Suspends while it collects the movie media flow, passing each latest value to updateMovieMedia.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun MovieVLCPlayerFragment.collectMovieMedia() {
    mediaViewModel.movieFragmentMediaFlow.collectLatest {
        updateMovieMedia(it)
    }
}
