/*
 * Click handler for inactive profile rows that wraps ProfileActivateClick in ifNetworkConnected.
 * It forwards the edit mode, action, context, profile and view model it was built with, so the
 * choice between editing and activating is fixed when ItemContent creates the row.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

internal class ProfileActivateNetworkClick(
    private val context: AbsActivity,
    private val isEditMode: Boolean,
    private val phoneSettingsAction: PhoneSettingsAction,
    private val profile: BaseProfile,
    private val phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel
) : /* onClick */ () -> Unit {
    override operator fun invoke() {
        // A new ProfileActivateClick is built on every tap, carrying the same isEditMode and
        // profile this instance holds.
        context.ifNetworkConnected(
            ProfileActivateClick(
                isEditMode,
                phoneSettingsAction,
                context,
                profile,
                phoneSettingsScreenViewModel
            )
        )
    }
}
