/*
 * Starts six sibling coroutines in the receiver scope, so they all run concurrently and stop when
 * that scope is cancelled.
 */
package io.norvaza.phoneliveplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.initViewModelJobs(fragment: LivePlayerFragment) {
    launch { viewModelJob1(fragment) }
    launch { viewModelJob2(fragment) }
    launch { viewModelJob3(fragment) }
    launch { viewModelJob4(fragment) }
    launch { viewModelJob5(fragment) }
    launch { fragment.liveMediaViewModel.subscribePositionActionFlow(positionActionListener(fragment)) }
}
