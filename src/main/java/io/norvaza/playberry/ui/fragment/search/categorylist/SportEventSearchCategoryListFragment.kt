/*
 * Adapts the generic search category list to sport events through overrides for the item type,
 * search type, subtitle and view model.
 */
package io.norvaza.playberry.ui.fragment.search.categorylist

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R

class SportEventSearchCategoryListFragment : AbsSearchCategoryListFragment<SportEvent>() {
    companion object {
        /**
         * Returns a new instance and sets no arguments bundle, so its type, subtitle and view
         * model come only from the overrides.
         */
        fun create() = SportEventSearchCategoryListFragment()
    }

    override val type get() = SearchType.SPORT_EVENT

    override val subtitleResId get() = R.string.search_subtitle_categories

    override val viewModel by viewModels<SearchSportEventCategoryViewModel> { appViewModelFactory }
}
