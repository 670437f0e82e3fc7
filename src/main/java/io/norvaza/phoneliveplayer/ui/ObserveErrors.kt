/*
 * Passes each error the view model emits to the fragment's handleError.
 */
package io.norvaza.phoneliveplayer.ui

internal suspend fun LivePlayerFragment.observeErrors() {
    liveMediaViewModel.subscribeErrorFlow { error ->
        handleError(error)
    }
}
