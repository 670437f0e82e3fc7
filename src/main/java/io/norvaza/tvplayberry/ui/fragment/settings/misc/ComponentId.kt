/*
 * Identifies settings entries and their lists. Each one carries a flag telling whether the page
 * opened from it should take focus.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

/**
 * Defaults to true. Every recycler and switch entry, along with a few others, passes false to opt
 * out.
 */
enum class ComponentId(val isNextPageFocusable: Boolean = true) {
    APP_LANGUAGE,
    SAVE_LOG_IN,
    DATE_AND_TIME,
    ACCOUNT_INFO(false),
    CONTENT_SETTINGS,
    PLAYER_SETTINGS,
    ANIMATION,
    LAUNCH_SPEED_TEST(false),
    CLEAR_CACHE(false),
    CLEAR_SEARCH_HISTORY(false),
    LOG_OUT(false),
    LANGUAGE_RECYCLER(false),
    SAVE_LOGIN_SWITCH(false),
    AUTOMATIC_TIME_ZONE(false),
    TIME_ZONE,
    TIME_ZONE_RECYCLER(false),
    LIVE_TV_CATEGORIES,
    DEFAULT_HOME_PAGE,
    DEFAULT_MY_LIST_CATEGORY,
    TV_GUIDE_SETTINGS,
    DEFAULT_HOME_PAGE_RECYCLER(false),
    DEFAULT_MY_LIST_CATEGORY_RECYCLER(false),
    AUTOPLAY_CHANNELS_SWITCH(false),
    TEXT_SIZE,
    TEXT_SIZE_RECYCLER(false),
    LIVE_TV_PLAYER,
    VOD_PLAYER,
    DEFAULT_LANGUAGE,
    SUBTITLES_TEXT_SIZE,
    LIVE_TV_PLAYER_RECYCLER(false),
    VOD_PLAYER_RECYCLER(false),
    SUBTITLES_DEFAULT_LANGUAGE_RECYCLER(false),
    SUBTITLES_RECYCLER(false),
    LIVE_TV_CATEGORIES_RECYCLER(false),
    ANIMATION_SWITCH(false)
}
