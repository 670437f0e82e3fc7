/*
 * Holds shared constants for the profile screens and a logout helper that asks for confirmation
 * before clearing the session and opening login.
 */
package io.norvaza.phoneprofiles.ui.utils

import androidx.compose.runtime.staticCompositionLocalOf
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showLogoutDialog
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

const val TRANSITION_CHOOSE_PROFILE_TO_INFO_KEY = "TRANSITION_CHOOSE_PROFILE_TO_INFO_KEY"

/**
 * ID of the default profile.
 */
const val DEFAULT_PROFILE_ID = 1

/**
 * Reading this without a provider higher in the composition throws an error.
 */
val localProfileActivity = staticCompositionLocalOf<ProfileActivity> {
    error("NewProfileActivity is not present")
}

const val KID_0_6 = "G, TV-G, TV-Y"
/**
 * Each rating list extends the previous one, so KID_16_17 holds every rating of the younger groups
 * plus TV-14.
 */
const val KID_7_12 = "$KID_0_6, PG, TV-Y7, TV-Y7-FV, TV-PG"
const val KID_13_15 = "$KID_7_12, PG-13"
const val KID_16_17 = "$KID_13_15, TV-14"

fun logout(
    activity: AbsActivity,
    phoneSettingsAction: PhoneSettingsAction,
    profileScreenViewModel: ProfileScreenViewModel
) {
    showLogoutDialog(
        activity,
        {
            // Runs only when the user confirms, because the dismiss action is empty; the activity
            // finishes last, after login is launched.
            phoneSettingsAction.deleteUnfinishedDownloads(activity)
            profileScreenViewModel.activateDefaultProfile()
            profileScreenViewModel.logout()
            phoneSettingsAction.goToLogin(
                activity,
                profileScreenViewModel.m3uLink,
                profileScreenViewModel.credentials
            )
            activity.finish()
        },
        {}
    )
}
