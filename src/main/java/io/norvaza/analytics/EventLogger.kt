/*
 * Top-level functions that each send one Firebase Analytics event through the ktx logEvent
 * builder. Each pairs a name from AnalyticsEvents with parameter keys from AnalyticsParams or
 * FirebaseAnalytics.Param. Setup and settings events take a single value and always log. Content
 * events attach the item ID plus user and profile IDs, and return without logging when either of
 * those IDs is null. ContentType supplies the content_type string for the download and sharing
 * events.
 */
package io.norvaza.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * Logs the resolution string exactly as given; no format is checked here.
 */
fun logDeviceResolution(resolution: String) {
    Firebase.analytics.logEvent(AnalyticsEvents.DEVICE_DETAILS) {
        param(AnalyticsParams.DEVICE_RESOLUTION, resolution)
    }
}

fun logPlayerName(player: String) {
    Firebase.analytics.logEvent(AnalyticsEvents.PLAYER_DETAILS) {
        param(AnalyticsParams.PLAYER_NAME, player)
    }
}

/**
 * The age arrives as a String and is logged as text, not as a numeric parameter.
 */
fun logKidsProfileAge(age: String) {
    Firebase.analytics.logEvent(AnalyticsEvents.KIDS_PROFILE_AGE) {
        param(AnalyticsParams.KIDS_AGE, age)
    }
}

fun logEnteredM3ULink(m3uUrl: String) {
    Firebase.analytics.logEvent(AnalyticsEvents.M3U_URL) {
        param(AnalyticsParams.M3U_URL, m3uUrl)
    }
}

/**
 * Example: userId "u1" with a null profileId returns at the guard, so no start_viewing_movie event
 * is sent; both IDs must be non-null.
 */
fun logStartedViewingMovie(imdbId: String, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.START_VIEWING_MOVIE) {
        param(FirebaseAnalytics.Param.ITEM_ID, imdbId)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

fun logStartedViewingSeries(imdbId: String, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.START_VIEWING_SERIES) {
        param(FirebaseAnalytics.Param.ITEM_ID, imdbId)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

/**
 * Puts the channel ID in the same ITEM_ID slot that the movie and series events use for their IMDb
 * ID, so only the event name tells them apart.
 */
fun logStartedViewingChannel(channelId: String, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.START_VIEWING_CHANNEL) {
        param(FirebaseAnalytics.Param.ITEM_ID, channelId)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

fun logTrailerView(imdbId: String, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.TRAILER_VIEW) {
        param(FirebaseAnalytics.Param.ITEM_ID, imdbId)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

/**
 * Adds the content type's analyticsName alongside the item, user and profile IDs; for example,
 * ContentType.EPISODE sends "episode".
 */
fun logContentDownload(imdbId: String, contentType: ContentType, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.CONTENT_DOWNLOAD) {
        param(FirebaseAnalytics.Param.ITEM_ID, imdbId)
        param(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.analyticsName)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

/**
 * Uses the same null guard and parameters as logContentDownload and differs only in the event
 * name.
 */
fun logContentSharing(imdbId: String, contentType: ContentType, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.CONTENT_SHARING) {
        param(FirebaseAnalytics.Param.ITEM_ID, imdbId)
        param(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.analyticsName)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

fun logOpenItemCard(imdbId: String, userId: String?, profileId: String?) {
    if (userId == null || profileId == null) return
    Firebase.analytics.logEvent(AnalyticsEvents.OPEN_ITEM_CARD) {
        param(FirebaseAnalytics.Param.ITEM_ID, imdbId)
        param(AnalyticsParams.USER_ID, userId)
        param(AnalyticsParams.PROFILE_ID, profileId)
    }
}

/**
 * The ktx param builder has no Boolean overload, so the flag is sent as the string "true" or
 * "false".
 */
fun logAppAnimationsSetting(enabled: Boolean) {
    Firebase.analytics.logEvent(AnalyticsEvents.APP_ANIMATIONS_SETTING) {
        param(AnalyticsParams.ENABLED, enabled.toString())
    }
}
