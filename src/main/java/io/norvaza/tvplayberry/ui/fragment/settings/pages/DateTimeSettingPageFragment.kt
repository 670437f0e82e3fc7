/*
 * Date and time settings page with a single time zone entry inside a FocusLinearLayout. Like the
 * content page, it seeds lastSelectedPos to 1 and tracks focus with a global focus listener, which
 * initViews registers and onDestroyView removes. It moves focus into or out of the layout as the
 * page is selected or unselected. The entry shows the stored time zone as formatted by TimeUtils,
 * and onResume refreshes it.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.widget.DoubleTextSettingItem

class DateTimeSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_date_time_page) {

    override val currentPageId = PageId.DATE_TIME

    /**
     * Only time_zone maps to a position, 1. Any other focus target, including none, leaves
     * lastSelectedPos unchanged, so with one entry the value stays 1 from initViews onward.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.apply {
            val focusIndex = when (newFocus?.id) {
                requireView().findViewById<DoubleTextSettingItem>(R.id.time_zone).id -> 1
                else -> requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings)
                    .lastSelectedPos
            }
            lastSelectedPos = focusIndex
        }
    }


    override fun onDestroyView() {
        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.apply {
            viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        }

        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()
        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings)?.clearFocus()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings).lastSelectedPos = 1

        requireView().findViewById<FocusLinearLayout>(R.id.time_zone_settings).apply {
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        requireView().findViewById<DoubleTextSettingItem>(R.id.time_zone).apply {
            onFocusColor(brandingColor, ComponentId.TIME_ZONE)

            rightText = TimeUtils.getTimeZoneString(viewModel.getTimeZone())

            // When the entry can't take focus, both left-text colour values are set to
            // gray_disabled so the label reads as disabled.
            if (!isFocusable) {
                leftTextColor = intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.gray_disabled),
                    ContextCompat.getColor(requireContext(), R.color.gray_disabled),
                )
            }
        }
    }

    /**
     * Re-reads the time zone on every resume so the text follows any change made while the page
     * was not in front.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<DoubleTextSettingItem>(R.id.time_zone).apply {
            rightText = TimeUtils.getTimeZoneString(viewModel.getTimeZone())
        }
    }
}
