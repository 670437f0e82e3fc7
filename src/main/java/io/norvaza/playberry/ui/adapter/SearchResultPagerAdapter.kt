/*
 * Supplies the search result pages, one fragment per SearchType. The position-to-type mapping
 * comes from SearchPagerAdapter, so page order follows the enum.
 */
package io.norvaza.playberry.ui.adapter

import androidx.fragment.app.Fragment

import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.ui.fragment.search.result.AbsSearchResultFragment
import io.norvaza.playberry.ui.fragment.search.result.LiveTvSearchResultFragment
import io.norvaza.playberry.ui.fragment.search.result.MovieSearchResultFragment
import io.norvaza.playberry.ui.fragment.search.result.SportEventSearchResultFragment
import io.norvaza.playberry.ui.fragment.search.result.TvShowSearchResultFragment

class SearchResultPagerAdapter(fragment: Fragment)
    : SearchPagerAdapter<AbsSearchResultFragment<*, *>>(fragment) {

    override fun createFragment(type: SearchType): AbsSearchResultFragment<*, *> {
        // The when is exhaustive with no else branch, so adding a SearchType breaks compilation
        // until a branch is added here. Each call creates a new fragment.
        return when (type) {
            SearchType.MOVIE -> MovieSearchResultFragment.create()
            SearchType.TV_SHOW -> TvShowSearchResultFragment.create()
            SearchType.LIVE_TV -> LiveTvSearchResultFragment.create()
            SearchType.SPORT_EVENT -> SportEventSearchResultFragment.create()
        }
    }
}
