/*
 * Yields a suspend lambda that pages favorite TV shows into tvShowAdapter until the fragment's
 * view is destroyed.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

internal val AllFavoriteFragment.observeTvShowFavorites
    get() = suspend {
        tvShowViewModel.loadFavoriteTvShows(pageSize = 10)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .collectLatest {
                // collectLatest cancels an unfinished submitData call when newer paging data
                // arrives.
                tvShowAdapter.submitData(it)
            }
    }
