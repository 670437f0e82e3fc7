/*
 * Supplies the search category-list pages, one fragment per SearchType. SearchPagerAdapter turns a
 * pager position into a type, and this class builds the matching fragment.
 */
package io.norvaza.playberry.ui.adapter

import androidx.fragment.app.Fragment

import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.ui.fragment.search.categorylist.AbsSearchCategoryListFragment
import io.norvaza.playberry.ui.fragment.search.categorylist.LiveTvSearchCategoryListFragment
import io.norvaza.playberry.ui.fragment.search.categorylist.MovieSearchCategoryListFragment
import io.norvaza.playberry.ui.fragment.search.categorylist.SportEventSearchCategoryListFragment
import io.norvaza.playberry.ui.fragment.search.categorylist.TvShowSearchCategoryListFragment

class SearchCategoryPagerAdapter(fragment: Fragment)
    : SearchPagerAdapter<AbsSearchCategoryListFragment<*>>(fragment) {

    override fun createFragment(type: SearchType): AbsSearchCategoryListFragment<*> {
        // The when has no else branch, so it must cover every SearchType, and a new enum value
        // will not compile until a branch is added. Each call builds a new fragment through
        // create().
        return when (type) {
            SearchType.MOVIE -> MovieSearchCategoryListFragment.create()
            SearchType.TV_SHOW -> TvShowSearchCategoryListFragment.create()
            SearchType.LIVE_TV -> LiveTvSearchCategoryListFragment.create()
            SearchType.SPORT_EVENT -> SportEventSearchCategoryListFragment.create()
        }
    }
}
