/*
 * Shows movie search results as cards in a five-column grid. It gives the shared search-result
 * base a movie search view model, a movie favourite view model and a card adapter. A click on a
 * card hands that movie to NavigationUtils.gotoMovie.
 */
package io.norvaza.tvplayberry.ui.fragment.search.result

import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvplayberry.ui.viewholder.CardViewableViewHolder

class MovieSearchResultFragment : AbsSearchResultFragment<Movie, CardViewableViewHolder<Movie>>() {
    companion object {
        /**
         * Builds the fragment and assigns the search keyword on the new instance before returning
         * it.
         */
        fun create(keyword: String = ""): MovieSearchResultFragment {
            return MovieSearchResultFragment().apply {
                this.keyword = keyword
            }
        }

        private const val GRID_SIZE = 5
    }

    override val gridSize: Int = GRID_SIZE

    override val viewModel by viewModels<SearchMovieViewModel>(factoryProducer = { appViewModelFactory })
    override val favoriteViewModel by viewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }

    /**
     * Created lazily, so the card adapter is built on its first access.
     */
    override val itemGridAdapter by lazy { CardViewableGridAdapter<Movie>(true) }

    @StringRes
    override val subtitleStringRes: Int = R.string.search_movie

    override fun onItemClick(item: Movie) {
        // requireContext throws if the fragment is not attached, whereas the live-TV result
        // fragment ignores the click in that case.
        NavigationUtils.gotoMovie(requireContext(), item)
    }
}
