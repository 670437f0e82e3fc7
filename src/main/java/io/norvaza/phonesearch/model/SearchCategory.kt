/*
 * Search tabs, each paired with a numeric index and a string resource for its title.
 */
package io.norvaza.phonesearch.model

import io.norvaza.phonesearch.R

enum class SearchCategory(val index: Int, val titleRes: Int) {
    ALL(0, R.string.search_all),
    MOVIES(1, R.string.search_movie),
    TV_SHOWS(2, R.string.search_tvshow),
    SPORT(3, R.string.search_sport),
    LIVE_TV(4, R.string.search_livetv),
}
