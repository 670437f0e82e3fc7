/*
 * Resets the time zone to the ViewModel's defaultTimeZone and records the switch state as
 * saveDefaultTimeZone. The time zone dropdown is disabled while the switch is checked, and its
 * text is set to the default zone's display string.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.playberry.ui.widget.SwitchTextImage
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

class TimeZoneSaveAction(
    private val model: SettingsViewModel,
    private val image: SwitchTextImage,
    private val fragment: SettingsFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // TimeZone.setDefault changes the JVM-wide default, affecting all later date handling in
        // the process.
        TimeZone.setDefault(TimeUtils.getTimeZone(model.defaultTimeZone))
        model.timeZone = model.defaultTimeZone
        model.saveDefaultTimeZone = image.isChecked()
        fragment.viewBinding.timeZone.isDisabled = image.isChecked()
        val timeText = DropdownItem(TimeUtils.getTimeZoneString(model.defaultTimeZone)).text
        fragment.viewBinding.timeZone.spinner.text = timeText
    }
}
