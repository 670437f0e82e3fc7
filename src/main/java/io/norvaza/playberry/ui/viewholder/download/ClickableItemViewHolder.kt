/*
 * Lets a view holder route taps on its item area to one callback.
 */
package io.norvaza.playberry.ui.viewholder.download

interface ClickableItemViewHolder {
    fun setOnItemClickListener(onClick: () -> Unit)
}
