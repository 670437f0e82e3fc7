/*
 * Loads favorite live TV channels ten per page, in the live view model's current sort order, and
 * feeds them into the fragment's live TV adapter.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

class LiveTvFavoriteCollector(private val fragment: AllFavoriteFragment) {
    /**
     * Suspends while it collects. Collection pauses when the view lifecycle drops below CREATED,
     * and collectLatest cancels an unfinished submit when newer paging data arrives.
     */
    suspend fun collect() {
        fragment.liveViewModel.loadFavoriteLiveTvs(
            sortType = fragment.liveViewModel.sortType,
            pageSize = 10
        )
            .flowWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            )
            .collectLatest(LiveTvPagingSubmitter(fragment)::invoke)
    }
}
