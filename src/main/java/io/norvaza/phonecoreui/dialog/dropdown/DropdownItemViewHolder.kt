/*
 * Shows one DropdownItem as a row inside a card. The adapter calls update on each bind, then
 * colorItem to set the card and text colours, and calls updateSmall only in compact mode. Because
 * holders are reused, any size or colour set here stays on the row until it is set again.
 */
package io.norvaza.phonecoreui.dialog.dropdown

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.databinding.DropdownItemLayoutBinding
import io.norvaza.phonecoreui.model.DropdownItem

class DropdownItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<DropdownItem>(R.layout.dropdown_item_layout, inflater, parent) {

    private val viewBinding by viewBinding(DropdownItemLayoutBinding::bind)

    override fun update(item: DropdownItem) {
        viewBinding.dropdownText.setText(item.text)
        // Only a left drawable is set, and its existing bounds are used as they are, so the item's
        // drawable needs bounds before it reaches here; a null drawable clears the icon.
        viewBinding.dropdownText.setCompoundDrawables(item.leftDrawable, null, null, null)
    }

    fun colorItem(backgroundColor: Int, textColor: Int) {
        viewBinding.root.setCardBackgroundColor(backgroundColor)
        viewBinding.dropdownText.setTextColor(textColor)
    }

    /**
     * Shrinks the text to 14sp, reduces the text's start margin and fixes the card height to the
     * spinner height. The layout params are changed in place and never restored.
     */
    fun updateSmall() = with(itemView) {
        viewBinding.dropdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        val marginSmall = context.resources.getDimension(R.dimen.default_margin_small).toInt()
        val spinnerHeight = context.resources.getDimension(R.dimen.spinner_height).toInt()

        (viewBinding.dropdownText.layoutParams as ViewGroup.MarginLayoutParams).marginStart = marginSmall
        viewBinding.root.layoutParams.height = spinnerHeight
    }
}
