/*
 * Adapter for category rows that marks one row selected and reports clicks by position. Selection
 * is read from selectedItemCallback on each bind, so the owner must rebind rows after changing it
 * for the highlight to move.
 */
package io.norvaza.tvplayberry.ui.adapter.link

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.ui.viewholder.link.LinkCategoryItemViewHolder

class LinkCategoryListAdapter(
    private val selectedItemCallback: () -> Int = { 0 },
) : AbsSimpleAdapter<Category, LinkCategoryItemViewHolder>() {

    var onClick: (Int) -> Unit = {}

    companion object {
        private const val FIRST_ELEMENT = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkCategoryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LinkCategoryItemViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LinkCategoryItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // With the default callback returning 0, the first row is selected.
        holder.isSelected = position == selectedItemCallback()
        holder.onItemClick = {
            onClick.invoke(position)
        }
    }

}
