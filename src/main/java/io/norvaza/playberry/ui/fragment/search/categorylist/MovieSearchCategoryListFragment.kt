/*
 * Adapts the generic search category list to movies, with overrides for the item type, search
 * type, view model and subtitle.
 */
package io.norvaza.playberry.ui.fragment.search.categorylist

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R

class MovieSearchCategoryListFragment : AbsSearchCategoryListFragment<Movie>() {
    companion object {
        fun create() = MovieSearchCategoryListFragment()
    }

    override val type get() = SearchType.MOVIE

    /**
     * Movies show the genres subtitle, as TV shows do, while live TV and sport events show
     * categories.
     */
    override val subtitleResId get() = R.string.search_subtitle_genres

    override val viewModel by viewModels<SearchMovieCategoryViewModel> { appViewModelFactory }
}
