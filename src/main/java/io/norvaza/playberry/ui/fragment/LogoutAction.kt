/*
 * Logs out from settings by deleting unfinished downloads, activating profile 1 and logging out
 * before opening login.
 */
package io.norvaza.playberry.ui.fragment

import kotlin.jvm.internal.Lambda

class LogoutAction(private val fragment: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.deleteUnfinishedDownloads()
        fragment.profileViewModel.activateProfile(1)
        fragment.settingsViewModel.logout()
        // Reads m3uLink and credentials only after logout(), so login receives whatever logout
        // left in them.
        fragment.gotoLogin(fragment.settingsViewModel.m3uLink, fragment.settingsViewModel.credentials)
    }
}
