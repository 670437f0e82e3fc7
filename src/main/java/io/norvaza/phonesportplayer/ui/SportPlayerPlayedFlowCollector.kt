/*
 * Suspends while collecting the destroy-activity flow and finishes the host activity on each
 * emission. The null-safe activity call means a detached fragment does nothing.
 */
package io.norvaza.phonesportplayer.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

class SportPlayerPlayedFlowCollector(
    private val fragment: SportPlayerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            playedSportFlowWrapper.destroyActivityFlow.collectLatest {
                activity?.finish()
            }
        }
    }
}
