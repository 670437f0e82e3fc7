/*
 * Radio-group page for choosing the default home page. It offers every AppCategory value, each
 * labelled with its title, and reports the index of the stored category as the selection. Checking
 * a button stores data[checkedId] through viewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultHomeSettingPageFragment : AbsRadioGroupSettingsPageFragment<AppCategory>(R.string.settings_default_home_page) {

    override val currentPageId = PageId.DEFAULT_HOME_PAGE

    /**
     * checkedId serves directly as the index into data, so a button's id has to equal its position
     * there.
     */
    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        viewModel.setAppCategory(data[checkedId])
    }

    override fun createRadioButton(index: Int, data: AppCategory): MaterialRadioButton {
        return super.createRadioButton(index, data)
            .apply {
                // The focus colour is applied only when a branding colour is set; otherwise the
                // button keeps its default.
                BrandingUtils.color?.let {
                    onFocusColor(it)
                }

                isAllCaps = false
                text = getString(data.titleResId)
            }
    }

    override fun createDataList(): Collection<AppCategory> {
        return AppCategory.values().toList()
    }

    /**
     * indexOf gives -1 when the stored category isn't in the list.
     */
    override fun findSelectedItem(items: List<AppCategory>): Int {
        return items.indexOf(viewModel.getAppCategory())
    }

}
