/*
 * Adapts the generic search category list to live TV: the overrides give the base fragment its
 * item type, search type, subtitle and view model.
 */
package io.norvaza.playberry.ui.fragment.search.categorylist

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R

class LiveTvSearchCategoryListFragment : AbsSearchCategoryListFragment<LiveTv>() {
    companion object {
        fun create() = LiveTvSearchCategoryListFragment()
    }

    override val type get() = SearchType.LIVE_TV

    override val subtitleResId get() = R.string.search_subtitle_categories

    /**
     * Built lazily on first access by appViewModelFactory and kept in this fragment's
     * ViewModelStore.
     */
    override val viewModel by viewModels<SearchLiveTvCategoryViewModel> { appViewModelFactory }
}
