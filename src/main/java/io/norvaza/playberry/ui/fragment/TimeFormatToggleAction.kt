/*
 * Applies the time format switch: checked means 24-hour and unchecked 12-hour. The switch state is
 * read when the action runs, and the choice is stored in the settings ViewModel before it is
 * applied to TimeUtils.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.playberry.ui.widget.SwitchTextImage
import kotlin.jvm.internal.Lambda

class TimeFormatToggleAction(private val image: SwitchTextImage, private val fragment: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val newFormat = if (image.isChecked()) TimeFormat.TWENTY_FOUR_HOUR else TimeFormat.TWELVE_HOUR
        fragment.settingsViewModel.timeFormat = newFormat
        TimeUtils.setTimeFormat(newFormat)
    }
}
