/*
 * Yields a suspend lambda that pages favorite movies into movieAdapter until the fragment's view
 * is destroyed.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

internal val AllFavoriteFragment.observeMovieFavorites
    get() = suspend {
        movieViewModel.loadFavoriteMovies(pageSize = 10)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .collectLatest {
                // collectLatest cancels an unfinished submitData call when newer paging data
                // arrives.
                movieAdapter.submitData(it)
            }
    }
