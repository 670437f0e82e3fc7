/*
 * Click handler for the active profile row that passes a SettingsProfileEditClick to
 * ifNetworkConnected. Edit mode is fixed when ItemContent builds the row.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class SettingsProfileClick(
    private val context: AbsActivity,
    private val isEditMode: Boolean,
    private val phoneSettingsAction: PhoneSettingsAction,
    private val profile: BaseProfile
) : /* onClick */ () -> Unit {
    override operator fun invoke() {
        // A new SettingsProfileEditClick is built on every tap from this instance's fields.
        context.ifNetworkConnected(
            SettingsProfileEditClick(isEditMode, phoneSettingsAction, context, profile)
        )
    }
}
