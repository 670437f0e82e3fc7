/*
 * Fills in the movie-specific parts of AbsCategoryCoordinatorFragment: the view models, the stream
 * of category lists, and factories for the section fragment and the per-category grid fragment.
 * The home view model is scoped to this fragment. The favorite view model is scoped to the
 * activity, so other fragments in the same activity get the same instance. Both view models are
 * built by appViewModelFactory.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.playberry.ui.fragment.home.coordinator.grid.MovieGridFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.section.MovieSectionFragment
import kotlinx.coroutines.flow.Flow

class MovieCoordinatorFragment : AbsCategoryCoordinatorFragment<Movie>() {

    override val homeViewModel by viewModels<HomeMovieViewModel> { appViewModelFactory }
    override val favoriteViewModel by activityViewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }

    override fun getCategoriesFlow(): Flow<List<Category>> {
        return homeViewModel.categoriesFlow
    }

    override fun getSectionFragment(): MovieSectionFragment {
        return MovieSectionFragment.create()
    }

    override fun getGridFragment(category: Category): MovieGridFragment {
        return MovieGridFragment.create(category)
    }

    companion object {
        fun create(): MovieCoordinatorFragment {
            return MovieCoordinatorFragment()
        }
    }
}
