/*
 * Maps each search type to the drawable and string resources its search tab shows as an icon and
 * as a hint.
 */
package io.norvaza.playberry.ui.fragment.search

import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R

/**
 * The when has no else branch, so any new SearchType constant must be mapped here and in hintResId
 * before this compiles.
 */
val SearchType.iconResId: Int
    get() = when (this) {
        SearchType.MOVIE -> R.drawable.ic_movie
        SearchType.TV_SHOW -> R.drawable.ic_subscriptions
        SearchType.LIVE_TV -> R.drawable.ic_live_tv
        SearchType.SPORT_EVENT -> R.drawable.ic_sports_basketball
    }

val SearchType.hintResId: Int
    get() = when (this) {
        SearchType.MOVIE -> R.string.search_movie
        SearchType.TV_SHOW -> R.string.search_tvshow
        SearchType.LIVE_TV -> R.string.search_livetv
        SearchType.SPORT_EVENT -> R.string.search_sportevent
    }
