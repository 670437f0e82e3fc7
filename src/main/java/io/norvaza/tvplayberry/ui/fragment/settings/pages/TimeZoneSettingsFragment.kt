/*
 * Shows a radio list of GMT offsets and applies the chosen one. Offsets from TimeUtils.timeZones
 * are paired with city names into CustomTimeZone items, and each button is labelled with the
 * formatted offset. Checking a button stores the offset in viewModel, resets the default zone,
 * asks the sidebar to update and then goes back.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment
import io.norvaza.tvplayberry.ui.widget.sidebar.Sidebar
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode

class TimeZoneSettingsFragment : AbsRadioGroupSettingsPageFragment<TimeZoneSettingsFragment.CustomTimeZone>(R.string.settings_app_time_zone) {
    data class CustomTimeZone(val city: String, val gmtTime: String, val timeZone: Int)

    override val currentPageId = PageId.TIME_ZONE

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        viewModel.timeZone = timeZones[checkedId].timeZone
        // setDefault changes the zone for the whole process, so any later formatting without an
        // explicit zone uses the new offset.
        TimeZone.setDefault(TimeUtils.getTimeZone(viewModel.timeZone))
        ((activity as? MainActivity)?.findViewById<Sidebar>(tv.playberry.android.R.id.side_bar))?.updateTimeZone()
        // Only a check made while resumed leaves the page; an earlier check still stores and
        // applies the zone but stays here.
        if (isResumed) {
            eventViewModel.onBackEvent()
        }
    }

    private val timeZoneCities = listOf(
        "Kwaialein", "Midway Island", "Hawaii",
        "Alaska", "Los Angeles", "Denver",
        "Chicago", "New York", "Santiago",
        "Brasilia", "Mid-Atlantic", "Azores",
        "London", "Berlin", "Helsinki",
        "Moscow", "Abu Dhabi", "Calcutta",
        "Dhakar", "Bangkok", "Hong Kong",
        "Tokyo", "Guam", "Magadan",
        "Fiji", "Fiji", "Fiji"
    )

    /**
     * zip stops at the shorter list, so offsets beyond the 27 cities are dropped. NONE means no
     * locking, so first access must stay on one thread.
     */
    private val timeZones by lazy(LazyThreadSafetyMode.NONE) {
        TimeUtils.timeZones.zip(timeZoneCities) { timeZone, city ->
            CustomTimeZone(city, TimeUtils.getTimeZoneString(timeZone), timeZone)
        }
    }

    override fun createDataList(): List<CustomTimeZone> {
        return timeZones
    }

    override fun findSelectedItem(items: List<CustomTimeZone>): Int {
        // Returns -1 when the stored offset matches no entry.
        return items.indexOfFirst { it.timeZone == viewModel.timeZone }
    }

    override fun createRadioButton(index: Int, data: CustomTimeZone) = super.createRadioButton(index, data).apply {
        onFocusColor(brandingColor)
        isAllCaps = false
        text = data.gmtTime
    }
}
