/*
 * Adapter for dropdown lists that binds DropdownItems into DropdownItemViewHolder rows. On each
 * bind it may apply compact sizing, then colours the row: the focus colours mark the item whose
 * text matches selectedItem, and the yellow text marks unavailable items. Clicks can change
 * selectedItem before they are passed on to onItemClick. Replacing the data resets the selection
 * to the first item.
 */
package io.norvaza.phonecoreui.dialog.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.model.DropdownItem

class DropdownListAdapter(
    context: Context,
    private val colorSelectedItem: Boolean = true,
    private val overlapSpinner: Boolean = false
) : AbsSimpleAdapter<DropdownItem, DropdownItemViewHolder>() {

    /**
     * Matched by text only, so every row whose text equals the selected item's text is
     * highlighted.
     */
    var selectedItem: DropdownItem? = null
    private val unavailableItemColor: Int = ContextCompat.getColor(context,R.color.trial_account_yellow)
    var nonFocusColor: Int = context.getColorFromAttr(R.attr.colorPrimary)
    /**
     * Uses the branding colour when BrandingUtils.color is non-null, otherwise the theme's
     * colorAccent.
     */
    var focusColor: Int = BrandingUtils.color ?: context.getColorFromAttr(R.attr.colorAccent)
    var focusTextColor: Int = context.resources.getColor(R.color.black)
    var nonFocusTextColor: Int = context.getColorFromAttr(R.attr.colorOnPrimary)
    var onItemClick: (DropdownItem) -> Unit = {}


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DropdownItemViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: DropdownItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (overlapSpinner) {
            holder.updateSmall()
        }

        // When the selected item is also unavailable, the focus text colour is used, because the
        // unavailable check is reached only for unselected rows.
        if (colorSelectedItem) {
            // color and auto-update the chosen item if colorSelectedItem is passed
            if (selectedItem?.text == data[position].text) {
                holder.colorItem(focusColor, focusTextColor)
            } else {
                holder.colorItem(
                    nonFocusColor,
                    if (data[position].isUnavailable) unavailableItemColor else nonFocusTextColor
                )
            }
        } else {
            holder.colorItem(
                nonFocusColor,
                if (data[position].isUnavailable) unavailableItemColor else nonFocusTextColor
            )
        }

        // Set again on every bind. A click records the item as selected only when
        // colorSelectedItem is true, and the listener always forwards the item to onItemClick.
        onClickListener = {
            if (colorSelectedItem) {
                selectedItem = it
            }
            onItemClick(it)
        }
    }

    /**
     * The selection is reset to the first new item, or to null for an empty list. No row is then
     * highlighted, because a null selection's text never matches.
     */
    override fun update(data: List<DropdownItem>) {
        super.update(data)
        selectedItem = data.firstOrNull()
    }

    /**
     * The same selection reset as in update, so the first item becomes the selection after either
     * refresh path.
     */
    override fun updateSoftly(data: List<DropdownItem>) {
        super.updateSoftly(data)
        selectedItem = data.firstOrNull()
    }
}
