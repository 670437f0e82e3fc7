/*
 * Radio page for the TV guide text size. Each TvGuideFontSize value becomes a button, in enum
 * declaration order, labelled with the same strings the TV guide page shows. Checking one writes
 * the value to viewModel.tvGuideTextSize and, unlike the time zone page, does not navigate back.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class TvGuideTextSizeSettingPageFragment : AbsRadioGroupSettingsPageFragment<TvGuideFontSize>(R.string.settings_subtitles_size) {

    override val currentPageId: PageId = PageId.TV_GUIDE_TEXT_SIZE

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        viewModel.tvGuideTextSize = data[checkedId]
    }

    override fun createDataList(): Collection<TvGuideFontSize> = TvGuideFontSize.values().toList()

    override fun findSelectedItem(items: List<TvGuideFontSize>): Int {
        return items.indexOfFirst { it == viewModel.tvGuideTextSize }
    }

    override fun createRadioButton(index: Int, data: TvGuideFontSize) = super.createRadioButton(index, data).apply {
        // Focus color is applied only when BrandingUtils.color is set; otherwise no focus color is
        // set here.
        BrandingUtils.color?.let {
            onFocusColor(it)
        }
        isAllCaps = false
        text = getString(when (data) {
            TvGuideFontSize.SMALL -> R.string.settings_small_tv_guide_size
            TvGuideFontSize.MEDIUM -> R.string.settings_medium_tv_guide_size
            TvGuideFontSize.LARGE -> R.string.settings_large_tv_guide_size
        })
    }
}
