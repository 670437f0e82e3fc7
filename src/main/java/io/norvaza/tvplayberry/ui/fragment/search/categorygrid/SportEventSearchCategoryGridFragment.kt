/*
 * Adapts the abstract search category grid to sport event results by overriding the search type,
 * subtitle resource and ViewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.search.categorygrid

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.R

class SportEventSearchCategoryGridFragment : AbsSearchCategoryGridFragment<SportEvent>() {
    companion object {
        /**
         * Builds a new fragment with no arguments bundle.
         */
        fun create() = SportEventSearchCategoryGridFragment()
    }

    override val type = SearchType.SPORT_EVENT
    override val subtitleResId = R.string.search_subtitle_categories
    /**
     * Resolved lazily on first access through appViewModelFactory, with this fragment as the
     * ViewModelStore owner, so each fragment instance keeps its own ViewModel.
     */
    override val viewModel by viewModels<SearchSportEventCategoryViewModel>({ this }, factoryProducer = ::appViewModelFactory)
}
