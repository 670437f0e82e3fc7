/*
 * Binds a string into a list row whose root view is a TextView, and restyles that text for
 * selected and unavailable states. update only sets the text, while colorText layers colors so
 * that later sources win.
 */
package io.norvaza.phonecoreui.viewholder

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.phonecoreui.R

class TextViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val textColor: Int? = null,
    private val unavailableColor: Int? = null,
) : AbsSimpleAdapter.ViewHolder<String>(R.layout.text_view_item_layout, inflater, parent) {

    override fun update(item: String) {
        itemView.textView?.text = item
    }

    /**
     * Colors are applied in order, so the last one set wins. A selected row takes the brand color,
     * then textColor if given, in bold. Otherwise the row takes the theme's textColor attribute in
     * normal weight. A non-null unavailableColor then overrides both cases.
     */
    fun colorText(isSelected: Boolean, isUnavailable: Boolean) {
        val typedValue = TypedValue()
        if (isSelected) {
            BrandingUtils.color?.let {
                itemView.textView?.setTextColor(it)
            }
            textColor?.let {
                itemView.textView?.setTextColor(it)
            }
            itemView.textView?.setTypeface(null, Typeface.BOLD)
        } else {
            itemView.context.theme.resolveAttribute(R.attr.textColor, typedValue, true)
            itemView.textView?.setTextColor(typedValue.data)
            itemView.textView?.setTypeface(null, Typeface.NORMAL)
        }

        if (isUnavailable) {
            unavailableColor?.let {
                itemView.textView?.setTextColor(it)
            }
        }
    }
}

// The item view is the TextView itself when the layout is a plain TextView
private val View.textView: TextView?
    get() = this as? TextView
