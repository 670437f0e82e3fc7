/*
 * Adapts the abstract search category grid to TV show results by overriding the search type,
 * subtitle resource and ViewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.R

class TvShowsSearchCategoryGridFragment : AbsSearchCategoryGridFragment<TvShow>() {
    companion object {
        fun create() = TvShowsSearchCategoryGridFragment()
    }

    /**
     * The search type is TV_SHOW, which differs in form from the class name TvShows.
     */
    override val type = SearchType.TV_SHOW
    override val subtitleResId = R.string.search_subtitle_genres
    /**
     * Resolved lazily through appViewModelFactory and scoped to this fragment, so it must not be
     * read before the fragment is attached.
     */
    override val viewModel by viewModels<SearchTvShowCategoryViewModel>({ this }, factoryProducer = ::appViewModelFactory)
}
