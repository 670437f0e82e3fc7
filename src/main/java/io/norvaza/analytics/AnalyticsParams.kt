package io.norvaza.analytics

/**
 * Custom parameter keys; item id and content type use FirebaseAnalytics.Param keys instead.
 */
object AnalyticsParams {

    /** Device resolution for device_details event */
    const val DEVICE_RESOLUTION = "DEVICE_RESOLUTION"

    /** Player name for player_details event */
    const val PLAYER_NAME = "player_name"

    /** Kids profile age */
    const val KIDS_AGE = "kids_age"

    /** M3U playlist URL */
    const val M3U_URL = "m3u_url"

    /** Whether animations are enabled */
    const val ENABLED = "is_enabled"

    /** User ID for content events */
    const val USER_ID = "id_user"

    /** Profile ID for content events */
    const val PROFILE_ID = "id_profile"
}
