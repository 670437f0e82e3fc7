/*
 * Flips the favorite state of one sport event by sending the reversed event to the fragment's
 * favorite view model, then showing a snack bar for that same reversed event.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsActivity

class AllFavoriteToggleFavoriteAction(
    private val fragment: AllFavoriteFragment,
    private val item: Identifiable,
) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        // The cast throws ClassCastException if the item is not a SportEvent; once it succeeds,
        // item is smart-cast for the snack bar call.
        fragment.favoriteSportEventViewModel.newToggleFavorite(
            (item as SportEvent).reverseFavorite(),
        )
        fragment.showFavoriteSnackBar(
            item.reverseFavorite(),
        )
    }

}
