/*
 * Declares a callback hook for a view holder's select click.
 */
package io.norvaza.playberry.ui.viewholder.download

interface SelectableCardViewHolder {
    fun setOnSelectClickListener(onClick: () -> Unit)
}
