/*
 * Search scopes, each paired with a lowercase keyword held in data.
 */
package io.norvaza.data.enumes

enum class SearchType(val data: String) {
    ALL("general"),
    MOVIE("movie"),
    TV_SHOW("tvshow"),
    SPORT_EVENT("event"),
    LIVE_TV("livetv")
}
