/*
 * Lists the three settings screens a caller can mark as current.
 */
package io.norvaza.phonesettings.utils

enum class CurrentSettingsScreen {
    MAIN_PROFILE_SETTINGS,
    APP_SETTINGS,
    MY_DEVICES
}
