/*
 * Shows one string in a row whose root view is cast to TextView, and restyles that row for a
 * selected or unselected state. The adapter sets the text through update, and colorText can then
 * restyle the row. Every view access is a safe cast, so a root that is not a TextView is left
 * untouched.
 */
package io.norvaza.playberry.ui.viewholder

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.playberry.R

class TextViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val textColor: Int? = null
) : AbsSimpleAdapter.ViewHolder<String>(
    R.layout.text_view_item_layout,
    inflater,
    parent
) {

    override fun update(item: String) {
        (itemView as? TextView)?.text = item
    }

    fun colorText(isSelected: Boolean) {
        val typedValue = TypedValue()
        if (isSelected) {
            BrandingUtils.color?.let {
                (itemView as? TextView)?.setTextColor(it)
            }

            // An explicit text color takes precedence over the branding color
            textColor?.let {
                (itemView as? TextView)?.setTextColor(it)
            }

            (itemView as? TextView)?.setTypeface(null, Typeface.BOLD)
        } else {
            // With resolveRefs set to true, typedValue.data holds the theme's resolved textColor
            // value, which is then applied as the text color.
            itemView.context.theme.resolveAttribute(R.attr.textColor, typedValue, true)
            (itemView as? TextView)?.setTextColor(typedValue.data)
            (itemView as? TextView)?.setTypeface(null, Typeface.NORMAL)
        }
    }
}
