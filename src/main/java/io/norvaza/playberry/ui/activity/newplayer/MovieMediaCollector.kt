/*
 * Routes both movie-data and movie-media emissions from the view model into the activity's single
 * updateVideoData method, so either source can refresh the player.
 */
package io.norvaza.playberry.ui.activity.newplayer

import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Both flows are collected concurrently, each in its own coroutine.
fun CoroutineScope.collectMovieMedia(
    activity: PlayerActivity,
    viewModel: MovieMediaViewModel
) {
    launch {
        // collectLatest restarts the block on each new value, cancelling a previous update that is
        // still suspended.
        viewModel.movieDataFlow.collectLatest { states ->
            activity.updateVideoData(states)
        }
    }
    launch {
        viewModel.movieMediaFlow.collectLatest { states ->
            activity.updateVideoData(states)
        }
    }
}
