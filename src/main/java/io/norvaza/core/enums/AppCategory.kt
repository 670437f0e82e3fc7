/*
 * Enumerates app sections, each pairing a title string resource with a shorter section title
 * resource.
 */
package io.norvaza.core.enums

import io.norvaza.core.R

enum class AppCategory(
    val titleResId: Int,
    val shortTitleResId: Int
) {
    MOVIES(R.string.button_movies, R.string.section_movies),
    TV_SHOWS(R.string.button_tv_shows, R.string.section_tv_shows),
    SPORTS_VOD(R.string.button_sports_vod, R.string.section_sports_vod),
    LIVE_TV(R.string.button_livetv, R.string.section_livetv),
    /**
     * TV_GUIDE passes the same resource for both titles.
     */
    TV_GUIDE(R.string.button_tv_guide, R.string.button_tv_guide),
    MY_LIST(R.string.button_my_list, R.string.section_my_list),
    RECENT(R.string.button_recent, R.string.section_recent)
}
