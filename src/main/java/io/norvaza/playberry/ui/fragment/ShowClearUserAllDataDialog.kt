/*
 * Opens the clear-all-data dialog on the given activity, passing it ConfirmClearAllDataAction,
 * which chains on to ClearAllDataOnConfirm.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showClearUserAllDataDialog
import kotlin.jvm.internal.Lambda

class ShowClearUserAllDataDialog(private val fragment: SettingsFragment) : Lambda<Unit>(1), Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        showClearUserAllDataDialog(activity, ConfirmClearAllDataAction(fragment))
    }
}
