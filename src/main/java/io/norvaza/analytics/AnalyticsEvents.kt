/*
 * Holds the event names that the logging functions pass to Firebase Analytics, one constant for
 * each kind of action that is recorded. Changing a value changes the name sent to Firebase, not
 * only the Kotlin identifier.
 */
package io.norvaza.analytics

object AnalyticsEvents {

    // Account & Device Setup
    const val DEVICE_DETAILS = "DEVICE_DETAILS"
    const val PLAYER_DETAILS = "player_details"
    const val KIDS_PROFILE_AGE = "kids_profile_age"
    /**
     * Same string as AnalyticsParams.M3U_URL: here it names the event, there it names that event's
     * parameter.
     */
    const val M3U_URL = "m3u_url"

    // Playback / Viewing
    const val START_VIEWING_MOVIE = "start_viewing_movie"
    const val START_VIEWING_SERIES = "start_viewing_series"
    const val START_VIEWING_CHANNEL = "start_viewing_channel"

    // Trailer & Download
    const val TRAILER_VIEW = "trailer_view"
    const val CONTENT_DOWNLOAD = "content_download"

    // Sharing
    const val CONTENT_SHARING = "content_sharing"

    // Card / Settings
    const val OPEN_ITEM_CARD = "open_item_card"
    const val APP_ANIMATIONS_SETTING = "app_animations_setting"
}
