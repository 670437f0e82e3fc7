/*
 * Plugs movie types into the category coordinator. It supplies a home view model scoped to this
 * fragment and a favourite view model shared across the host activity. Categories come from the
 * home view model's flow. Each category gets a new movie grid fragment, and there is one section
 * fragment.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.playberry.ui.fragment.home.grid.MovieGridFragment
import io.norvaza.playberry.ui.fragment.home.section.MovieSectionFragment
import kotlinx.coroutines.flow.Flow

class MovieCategoryCoordinatorFragment : AbsCategoryCoordinatorFragment<Movie>() {

    override val homeViewModel by viewModels<HomeMovieViewModel> { appViewModelFactory }
    /**
     * activityViewModels scopes this to the activity, so fragments in the same activity that ask
     * for it get one shared instance.
     */
    override val favoriteViewModel by activityViewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }

    override fun getCategoriesFlow(): Flow<List<Category>> = homeViewModel.categoriesFlow

    /**
     * Builds a fresh fragment on every call, so callers own the instance they receive.
     */
    override fun getGridFragment(category: Category): MovieGridFragment =
        MovieGridFragment.create(category)

    override fun getSectionFragment(): MovieSectionFragment =
        MovieSectionFragment.create()

    companion object {

        fun create() = MovieCategoryCoordinatorFragment()
    }
}
