/*
 * Used as a callback, it records the create-profile screen as the avatar screen's previous screen,
 * then navigates to the avatar screen.
 */
package io.norvaza.phoneprofiles.ui.screen

import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

class NavigateToAvatars(private val viewModel: ProfileScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateProfileAvatarPreviousScreen(ProfileScreen.CREATE_PROFILE)
        viewModel.goToProfileScreen(ProfileScreen.PROFILE_AVATARS, true)
    }
}
