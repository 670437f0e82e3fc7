/*
 * Binds one Category to the checkbox in the live TV category row: it sets the row's size, title
 * and checked state from the item. It then hands the checkbox to onFocus along with a colour
 * resource and the LIVE_TV_CATEGORIES_RECYCLER id.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.checkbox.MaterialCheckBox

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R

class NewSelectCategoryViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val onFocus: (view: MaterialCheckBox, colorRes: Int, id: ComponentId) -> Unit
) : AbsSimpleAdapter.ViewHolder<Category>(
        R.layout.live_tv_category_item,
        inflater,
        parent
) {

    override fun update(item: Category) {
        itemView.findViewById<MaterialCheckBox>(R.id.checkbox).apply {
            width = resources.getDimensionPixelSize(R.dimen.setting_item_width)
            height = resources.getDimensionPixelSize(R.dimen.setting_item_height)
            // Only the left padding is replaced; the current top, right and bottom padding are
            // passed back unchanged.
            setPadding(resources.getDimensionPixelSize(R.dimen.picker_column_horizontal_padding), paddingTop, paddingRight, paddingBottom)
            text = item.title
            isChecked = item.isEnabled
            // onFocus runs on every bind, so a recycled row reports its checkbox again for each
            // new item.
            onFocus(this, R.color.white_tv, ComponentId.LIVE_TV_CATEGORIES_RECYCLER)
        }
    }
}
