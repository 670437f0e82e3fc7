/*
 * Opens the editor for the active profile only when edit mode was set at construction; outside
 * edit mode a tap does nothing.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.AbsActivity

internal class SettingsProfileEditClick(
    private val isEditMode: Boolean,
    private val phoneSettingsAction: PhoneSettingsAction,
    private val context: AbsActivity,
    private val profile: BaseProfile
) : () -> Unit {
    override operator fun invoke() {
        // The cast to Profile throws for any other BaseProfile; ItemContent passes only Profile
        // items here.
        if (isEditMode) phoneSettingsAction.editProfile(context, (profile as Profile).id)
    }
}
