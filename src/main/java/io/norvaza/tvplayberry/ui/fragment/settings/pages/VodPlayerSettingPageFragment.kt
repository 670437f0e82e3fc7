/*
 * Radio page for the VOD player type: one button per PlayerType value in declaration order,
 * labelled with its toString(), and a check stores data[checkedId] in viewModel.vodPlayerType.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class VodPlayerSettingPageFragment : AbsRadioGroupSettingsPageFragment<PlayerType>(R.string.settings_subtitle_vod_player) {

    override val currentPageId: PageId = PageId.VOD_PLAYER

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        viewModel.vodPlayerType = data[checkedId]
    }

    override fun createDataList(): Collection<PlayerType> = PlayerType.values().asList()

    /**
     * Returns -1 when the stored type matches no entry.
     */
    override fun findSelectedItem(items: List<PlayerType>): Int = items.indexOfFirst { it == viewModel.vodPlayerType }

    override fun createRadioButton(index: Int, data: PlayerType) = super.createRadioButton(index, data).apply {
        // Focus color is applied only when a branding color exists.
        BrandingUtils.color?.let { onFocusColor(it) }
        isAllCaps = false
        text = data.toString()
    }

}
