/*
 * Watches the TV-show adapter's combined load states and hands its loaded items to the fragment,
 * tagged TV_SHOW, once pagingDataLoaded holds.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.paging.CombinedLoadStates
import io.norvaza.playberry.ui.adapter.favorite.TvShowFavoriteCardPagingDataAdapter
import io.norvaza.playberry.utils.pagingDataLoaded

internal class TvShowLoadStatesListener(private val fragment: AllFavoriteFragment, private val adapter: TvShowFavoriteCardPagingDataAdapter) : (CombinedLoadStates) -> Unit{
    override fun invoke(loadStates: CombinedLoadStates) {
        // Other load states are ignored. snapshot().items leaves out placeholders, so the fragment
        // gets only loaded TV-show items.
        if (loadStates.pagingDataLoaded) fragment.onDataLoaded(adapter.snapshot().items, AllFavoriteFragment.ContentType.TV_SHOW)
    }
}
