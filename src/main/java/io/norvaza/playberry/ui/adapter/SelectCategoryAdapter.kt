/*
 * Shows categories in simple adapter rows and hands each new SelectCategoryViewHolder the
 * onItemClick callback, which by default returns true for every category.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.playberry.ui.viewholder.SelectCategoryViewHolder

class SelectCategoryAdapter(
    private val onItemClick: (Category) -> Boolean = { true }
) : AbsSimpleAdapter<Category, SelectCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SelectCategoryViewHolder(inflater, parent, onItemClick)
    }
}
