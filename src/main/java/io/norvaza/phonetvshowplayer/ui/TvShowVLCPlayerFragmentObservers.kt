/*
 * Starts two coroutines in the receiver scope that run the fragment's episode-state and
 * player-state observers side by side, so neither waits on the other.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewModelObservers(fragment: TvShowVLCPlayerFragment) {
    launch {
        fragment.observeEpisodeState()
    }

    launch {
        fragment.observePlayerState()
    }
}
