/*
 * Binds a category title to a text view and exposes a selection flag and a click callback for the
 * caller to set.
 */
package io.norvaza.tvplayberry.ui.viewholder.link

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R

class LinkCategoryItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<Category>(R.layout.link_category_item_layout, inflater, parent) {

    var isSelected: Boolean = false
        set(value) {
            field = value
            itemView.findViewById<MaterialTextView>(R.id.link_category_item_text).isSelected = value
        }
    var onItemClick: () -> Unit = {}

    override fun update(item: Category) {
        val itemTextView: MaterialTextView = itemView.findViewById(R.id.link_category_item_text)

        itemTextView.text = item.title
        // Only the text view takes clicks here, not the whole item view.
        itemTextView.setOnClickListener {
            onItemClick()
        }
    }
}
