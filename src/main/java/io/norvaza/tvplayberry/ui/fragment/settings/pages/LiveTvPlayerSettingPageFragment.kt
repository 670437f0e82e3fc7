/*
 * Offers one radio button per PlayerType value for Live TV playback. The current choice is read
 * from viewModel.liveTvPlayerType when picking the checked item, and a new check writes the chosen
 * type back there.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

/** Preferred video player type for Live TV content. */
class LiveTvPlayerSettingPageFragment :
    AbsRadioGroupSettingsPageFragment<PlayerType>(R.string.settings_subtitle_live_tv_player) {

    override val currentPageId = PageId.LIVE_TV_PLAYER

    /**
     * The checked index is used as a position in data, so the buttons must stay in the same order
     * as data.
     */
    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, index ->
        viewModel.liveTvPlayerType = data[index]
    }

    override fun createDataList(): Collection<PlayerType> {
        return PlayerType.values().asList()
    }

    override fun findSelectedItem(items: List<PlayerType>) : Int {
        // indexOf gives -1 when the stored type is not among items.
        return items.indexOf(viewModel.liveTvPlayerType)
    }

    override fun createRadioButton(index: Int, data: PlayerType): MaterialRadioButton {
        return super.createRadioButton(index, data).apply {
            // The focus colour is applied only when a branding colour is set.
            BrandingUtils.color?.let { onFocusColor(it) }
            isAllCaps = false
            text = data.toString()
        }
    }
}
