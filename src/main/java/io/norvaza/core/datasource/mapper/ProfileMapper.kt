/*
 * Builds Profile entities from a profile list response and from a single-profile creation
 * response. Both paths apply the same field mapping: type strings become ProfileType, dates are
 * parsed as yyyy-MM-dd, and the eighth constructor argument is always null. The list path and the
 * creation path with data substitute default settings when none arrive, while the empty creation
 * path leaves settings null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.response.profile.CreateProfileResponse
import io.norvaza.data.response.profile.ProfileResponse

object ProfileMapper : Mapper<ProfileResponse, List<Profile>> {

    /**
     * A null data list yields an empty list, and each entry maps one-to-one, so the result has as
     * many profiles as the response.
     */
    override fun fromRequestToResult(data: ProfileResponse): List<Profile> {
        return data.data?.map {
            // "kids" gives KIDS, while "regular", null and any other value give REGULAR. Absent
            // dates stay null instead of being parsed. Missing settings become defaults with audio
            // language "en", null lists and both flags false.
            Profile(
                it.id,
                it.name,
                it.avatar,
                it.newAvatar?.let { avatar -> Profile.NewAvatar(avatar.id, avatar.url) },
                when (it.type) {
                    "regular" -> Profile.ProfileType.REGULAR
                    "kids" -> Profile.ProfileType.KIDS
                    else -> Profile.ProfileType.REGULAR
                },
                it.dateOfCreation?.let { date -> TimeUtils.getDate(date, "yyyy-MM-dd") },
                it.dateOfBirth?.let { date -> TimeUtils.getDate(date, "yyyy-MM-dd") },
                null,
                it.settings?.let { settings ->
                    Profile.ProfileSettings(
                        settings.profileBackendId,
                        settings.defaultAudioLanguage,
                        settings.enabledAudioLanguages,
                        settings.sportEventCategories,
                        settings.liveTvCategories,
                        settings.vodCategories,
                        settings.isUseAudioFilter,
                        settings.isAutoStartLiveTv
                    )
                } ?: Profile.ProfileSettings(null, "en", null, null, null, null, false, false)
            )
        } ?: emptyList()
    }

    /**
     * This is an overload, not the Mapper override, because it takes a nullable
     * CreateProfileResponse.
     */
    fun fromRequestToResult(data: CreateProfileResponse?): Profile {
        // A null response or data gives a placeholder with id 0, empty name and avatar, REGULAR
        // type and null for every other argument, including settings, unlike the defaults
        // substituted below.
        val profile = data?.data ?: return Profile(0, "", "", null, Profile.ProfileType.REGULAR, null, null, null, null)
        // This repeats the per-item mapping of the list path, so any field change has to be made
        // in both places to keep them in step.
        return Profile(
            profile.id,
            profile.name,
            profile.avatar,
            profile.newAvatar?.let { avatar -> Profile.NewAvatar(avatar.id, avatar.url) },
            when (profile.type) {
                "regular" -> Profile.ProfileType.REGULAR
                "kids" -> Profile.ProfileType.KIDS
                else -> Profile.ProfileType.REGULAR
            },
            profile.dateOfCreation?.let { date -> TimeUtils.getDate(date, "yyyy-MM-dd") },
            profile.dateOfBirth?.let { date -> TimeUtils.getDate(date, "yyyy-MM-dd") },
            null,
            profile.settings?.let { settings ->
                Profile.ProfileSettings(
                    settings.profileBackendId,
                    settings.defaultAudioLanguage,
                    settings.enabledAudioLanguages,
                    settings.sportEventCategories,
                    settings.liveTvCategories,
                    settings.vodCategories,
                    settings.isUseAudioFilter,
                    settings.isAutoStartLiveTv
                )
            } ?: Profile.ProfileSettings(null, "en", null, null, null, null, false, false)
        )
    }
}
