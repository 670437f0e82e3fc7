package io.norvaza.playberry.ui.fragment.home.coordinator

import androidx.fragment.app.viewModels

import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.playberry.ui.fragment.home.grid.MovieGridFragment
import io.norvaza.playberry.ui.fragment.home.section.MovieSectionFragment

/**
 * Movie coordinator: builds a movie grid child for one category and a movie section child.
 */
class MovieCategoryCoordinatorFragment : AbsCategoryCoordinatorFragment<Movie>() {

    override val viewModel by viewModels<HomeMovieViewModel> { appViewModelFactory }

    override fun getGridFragment(category: Category): MovieGridFragment =
        MovieGridFragment.create(category)

    override fun getSectionFragment(): MovieSectionFragment =
        MovieSectionFragment.create()

    companion object {

        fun create() = MovieCategoryCoordinatorFragment()
    }
}
