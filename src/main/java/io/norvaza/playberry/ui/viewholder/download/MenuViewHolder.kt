/*
 * Declares a callback hook for a view holder's menu click.
 */
package io.norvaza.playberry.ui.viewholder.download

interface MenuViewHolder {
    fun setOnMenuClickListener(onClick: () -> Unit)
}
