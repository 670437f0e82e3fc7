/*
 * Profile models a user profile as immutable data: display name, avatar URL with an optional
 * replacement avatar, a regular or kids type, optional dates, and optional per-profile settings.
 * The companion supplies a table name and column keys, but none for newAvatar or settings.
 */
package io.norvaza.data.entity.profile

import java.util.Date

data class Profile (
        val id: Int,
        val name: String,
        val avatarUrl: String,
        val newAvatar: NewAvatar?,
        val profileType: ProfileType,
        val dateOfCreation: Date?,
        val dateOfBirth: Date?,
        val autoStartLiveTvId: String?,
        val settings: ProfileSettings?,
) : BaseProfile {

    /**
     * Column keys mix styles ("avatarUrl" versus snake_case "created_at"), so callers should
     * reference these constants rather than retype names.
     */
    companion object {
        const val TABLE_NAME = "profiles"
        const val ID = "id"
        const val NAME = "name"
        const val AVATAR_URL = "avatarUrl"
        const val TYPE = "type"
        const val DATA_OF_CREATION = "created_at"
        const val DATA_OF_BIRTH = "date_of_birth"
        const val AUTO_START_LIVE_TV_ID = "auto_start_live_tv_id"
    }

    data class NewAvatar (
            val newAvatarId: Int,
            val newAvatarUrl: String,
    )

    /**
     * Every list and language field may be null, but both flags must always be supplied.
     */
    data class ProfileSettings (
            val profileBackendId: Int?,
            val defaultAudioLanguage: String?,
            val enabledAudioLanguages: List<String>?,
            val sportEventCategories: List<Int>?,
            val liveTvCategories: List<Int>?,
            val vodCategories: List<Int>?,
            val isUseAudioFilter: Boolean,
            val isAutoStartLiveTv: Boolean,
    )

    /**
     * type keeps the lowercase stored form, so KIDS.type is "kids" while KIDS.name is "KIDS".
     */
    enum class ProfileType (val type: String) {
        REGULAR("regular"),
        KIDS("kids")
    }
}
