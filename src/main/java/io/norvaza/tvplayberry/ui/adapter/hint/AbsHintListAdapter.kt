/*
 * Base adapter for hint lists that, on each bind, forwards the holder's click, long-click and
 * focus events to optional callbacks and applies any focus-navigation ids that are set. Null
 * callbacks or ids are simply skipped.
 */
package io.norvaza.tvplayberry.ui.adapter.hint

import android.view.View
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.viewholder.search.AbsHintViewHolder

abstract class AbsHintListAdapter<T, E : AbsHintViewHolder<T>> : AbsSimpleAdapter<T, E>() {

    var onClick: ((Int) -> Unit)? = null

    var onFocusChanged: ((View, Boolean) -> Unit)? = null

    var onLongClick: ((T) -> Unit)? = null

    var nextFocusUpId: Int? = null

    var nextFocusEndId: Int? = null

    override fun onBindViewHolder(holder: E, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setOnClickListener {
            // Reports only the position captured at bind time, not the item.
            onClick?.invoke(position)
        }
        holder.setOnLongClickListener {
            // Shows the ripple as pressed if the layout has one; an out-of-range position skips
            // the callback.
            holder.itemView.findViewById<View?>(R.id.rippleView)?.isPressed = true
            data.getOrNull(position)?.also { onLongClick?.invoke(it) }
        }
        holder.setOnFocusChangedListener {
            onFocusChanged?.invoke(holder.itemView, it)
        }
        nextFocusEndId?.also {
            holder.setNextFocusEnd(it)
        }
        nextFocusUpId?.also {
            holder.setNextFocusUp(it)
        }
    }
}
