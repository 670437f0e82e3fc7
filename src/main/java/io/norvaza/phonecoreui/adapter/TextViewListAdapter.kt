/*
 * Binds a list of strings to text rows for a RecyclerView. A row is highlighted when its position
 * equals the index returned by colorCallback, and it is marked unavailable when the optional
 * predicate returns true for its string. A click on a row reports its position through onClick.
 */
package io.norvaza.phonecoreui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.phonecoreui.viewholder.TextViewHolder

class TextViewListAdapter(
    private val colorCallback: () -> Int,
    private val unavailableCallback: ((value: String) -> Boolean)? = null,
    private val textColor: Int? = null,
    private val unavailableColor: Int? = null
): AbsSimpleAdapter<String, TextViewHolder>() {

    var onClick: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TextViewHolder(layoutInflater, parent, textColor, unavailableColor)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // colorCallback is queried on every bind, so a change in the highlighted index shows only
        // once rows are rebound.
        val mainColored = position == colorCallback()
        // Without an unavailable predicate, every row is treated as available.
        holder.colorText(mainColored, unavailableCallback?.invoke(data[position]) ?: false)
        // The position is captured when the row is bound, and onClick is looked up at click time,
        // so it may be assigned after binding.
        holder.setOnClickListener {
            onClick?.invoke(position)
        }
    }
}
