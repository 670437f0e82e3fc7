/*
 * Keeps each item's favorite flag in sync with a list of favorite ids, and stops D-pad focus from
 * leaving the list past its last item. The favorite update rewrites the flags in place and then
 * passes only the positions whose flag flipped to notifyItemsChanged. The binding step adds a key
 * listener to the last row only and clears it from every other row.
 */
package io.norvaza.core.adapter

import io.norvaza.core.utils.isRtl
import android.view.KeyEvent
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable

@Suppress("LeakingThis")
abstract class AbsFavorableAdapter<T, E : AbsSimpleAdapter.ViewHolder<T>> : AbsSimpleAdapter<T, E>()
    where T : Identifiable, T : Favorable {

    /**
     * Update favorite status
     *
     * notifies only the positions whose favorite status changed
     *
     * @param data ids of the favorite items
     */
    fun updateFavorite(data: List<String>) {
        // Each item is kept with its adapter position, so a changed item can be reported by index.
        val pairs = this.data.mapIndexed { i, identifiable -> Pair(i, identifiable) }

        val changedPairs = arrayListOf<Pair<Int, T>>()
        for (pair in pairs) {
            val favorite = pair.second.isFavorite
            // Example: items a, b, c with only b favorite and ids [c]; b and c flip, giving
            // indices [1, 2].
            pair.second.isFavorite = data.contains(pair.second.id)
            if (favorite != pair.second.isFavorite) changedPairs.add(pair)
        }
        val indices = changedPairs.map { it.first }

        notifyItemsChanged(indices)
    }

    override fun onBindViewHolder(holder: E, position: Int) {
        super.onBindViewHolder(holder, position)
        // Recycled holders move between positions, so the listener is either set or cleared on
        // every bind.
        if (position == itemCount - 1) {
            holder.itemView.setOnKeyListener { _, keyCode, event ->
                var result = false
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Returning true consumes the key, so a press toward the trailing edge (left
                    // when isRtl, otherwise right) does nothing on the last item.
                    result = when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> holder.itemView.context.isRtl()
                        KeyEvent.KEYCODE_DPAD_RIGHT -> !holder.itemView.context.isRtl()
                        else -> false
                    }
                }

                return@setOnKeyListener result
            }
        } else {
            holder.itemView.setOnKeyListener(null)
        }
    }

}
