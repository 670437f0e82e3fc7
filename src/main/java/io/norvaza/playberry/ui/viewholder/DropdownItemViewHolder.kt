/*
 * Renders a DropdownItem as a card with text and an optional left drawable. update binds the
 * content, while colorItem and updateSmall only restyle the same views. update never resets colors
 * or sizes, so a reused holder keeps whatever styling was last applied.
 */
package io.norvaza.playberry.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.DropdownItem

class DropdownItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<DropdownItem>(R.layout.dropdown_item_layout, inflater, parent) {
    override fun update(item: DropdownItem) {
        with(itemView) {
            findViewById<TextView>(R.id.dropdown_text).text = item.text
            // setCompoundDrawables draws the drawable at the bounds it already has, so a drawable
            // whose bounds were never set takes no visible space.
            findViewById<TextView>(R.id.dropdown_text).setCompoundDrawables(
                item.leftDrawable, null, null, null
            )
        }
    }

    fun colorItem(backgroundColor: Int, textColor: Int) {
        with(itemView) {
            findViewById<MaterialCardView>(R.id.root).apply {
                setCardBackgroundColor(backgroundColor)
                findViewById<TextView>(R.id.dropdown_text).setTextColor(textColor)
            }
        }
    }

    /**
     * Switches to a compact variant with 14sp text, a small start margin and the card height taken
     * from spinner_height.
     */
    fun updateSmall() {
        with(itemView) {
            findViewById<TextView>(R.id.dropdown_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            // getDimension returns float pixels and toInt truncates them, so 8.75 becomes 8.
            val textMarginStart = context.resources.getDimension(R.dimen.default_margin_small).toInt()
            val cardHeight = context.resources.getDimension(R.dimen.spinner_height).toInt()
            (findViewById<TextView>(R.id.dropdown_text).layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                textMarginStart
            findViewById<MaterialCardView>(R.id.root).layoutParams.height = cardHeight
        }
    }
}
