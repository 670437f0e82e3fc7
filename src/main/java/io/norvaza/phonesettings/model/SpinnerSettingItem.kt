/*
 * Holds an optional icon and a string resource label for a spinner setting.
 */
package io.norvaza.phonesettings.model

import androidx.annotation.StringRes

data class SpinnerSettingItem(
    val iconRes: Int?,
    @StringRes val textRes: Int
)
