/*
 * Holds display resources plus an immutable list of allowed integers and the currently selected
 * integer.
 */
package io.norvaza.phonesettings.model

import androidx.annotation.StringRes
import com.google.common.collect.ImmutableList

data class IncrementSettingItem(
    val imageRes: Int?,
    @StringRes val textRes: Int,
    @StringRes val descriptionRes: Int?,
    val values: ImmutableList<Int>,
    val currentValue: Int
)
