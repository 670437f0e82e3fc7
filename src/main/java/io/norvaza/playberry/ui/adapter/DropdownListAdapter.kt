/*
 * Shows a list of DropdownItem rows, drawing the one held in selectedItem with the focus colors
 * and every other row with the non-focus ones. Clicking a row records it as selected when
 * colorSelectedItem is set and passes it to onItemClick. Replacing the data through either update
 * method resets the selection to the first item.
 */
package io.norvaza.playberry.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.DropdownItem
import io.norvaza.playberry.ui.viewholder.DropdownItemViewHolder

@Suppress("MemberVisibilityCanBePrivate")
class DropdownListAdapter(
    context: Context,
    private val colorSelectedItem: Boolean = true,
    private val overlapSpinner: Boolean = false
) : AbsSimpleAdapter<DropdownItem, DropdownItemViewHolder>() {
    var selectedItem:DropdownItem? = null
    var nonFocusColor:Int = context.getColorFromAttr(R.attr.colorPrimary)
    /**
     * The branding color is used when BrandingUtils supplies one; otherwise the theme's
     * colorAccent applies.
     */
    var focusColor:Int = BrandingUtils.getColor() ?: context.getColorFromAttr(R.attr.colorAccent)
    var focusTextColor:Int = context.resources.getColor(R.color.black)
    var nonFocusTextColor:Int = context.getColorFromAttr(R.attr.colorOnPrimary)
    var onItemClick:(DropdownItem)->Unit = {}

    override fun onBindViewHolder(holder: DropdownItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (overlapSpinner) {
            holder.updateSmall()
        }
        // Equality with selectedItem decides the highlight; with colorSelectedItem false every row
        // gets the non-focus colors.
        if (colorSelectedItem && selectedItem == data[position])
            holder.colorItem(focusColor, focusTextColor)
        else
            holder.colorItem(nonFocusColor, nonFocusTextColor)
        setOnClickListener {
            // Stored before onItemClick runs, so the callback already sees the clicked item as
            // selectedItem.
            if (colorSelectedItem) selectedItem = it
            onItemClick(it)
        }
    }

    override fun update(data: List<DropdownItem>) {
        super.update(data)
        // An empty list leaves selectedItem null, so no row is highlighted.
        selectedItem = data.firstOrNull()
    }

    override fun updateSoftly(data: List<DropdownItem>) {
        super.updateSoftly(data)
        selectedItem = data.firstOrNull()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownItemViewHolder {
        return DropdownItemViewHolder(LayoutInflater.from(parent.context), parent)
    }
}
