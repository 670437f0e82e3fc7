/*
 * Adapts the shared AbsSearchResultFragment to TV shows with their own search and favorite view
 * models, a card grid adapter and a five-column grid. Clicking a result opens that show through
 * NavigationUtils.
 */
package io.norvaza.tvplayberry.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvplayberry.ui.viewholder.CardViewableViewHolder

class TvShowsSearchResultFragment :
        AbsSearchResultFragment<TvShow, CardViewableViewHolder<TvShow>>() {
    companion object {
        fun create(keyword: String = "") = TvShowsSearchResultFragment().also {
            it.keyword = keyword
        }

        private const val GRID_SIZE = 5
    }

    override val viewModel: SearchTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by viewModels { appViewModelFactory }

    /**
     * The adapter is built lazily on first use, and the same instance is kept for the fragment's
     * lifetime.
     */
    override val itemGridAdapter by lazy { CardViewableGridAdapter<TvShow>(true) }

    override val subtitleStringRes: Int = R.string.search_tvshow

    override fun onItemClick(item: TvShow) {
        // requireContext throws IllegalStateException if the fragment is not attached, whereas the
        // sport-event variant skips the click instead.
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override val gridSize: Int
        get() = GRID_SIZE
}
