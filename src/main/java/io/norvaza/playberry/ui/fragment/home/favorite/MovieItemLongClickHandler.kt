/*
 * Passes a long-pressed movie item on to the fragment's shared long-click handling.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.interfaces.Identifiable

class MovieItemLongClickHandler(private val fragment: AllFavoriteFragment) : (Identifiable) -> Unit {
    override fun invoke(item: Identifiable) {
        fragment.onItemLongClick(item)
    }
}
