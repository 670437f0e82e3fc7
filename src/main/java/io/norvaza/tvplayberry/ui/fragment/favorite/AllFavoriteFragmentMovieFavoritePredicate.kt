/*
 * Predicate that is true exactly when a Movie is marked favorite.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import io.norvaza.data.entity.movie.Movie

internal object AllFavoriteFragmentMovieFavoritePredicate : (Movie) -> Boolean {
    override fun invoke(movie: Movie): Boolean = movie.isFavorite
}
