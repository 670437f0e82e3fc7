/*
 * Predicate that is true exactly when a TvShow is marked favorite.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import io.norvaza.data.entity.tvshow.TvShow

internal object AllFavoriteFragmentTvShowFavoritePredicate : (TvShow) -> Boolean {
    override fun invoke(tvShow: TvShow): Boolean = tvShow.isFavorite
}
