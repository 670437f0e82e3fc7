/*
 * Click handler for the create-profile row that hands a CreateProfileClick to ifNetworkConnected,
 * which decides whether it runs.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class CreateProfileNetworkClick(
    private val context: AbsActivity,
    private val phoneSettingsAction: PhoneSettingsAction
) : /* onClick */ () -> Unit {
    override operator fun invoke() {
        // A new CreateProfileClick is built on each tap from this instance's context and action.
        context.ifNetworkConnected(CreateProfileClick(context, phoneSettingsAction))
    }
}
