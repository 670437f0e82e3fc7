/*
 * Gives each content kind the string logged as its content type.
 */
package io.norvaza.analytics

enum class ContentType(val analyticsName: String) {
    MOVIE("movie"),
    TV_SHOW("tv_show"),
    SPORT_VOD("sport"),
    SEASON("season"),
    EPISODE("episode"),
}
