/*
 * Radio-group page for the default subtitles language, where the choices are the plain strings of
 * the subtitles_languages array resource. The stored language is matched by exact string equality
 * to find the checked button. Checking another button stores data[checkedId] through viewModel,
 * and each button shows its string as is.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultSubtitlesLanguageSettingPageFragment :
    AbsRadioGroupSettingsPageFragment<String>(R.string.settings_subtitles_language) {

    override val currentPageId = PageId.LIVE_TV_PLAYER

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        viewModel.setSubtitlesLanguage(data[checkedId])
    }

    override fun createDataList(): Collection<String> {
        return resources.getStringArray(R.array.subtitles_languages).toList()
    }

    /**
     * A stored value that differs in case or spelling from every array entry gives -1.
     */
    override fun findSelectedItem(items: List<String>): Int {
        return items.indexOf(viewModel.getSubtitlesLanguage())
    }

    override fun createRadioButton(index: Int, data: String): MaterialRadioButton {
        return super.createRadioButton(index, data).apply {
            onFocusColor(brandingColor)

            isAllCaps = false
            text = data
        }
    }
}
