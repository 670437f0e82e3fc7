/*
 * Shows a list of strings as text rows, colors the row whose position equals the index from
 * colorCallback, and reports taps by position through onClick.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.playberry.ui.viewholder.TextViewHolder

class TextViewListAdapter(
    private val colorCallback: () -> Int,
    private val textColor: Int? = null
) : AbsSimpleAdapter<String, TextViewHolder>() {

    var onClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        return TextViewHolder(LayoutInflater.from(parent.context), parent, textColor)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // colorCallback is read on every bind, so the colored row changes only when rows are
        // rebound; if it returns 2, only position 2 is colored.
        holder.colorText(position == colorCallback())

        holder.setOnClickListener {
            onClick?.invoke(position)
        }
    }
}
