/*
 * Toggle setting data: optional icon and description, label text, and checked state.
 */
package io.norvaza.phonesettings.model

import androidx.annotation.StringRes

data class SwitcherSettingItem(
    val iconRes: Int?,
    @StringRes val textRes: Int,
    @StringRes val descriptionRes: Int?,
    val isChecked: Boolean
)
