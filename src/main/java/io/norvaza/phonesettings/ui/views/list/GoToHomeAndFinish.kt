/*
 * Completion callback that sends the user home through the settings action and then closes the
 * current activity.
 */
package io.norvaza.phonesettings.ui.views.list

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonecoreui.AbsActivity

internal class GoToHomeAndFinish(
    private val phoneSettingsAction: PhoneSettingsAction,
    private val context: AbsActivity
) : () -> Unit {
    override operator fun invoke() {
        // Order matters: goToHome receives the activity before finish() is called on it.
        phoneSettingsAction.goToHome(context)
        context.finish()
    }
}
