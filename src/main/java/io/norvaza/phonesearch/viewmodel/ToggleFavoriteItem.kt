/*
 * Flips an item's favorite state by adding it when not favorite, otherwise removing it.
 */
package io.norvaza.phonesearch.viewmodel

import io.norvaza.data.interfaces.Favorable

internal suspend inline fun SearchViewModel.toggleFavoriteItem(item: Favorable) {
    val isFavorite = item.isFavorite()

    if (!isFavorite)
        addToFavorite(item)
    else
        removeFromFavorite(item)
}
