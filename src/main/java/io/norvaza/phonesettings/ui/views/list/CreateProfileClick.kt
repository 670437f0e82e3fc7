/*
 * Decides what tapping the create-profile button does: trial accounts see the subscribers-only
 * dialog, and all other accounts start profile creation.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog

internal class CreateProfileClick(
    private val context: AbsActivity,
    private val phoneSettingsAction: PhoneSettingsAction
) : () -> Unit {
    override operator fun invoke() {
        // isTrialAccount is checked on each tap, so a change in account status applies on the next
        // click.
        if (context.isTrialAccount()) showForSubscribersOnlyDialog(context)
        else phoneSettingsAction.createProfile(context)
    }
}
