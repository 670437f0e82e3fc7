/*
 * Feeds cast player states to the fragment's cast UI while casting is active.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CastStateCollector(
    private val fragment: MoviePlayerFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.castViewModel.castPlayerStateFlow.collectLatest { state ->
            if (fragment.castViewModel.isCasting()) {
                fragment.updateCastUI(state)
            }
        }
    }
}
