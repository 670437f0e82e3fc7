/*
 * Fills in the movie parts of AbsSearchResultFragment: the search and favorite-update view models,
 * a generic card grid adapter typed to Movie, the title, the grid size and the search type. A
 * tapped movie opens the movie screen, but only through the network check.
 */
package io.norvaza.playberry.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.CardViewableGridAdapter
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.viewholder.CardViewableViewHolder
import io.norvaza.playberry.utils.objects.NavigationUtils

class MovieSearchResultFragment : AbsSearchResultFragment<Movie, CardViewableViewHolder<Movie>>() {

    /**
     * Made lazily by appViewModelFactory and scoped to this fragment.
     */
    override val viewModel: SearchMovieViewModel by viewModels { appViewModelFactory }

    override val type: SearchType
        get() = SearchType.MOVIE

    override fun onItemClick(item: Movie) {
        // gotoMovie is called only from inside the ifNetworkConnected block, whose it is its first
        // argument.
        ifNetworkConnected {
            NavigationUtils.gotoMovie(it, item)
        }
    }

    override val favoriteViewModel: UpdateFavoriteMovieViewModel by viewModels { appViewModelFactory }

    /**
     * The shared card adapter is typed to Movie here and created once on first use.
     */
    override val itemGridAdapter: CardViewableGridAdapter<Movie> by lazy {
        CardViewableGridAdapter()
    }

    override val title: Int = R.string.search_movie

    /**
     * Movies use 3 here, one more than the live TV results.
     */
    override val gridSize: Int = GRID_SIZE
    companion object {
        private const val GRID_SIZE = 3

        /**
         * Takes no arguments and returns a new instance on each call.
         */
        fun create(): MovieSearchResultFragment {
            return MovieSearchResultFragment()
        }
    }
}
