/*
 * Maps a search type to the fragment that displays it. One function picks the category grid for
 * the type, and the other builds the result list for a given keyword. Both return exhaustive when
 * expressions over SearchType, so adding a new type stops compilation until each function handles
 * it. Both functions give the ALL type the movie variant.
 */
package io.norvaza.tvplayberry.ui.fragment.search

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.ui.fragment.search.categorygrid.AbsSearchCategoryGridFragment
import io.norvaza.tvplayberry.ui.fragment.search.categorygrid.LiveTvSearchCategoryGridFragment
import io.norvaza.tvplayberry.ui.fragment.search.categorygrid.MovieSearchCategoryGridFragment
import io.norvaza.tvplayberry.ui.fragment.search.categorygrid.SportEventSearchCategoryGridFragment
import io.norvaza.tvplayberry.ui.fragment.search.categorygrid.TvShowsSearchCategoryGridFragment
import io.norvaza.tvplayberry.ui.fragment.search.result.AbsSearchResultFragment
import io.norvaza.tvplayberry.ui.fragment.search.result.LiveTvSearchResultFragment
import io.norvaza.tvplayberry.ui.fragment.search.result.MovieSearchResultFragment
import io.norvaza.tvplayberry.ui.fragment.search.result.SportEventSearchResultFragment
import io.norvaza.tvplayberry.ui.fragment.search.result.TvShowsSearchResultFragment

fun getCategorySearchFragment(type: SearchType): AbsSearchCategoryGridFragment<*> {
    return when(type) {
        // ALL has no grid of its own, so it shares the movie category grid.
        SearchType.MOVIE, SearchType.ALL -> MovieSearchCategoryGridFragment.create()
        SearchType.TV_SHOW -> TvShowsSearchCategoryGridFragment.create()
        SearchType.SPORT_EVENT -> SportEventSearchCategoryGridFragment.create()
        SearchType.LIVE_TV -> LiveTvSearchCategoryGridFragment.create()
    }
}

/**
 * The keyword goes straight to the chosen fragment's create factory. The return type leaves the
 * adapter's view holder type as an out-projected wildcard, so any of the four result fragments
 * fits.
 */
fun getResultSearchFragment(type: SearchType, keyword: String): AbsSearchResultFragment<*, out PagingAdapter.ViewHolder<*>> {
    return when(type) {
        // As with the grid, ALL falls back to movie results.
        SearchType.MOVIE, SearchType.ALL -> MovieSearchResultFragment.create(keyword)
        SearchType.TV_SHOW -> TvShowsSearchResultFragment.create(keyword)
        SearchType.SPORT_EVENT -> SportEventSearchResultFragment.create(keyword)
        SearchType.LIVE_TV -> LiveTvSearchResultFragment.create(keyword)
    }
}
