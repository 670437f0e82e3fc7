/*
 * Gson-mapped model of a profile's settings: the default and enabled audio languages, enabled
 * category ids for sport events, live TV and VOD, and two toggles, each under a snake_case JSON
 * key.
 */
package io.norvaza.data.request

import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default settings, a null language or list is left out of the JSON, while both
 * Booleans are always written.
 */
data class ProfileSettingsRequest(
    @SerializedName("default_lang")
    val defaultAudioLanguage: String?,
    @SerializedName("enabled_langs")
    val enabledAudioLanguages: List<String>?,
    @SerializedName("enabled_event_categories")
    val sportEventCategories: List<Int>?,
    @SerializedName("enabled_live_tv_categories")
    val liveTvCategories: List<Int>?,
    @SerializedName("enabled_vod_categories")
    val vodCategories: List<Int>?,
    @SerializedName("enabled_audio_filter")
    val isUseAudioFilter: Boolean,
    @SerializedName("enabled_autostart_live_tv")
    val isAutoStartLiveTv: Boolean
)
