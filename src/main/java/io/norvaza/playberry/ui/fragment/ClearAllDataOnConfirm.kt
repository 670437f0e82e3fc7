/*
 * Runs when the user confirms clearing everything: wipes search history, then all profile info,
 * then the cache, in that order.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.AbsActivity
import kotlin.jvm.internal.Lambda

class ClearAllDataOnConfirm(private val fragment: SettingsFragment) : Lambda<Unit>(1), Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        fragment.settingsViewModel.clearSearchHistory()
        fragment.profileViewModel.clearAllProfileInfo()
        fragment.clearCache(false)
    }
}
