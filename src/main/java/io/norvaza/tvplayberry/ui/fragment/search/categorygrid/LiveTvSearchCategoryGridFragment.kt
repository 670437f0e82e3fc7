/*
 * Adapts the abstract search category grid to live TV results by overriding the search type,
 * subtitle resource and ViewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.R

class LiveTvSearchCategoryGridFragment : AbsSearchCategoryGridFragment<LiveTv>() {
    companion object {
        /**
         * Builds a new fragment with no arguments bundle.
         */
        fun create() = LiveTvSearchCategoryGridFragment()
    }

    override val type = SearchType.LIVE_TV
    override val subtitleResId = R.string.search_subtitle_categories
    /**
     * Created lazily on first read through appViewModelFactory, and scoped to this fragment via
     * the { this } owner, so it must not be read before the fragment is attached.
     */
    override val viewModel by viewModels<SearchLiveTvCategoryViewModel>({ this }, factoryProducer = ::appViewModelFactory)
}
