/*
 * Invoked as a plain no-argument callback, it asks the view model to create the profile.
 */
package io.norvaza.phoneprofiles.ui.screen

import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

class CreateProfileAction(private val viewModel: ProfileScreenViewModel) : () -> Unit {
    override fun invoke() { viewModel.createProfile() }
}
