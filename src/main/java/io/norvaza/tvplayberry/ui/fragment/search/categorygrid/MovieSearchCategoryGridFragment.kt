/*
 * Adapts the abstract search category grid to movie results by overriding the search type,
 * subtitle resource and ViewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.R

class MovieSearchCategoryGridFragment : AbsSearchCategoryGridFragment<Movie>() {
    companion object {
        fun create() = MovieSearchCategoryGridFragment()
    }

    override val type = SearchType.MOVIE
    /**
     * Movies and TV shows show the genres subtitle, while live TV and sport events show the
     * categories one.
     */
    override val subtitleResId = R.string.search_subtitle_genres
    /**
     * Scoped to this fragment rather than its activity, so it lives as long as this fragment does.
     */
    override val viewModel by viewModels<SearchMovieCategoryViewModel>({ this }, factoryProducer = ::appViewModelFactory)
}
