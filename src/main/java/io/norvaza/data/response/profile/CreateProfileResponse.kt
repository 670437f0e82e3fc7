/*
 * Describes the JSON body returned when a profile is created, which Gson maps by reflection onto
 * these nested data classes through the SerializedName keys. An outer message and optional data
 * wrap the profile, its optional new avatar and its optional settings.
 */
package io.norvaza.data.response.profile

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a body that carries only a message, or neither key, still maps.
 */
data class CreateProfileResponse(

    @SerializedName("message")
    val message: String?,

    @SerializedName("data")
    val data: Data?,

) {
    /**
     * The JSON key profile_number lands in the property id; the creation and birth dates stay as
     * raw strings, with no parsing here.
     */
    data class Data(

        @SerializedName("user_id")
        val userId: Int,

        @SerializedName("profile_number")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("avatar")
        val avatar: String,

        @SerializedName("new_avatar")
        val newAvatar: NewAvatar?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("created_at")
        val dateOfCreation: String?,

        @SerializedName("date_of_birth")
        val dateOfBirth: String?,

        @SerializedName("settings")
        val settings: ProfileSettings?,

        ) {

        /**
         * Holds an avatar id and URL alongside the plain avatar string of the profile.
         */
        data class NewAvatar(

            @SerializedName("id")
            val id: Int,

            @SerializedName("url")
            val url: String,

            )

        /**
         * Category selections arrive as lists of integers under the enabled_* keys; the two
         * Boolean flags are non-nullable, so under Gson a missing key leaves them false.
         */
        data class ProfileSettings(

            @SerializedName("profile_id")
            val profileBackendId: Int?,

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
    }
}
