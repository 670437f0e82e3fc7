/*
 * Click action for an inactive profile row. In edit mode it opens the editor for that profile.
 * Otherwise it asks the view model to activate the profile and passes GoToHomeAndFinish as the
 * callback.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

internal class ProfileActivateClick(
    private val isEditMode: Boolean,
    private val phoneSettingsAction: PhoneSettingsAction,
    private val context: AbsActivity,
    private val profile: BaseProfile,
    private val phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel
) : () -> Unit {
    override operator fun invoke() {
        // Both branches cast profile to Profile, so any other BaseProfile throws
        // ClassCastException. ItemContent builds this action only for Profile items.
        if (isEditMode) phoneSettingsAction.editProfile(context, (profile as Profile).id)
        else phoneSettingsScreenViewModel.activateProfile(
            (profile as Profile).id,
            GoToHomeAndFinish(phoneSettingsAction, context)
        )
    }
}
