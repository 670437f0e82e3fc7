/*
 * Adapts the generic search category list to TV shows, with overrides for the item type, search
 * type, subtitle and view model.
 */
package io.norvaza.playberry.ui.fragment.search.categorylist

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R

class TvShowSearchCategoryListFragment : AbsSearchCategoryListFragment<TvShow>() {
    companion object {
        fun create() = TvShowSearchCategoryListFragment()
    }

    override val type get() = SearchType.TV_SHOW

    /**
     * TV shows use the genres subtitle, as movies do.
     */
    override val subtitleResId get() = R.string.search_subtitle_genres

    /**
     * Created on first access through appViewModelFactory and scoped to this fragment.
     */
    override val viewModel by viewModels<SearchTvShowCategoryViewModel> { appViewModelFactory }
}
