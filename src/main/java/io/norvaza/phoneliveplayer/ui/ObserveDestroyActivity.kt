/*
 * Finishes the hosting activity when signalled; does nothing once the fragment is detached.
 */
package io.norvaza.phoneliveplayer.ui

internal suspend fun LivePlayerFragment.observeDestroyActivity() {
    liveMediaViewModel.subscribeDestroyActivityFlow {
        activity?.finish()
    }
}
