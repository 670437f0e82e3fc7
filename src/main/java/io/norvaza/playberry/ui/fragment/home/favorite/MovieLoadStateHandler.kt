/*
 * On each load state change of the movie favorites adapter, sends the adapter's loaded items to
 * the fragment as MOVIE content, but only when pagingDataLoaded holds.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.paging.CombinedLoadStates
import io.norvaza.playberry.ui.adapter.favorite.MovieFavoriteCardPagingDataAdapter
import io.norvaza.playberry.utils.pagingDataLoaded

class MovieLoadStateHandler(
    private val fragment: AllFavoriteFragment,
    private val adapter: MovieFavoriteCardPagingDataAdapter
) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        if (loadState.pagingDataLoaded) {
            fragment.onDataLoaded(adapter.snapshot().items, AllFavoriteFragment.ContentType.MOVIE)
        }
    }
}
