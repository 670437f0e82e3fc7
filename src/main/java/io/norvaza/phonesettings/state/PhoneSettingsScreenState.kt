/*
 * Immutable snapshot for the phone settings screen: optional user, profile list, active profile
 * id, expand and edit flags, visible sub-screen and blackout flag.
 */
package io.norvaza.phonesettings.state

import io.norvaza.data.entity.profile.BaseProfile
import io.norvaza.data.entity.user.User
import io.norvaza.phonesettings.utils.CurrentSettingsScreen

data class PhoneSettingsScreenState(
    val user: User?,
    val profiles: List<BaseProfile>,
    val activeProfileId: Int,
    val expandSelectedProfile: Boolean,
    val isProfileEditMode: Boolean,
    val currentSettingsScreen: CurrentSettingsScreen,
    val showBlackout: Boolean,
)
