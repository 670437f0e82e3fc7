/*
 * Confirm callback for clearing all data: hands ClearAllDataOnConfirm to ifNetworkConnected
 * instead of wiping directly.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.extension.ifNetworkConnected
import kotlin.jvm.internal.Lambda

class ConfirmClearAllDataAction(private val fragment: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.ifNetworkConnected(ClearAllDataOnConfirm(fragment))
    }
}
