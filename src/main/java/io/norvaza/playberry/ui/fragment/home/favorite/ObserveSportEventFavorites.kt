/*
 * Yields a suspend lambda that pages favorite sport events into sportEventAdapter until the view
 * is destroyed.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

internal val AllFavoriteFragment.observeSportEventFavorites
    get() = suspend {
        sportViewModel.loadFavoriteSportEvents(10)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .collectLatest {
                // collectLatest cancels an unfinished submitData call when newer paging data
                // arrives.
                sportEventAdapter.submitData(it)
            }
    }
