/*
 * Saves the enabled audio-language codes to the profile inside the fragment's network-connected
 * guard. It marks the main activity to update categories even when no profile is loaded.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.data.entity.Language
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.playberry.ui.activity.MainActivity

class UpdateEnabledLanguages(private val fragment: SettingsFragment) : Function1<List<Language>, Unit> {
    override fun invoke(languages: List<Language>) {
        fragment.ifNetworkConnected {
            fragment.currentProfile?.let { profile ->
                val codes = fragment.availableLanguages.filter { it.isEnabled }.map { it.code }
                // Without existing settings, a new ProfileSettings holds just these codes and the
                // view model's audio filter flag.
                fragment.currentProfile = profile.copy(
                    settings = profile.settings?.copy(
                        enabledAudioLanguages = codes
                    ) ?: Profile.ProfileSettings(
                        null, null, codes, null, null, null,
                        fragment.settingsViewModel.useAudioFilter, false
                    )
                )
                fragment.settingsViewModel.updateEnabledAudioLanguages(codes, profile)
            }
            (fragment.activity as? MainActivity)?.isUpdateCategories = true
        }
    }
}
