/*
 * Predicate that is true exactly when a SportEvent is flagged favorite.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import io.norvaza.data.entity.SportEvent

internal object AllFavoriteFragmentSportEventFavoritePredicate : (SportEvent) -> Boolean {
    override fun invoke(sportEvent: SportEvent): Boolean = sportEvent.isFavorite
}
