/*
 * Watches the sport-event adapter's combined load states and hands its loaded items to the
 * fragment, tagged SPORT_EVENT, once pagingDataLoaded holds.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.paging.CombinedLoadStates
import io.norvaza.playberry.ui.adapter.favorite.SportEventFavoritePagingDataAdapter
import io.norvaza.playberry.utils.pagingDataLoaded

internal class SportEventLoadStatesListener(private val fragment: AllFavoriteFragment, private val adapter: SportEventFavoritePagingDataAdapter) : (CombinedLoadStates) -> Unit{
    override fun invoke(loadStates: CombinedLoadStates) {
        // Other load states are ignored. snapshot().items leaves out placeholders, so the fragment
        // gets only items that are actually loaded.
        if (loadStates.pagingDataLoaded) fragment.onDataLoaded(adapter.snapshot().items, AllFavoriteFragment.ContentType.SPORT_EVENT)
    }
}
