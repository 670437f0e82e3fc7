/*
 * Starts two sibling coroutines in the caller's scope, one for the fragment's cast commands and
 * one for cast player states.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeCastViewModels(
    fragment: TvShowPlayerFragment
) {
    launch { fragment.castViewModelCommands() }
    launch {
        // collectLatest cancels handling of a state still running when a newer state arrives.
        fragment.castViewModel.castPlayerStateFlow.collectLatest(fragment.castPlayerStateHandler())
    }
}
