/*
 * Navigates from settings to the profiles screen, using the fragment's context and the view
 * model's active profile id.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.NavigationUtils

class OpenProfilesScreen(private val fragment: SettingsFragment) : Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        // These flags mark the move as a profile change made from settings, without going home.
        NavigationUtils.goToProfilesScreen(
            context = fragment.requireContext(),
            isGoHome = false,
            createProfileFromSettings = false,
            changedProfileFromSettings = true,
            profileId = fragment.profileViewModel.activeProfileId
        )
    }
}
