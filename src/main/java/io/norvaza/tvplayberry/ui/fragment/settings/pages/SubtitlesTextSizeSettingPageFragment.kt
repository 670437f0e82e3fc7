/*
 * Builds a radio-group page for choosing the subtitle font size. The choices are every integer
 * between two integer resources, inclusive. The stored size is located by index to mark the
 * current button, and each selection writes the chosen size back to viewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class SubtitlesTextSizeSettingPageFragment : AbsRadioGroupSettingsPageFragment<Int>(R.string.settings_subtitles_size) {

    override val currentPageId: PageId = PageId.SUBTITLES_TEXT_SIZE

    /**
     * The id passed in is used directly as an index into data, so this relies on each button's id
     * matching its position in the list.
     */
    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, position ->
        viewModel.subtitlesFontSize = data[position]
    }

    override fun createDataList(): Collection<Int> {
        val maxSize = resources.getInteger(R.integer.subtitles_max_font_size)
        val minSize = resources.getInteger(R.integer.subtitles_min_font_size)
        // For example, a minimum of 12 and a maximum of 14 gives [12, 13, 14]. If the minimum
        // exceeds the maximum, the list is empty.
        return (minSize..maxSize).toList()
    }

    override fun findSelectedItem(items: List<Int>): Int {
        val currentSize = viewModel.subtitlesFontSize

        val item = items.find {
            it == currentSize
        }

        // If the stored size lies outside the range, item is null and indexOf returns -1.
        return items.indexOf(item)
    }

    override fun createRadioButton(index: Int, data: Int): MaterialRadioButton {
        return createSizeRadioButton(index, data)
    }

    private fun createSizeRadioButton(pos: Int, size: Int): MaterialRadioButton {
        val button = super.createRadioButton(pos, size)

        // The focus colour is applied only when a branding colour is set.
        BrandingUtils.color?.also {
            button.onFocusColor(it)
        }

        button.isAllCaps = false
        button.text = size.toString()

        return button
    }
}
