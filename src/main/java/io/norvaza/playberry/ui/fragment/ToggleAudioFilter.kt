/*
 * Handles a change of the audio-filter switch. When online, it copies the new checked state into
 * the cached profile, the view model and the audio filter control. Otherwise it flips the switch
 * back and shows a network error.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.extension.showNetworkError
import io.norvaza.playberry.ui.widget.SwitchTextImage

class ToggleAudioFilter(
    private val fragment: SettingsFragment,
    private val image: SwitchTextImage
) : Function0<Unit> {
    override fun invoke() {
        val context = fragment.context
        // A detached fragment, whose context is null, also takes the offline branch.
        if (context != null && NetworkUtils.isConnected(context)) {
            fragment.currentProfile?.let { profile ->
                fragment.currentProfile = profile.copy(
                    settings = profile.settings?.copy(
                        isUseAudioFilter = image.isChecked()
                    ) ?: Profile.ProfileSettings(
                        null, null, null, null, null, null, image.isChecked(), false
                    )
                )
                // The view model gets the profile from before the copy, together with the new
                // flag.
                fragment.settingsViewModel.updateUseAudioFilter(image.isChecked(), profile)
                fragment.settingsViewModel.useAudioFilter = image.isChecked()
                // The audio filter control is disabled whenever the switch is unchecked.
                fragment.viewBinding.audioFilter.isDisabled = !image.isChecked()
            }
        } else {
            // Offline: undo the toggle
            image.getSwitcherToggle().setChecked(!image.isChecked())
            fragment.showNetworkError()
        }
    }
}
