/*
 * Describes a two-option radio setting: optional title text, labels for both buttons, and which of
 * the two is checked.
 */
package io.norvaza.phonesettings.model

import androidx.annotation.StringRes

data class RadioButtonsSettingItem(
    @StringRes val textRes: Int?,
    @StringRes val firstButtonTextRes: Int,
    @StringRes val secondButtonStringRes: Int,
    val checkedButton: CheckedButton
) {
    enum class CheckedButton {
        FIRST,
        SECOND
    }
}
