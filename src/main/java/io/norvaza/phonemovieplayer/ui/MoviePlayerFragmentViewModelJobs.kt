/*
 * Starts the fragment's view-model setup coroutines and finishes the host activity whenever a
 * destroy request is emitted.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CoroutineScope.initViewModelJobs(fragment: MoviePlayerFragment) {
    // The two launches run as sibling coroutines, so neither waits for the other and cancelling
    // the scope stops both.
    launch { initViewModelsFirst(fragment) }
    launch { initViewModelsSecond(fragment) }
}

suspend fun observeDestroyActivity(fragment: MoviePlayerFragment) {
    fragment.playedMovieFlowWrapper.destroyActivityFlow.collectLatest {
        // activity is null once the fragment is detached, and finish is skipped then.
        fragment.activity?.finish()
    }
}
