/*
 * Builds the handler that runs when profiles are loaded. It finds the current profile, writes its
 * audio settings into the settings repository, and then updates the profile screen state and the
 * app settings state.
 */
package io.norvaza.phonesettings.viewmodel

import io.norvaza.core.utils.getLanguageName
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonesettings.state.AppSettings
import io.norvaza.phonesettings.state.PhoneSettingsScreenState
import kotlinx.coroutines.flow.update

internal fun ProfilesLoadedAction(
    model: PhoneSettingsScreenViewModel
): suspend (List<BaseProfile>) -> Unit {

    return { profiles ->
        val currentProfileId = model.profileRepository.currentProfileId

        // Only Profile instances are searched. If none matches the current id, currentProfile is
        // null and the fallbacks below apply.
        val currentProfile = profiles
            .filterIsInstance<Profile>()
            .find { it.id == currentProfileId }

        // orEmpty gives getLanguageName a non-null input when there is no profile or language.
        val decryptedAudioLanguage = currentProfile
            ?.settings
            ?.defaultAudioLanguage
            .orEmpty()
            .getLanguageName()

        model.settingsRepository.apply {
            audioLanguage = decryptedAudioLanguage
            // This falls back to false when there is no current profile or no settings.
            useAudioFilter = currentProfile?.settings?.isUseAudioFilter ?: false
        }

        model._profileSettingsScreenState.update {
            it.copy(
                profiles = profiles,
                currentProfileId = currentProfileId
            )
        }

        // This runs after the repository write, so it copies useAudioFilter from the repository
        // after the assignment above. defaultAudioLanguage keeps the raw profile value, not the
        // language name.
        model._appSettingsStateFlow.update {
            it.copy(
                defaultAudioLanguage = currentProfile?.settings?.defaultAudioLanguage,
                useAudioFilter = model.settingsRepository.useAudioFilter
            )
        }
    }

}
