/*
 * Fills in the live TV parts of AbsSearchResultFragment: the search and favorite-update view
 * models, the grid adapter, the title, the grid size and the search type. A tapped channel opens
 * its details screen, but only through the network check.
 */
package io.norvaza.playberry.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.LiveTvGridAdapter
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.viewholder.LiveTvGridItemViewHolder
import io.norvaza.playberry.utils.objects.NavigationUtils

class LiveTvSearchResultFragment : AbsSearchResultFragment<LiveTv, LiveTvGridItemViewHolder>() {

    /**
     * Made lazily by the shared factory and scoped to this fragment.
     */
    override val viewModel: SearchLiveTvViewModel by viewModels { appViewModelFactory }

    override val type: SearchType
        get() = SearchType.LIVE_TV

    override fun onItemClick(item: LiveTv) {
        // The navigation runs only inside the ifNetworkConnected block, which supplies the first
        // argument to gotoChannelDetails.
        ifNetworkConnected {
            NavigationUtils.gotoChannelDetails(it, item)
        }
    }

    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * Built on first access and reused afterwards, so every read gets the same adapter.
     */
    override val itemGridAdapter: LiveTvGridAdapter by lazy {
        LiveTvGridAdapter()
    }

    override val title: Int = R.string.search_livetv

    /**
     * Live TV uses 2 here, while the movie results use 3.
     */
    override val gridSize: Int = GRID_SIZE

    companion object {
        private const val GRID_SIZE = 2

        /**
         * Takes no arguments and returns a new instance on each call.
         */
        fun create(): LiveTvSearchResultFragment {
            return LiveTvSearchResultFragment()
        }
    }
}
