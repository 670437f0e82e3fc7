/*
 * Grid of movies for one category, with its view model built by the app's factory. create sets the
 * category and search flag on a new instance. initViewModels turns that category into a positional
 * data source for initAdapter, and checkFavoriteRemove refreshes one buffered movie in the
 * adapter.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.home

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsMovieGridFragment

class HomeMovieGridFragment  : AbsMovieGridFragment() {
    override val viewModel by viewModels<HomeMovieViewModel> {
        appViewModelFactory
    }

    companion object {
        fun create(
            category: Category,
            isSearchCategory: Boolean = false
        ): HomeMovieGridFragment {
            return HomeMovieGridFragment().apply {
                this.category = category
                this.isSearchCategory = isSearchCategory
            }
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        // A null category leaves the adapter without a data source.
        category?.let {
            val dataSource = viewModel.getPositionalDataSource(it, true)
            initAdapter(dataSource)
        }
    }

    override fun checkFavoriteRemove() {
        (buffer.get("MOVIE_FAVORITE_REMOVE_ITEM") as? Movie)?.let {
            itemAdapter?.update(it)
        }
    }
}
