/*
 * Passes a tapped movie item on to the fragment's shared item-click handling.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.interfaces.Identifiable

class MovieItemClickHandler(private val fragment: AllFavoriteFragment) : (Identifiable) -> Unit {
    override fun invoke(item: Identifiable) {
        fragment.onItemClick(item)
    }
}
