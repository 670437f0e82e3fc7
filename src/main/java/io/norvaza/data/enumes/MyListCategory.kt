/*
 * Sections of the user's list: all items, or one content kind each.
 */
package io.norvaza.data.enumes

enum class MyListCategory {
    ALL_MY_LIST,
    MY_MOVIES,
    MY_TV_SHOWS,
    MY_LAST_EPISODES,
    MY_SPORT_EVENTS,
    MY_CHANNELS,
    MY_TV_GUIDE
}
