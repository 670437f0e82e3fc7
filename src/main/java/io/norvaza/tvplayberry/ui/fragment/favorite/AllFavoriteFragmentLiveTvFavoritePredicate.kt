/*
 * Predicate that is true exactly when a LiveTv entry is marked favorite.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import io.norvaza.data.entity.livetv.LiveTv

internal object AllFavoriteFragmentLiveTvFavoritePredicate : (LiveTv) -> Boolean {
    override fun invoke(liveTv: LiveTv): Boolean = liveTv.isFavorite
}
