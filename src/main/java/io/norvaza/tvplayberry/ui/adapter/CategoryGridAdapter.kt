/*
 * Only the view holder creation is defined here: every position gets a CategoryItemViewHolder.
 * List handling and binding are inherited from AbsSimpleAdapter.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.ui.viewholder.CategoryItemViewHolder

/**
 * The genre cards of the search category grid.
 */
class CategoryGridAdapter : AbsSimpleAdapter<Category, CategoryItemViewHolder>() {

    /**
     * The card is inflated with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryItemViewHolder(LayoutInflater.from(parent.context), parent)
}
