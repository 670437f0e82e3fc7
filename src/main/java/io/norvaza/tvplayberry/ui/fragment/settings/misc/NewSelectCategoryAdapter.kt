package io.norvaza.tvplayberry.ui.fragment.settings.misc

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.checkbox.MaterialCheckBox

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category

/**
 * Binds Category items into NewSelectCategoryViewHolder rows, giving each holder the onFocusColor
 * callback when it is created. Only the first row gets an extra click handler.
 */
class NewSelectCategoryAdapter : AbsSimpleAdapter<Category, NewSelectCategoryViewHolder>() {

    var onFocusColor: MaterialCheckBox.(position: Int, componentId: ComponentId) -> Unit =
        { _, _ -> }

    var onClickFirstListener: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewSelectCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // onFocusColor is read when a holder is created, so reassigning it later does not reach
        // holders that already exist.
        return NewSelectCategoryViewHolder(inflater, parent, onFocusColor)
    }

    override fun onBindViewHolder(holder: NewSelectCategoryViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the row at position 0 gets this listener. The lambda reads onClickFirstListener at
        // click time, so a later reassignment still takes effect.
        if (position == 0) {
            holder.setOnClickListener {
                onClickFirstListener()
            }
        }
    }
}
