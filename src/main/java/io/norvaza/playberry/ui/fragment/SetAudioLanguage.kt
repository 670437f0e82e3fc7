/*
 * Applies a dropdown choice as the profile's default audio language, first in the fragment's
 * cached profile and then through the view model.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.core.utils.getLanguageCode
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.model.DropdownItem

class SetAudioLanguage(
    private val fragment: SettingsFragment,
    private val item: DropdownItem
) : Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        // Nothing happens while no profile is loaded.
        fragment.currentProfile?.let {
            val code = getLanguageCode(item.text)
            // A profile with no settings gets a new ProfileSettings that holds only this code, the
            // view model's audio filter flag and false.
            fragment.currentProfile = it.copy(
                settings = it.settings?.copy(
                    defaultAudioLanguage = code
                ) ?: Profile.ProfileSettings(
                    null, code, null, null, null, null,
                    fragment.settingsViewModel.useAudioFilter, false
                )
            )
            // Both view-model calls receive the profile as it was before the copy above.
            fragment.settingsViewModel.updateDefaultAudioLanguage(code, it)
            fragment.settingsViewModel.setAudioLanguage(item.text)
        }
    }
}
