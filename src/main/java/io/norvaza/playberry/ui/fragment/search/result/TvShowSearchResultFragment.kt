/*
 * Specializes the generic search-result screen for TV shows. It supplies TV-show search and
 * favorite-update view models from appViewModelFactory, a card grid adapter typed to TvShow, the
 * TV_SHOW search type and a three-column grid. A click on a result opens that show through
 * NavigationUtils.gotoTvShow instead of starting playback.
 */
package io.norvaza.playberry.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.CardViewableGridAdapter
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.viewholder.CardViewableViewHolder
import io.norvaza.playberry.utils.objects.NavigationUtils

class TvShowSearchResultFragment : AbsSearchResultFragment<TvShow, CardViewableViewHolder<TvShow>>() {

    companion object {
        private const val GRID_SIZE = 3

        fun create(): TvShowSearchResultFragment {
            return TvShowSearchResultFragment()
        }
    }

    override val title: Int
        get() = R.string.search_tvshow

    override val viewModel: SearchTvShowViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by viewModels { appViewModelFactory }

    /**
     * With lazy, one adapter is built per fragment and reused on every access.
     */
    override val itemGridAdapter by lazy { CardViewableGridAdapter<TvShow>() }

    override val type: SearchType
        get() = SearchType.TV_SHOW

    override val gridSize: Int
        get() = GRID_SIZE

    override fun onItemClick(item: TvShow) {
        // Navigation happens only inside the ifNetworkConnected block, using the value that block
        // passes in as it.
        ifNetworkConnected {
            NavigationUtils.gotoTvShow(it, item)
        }
    }

}
