/*
 * Radio-group page for choosing the default My List category. It offers every MyListCategory
 * value, each labelled through mapStringRes, and the stored category picks the checked button.
 * Checking another button stores data[checkedId] through viewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.mapStringRes
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment

class DefaultMyListSettingPageFragment :
    AbsRadioGroupSettingsPageFragment<MyListCategory>(R.string.settings_my_list_category) {

    override val currentPageId = PageId.DEFAULT_MY_LIST_PAGE

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        viewModel.setMyListCategory(data[checkedId])
    }

    override fun createRadioButton(index: Int, data: MyListCategory): MaterialRadioButton {
        return super.createRadioButton(index, data)
            .apply {
                // brandingColor is applied without a null check, and isAllCaps is turned off so
                // each mapped label keeps its resource casing.
                onFocusColor(brandingColor)

                isAllCaps = false
                text = getString(data.mapStringRes())
            }
    }

    override fun createDataList(): Collection<MyListCategory> {
        return MyListCategory.values().toList()
    }

    /**
     * Returns -1 if the stored category is not among the values.
     */
    override fun findSelectedItem(items: List<MyListCategory>): Int {
        return items.indexOf(viewModel.getMyListCategory())
    }

}
