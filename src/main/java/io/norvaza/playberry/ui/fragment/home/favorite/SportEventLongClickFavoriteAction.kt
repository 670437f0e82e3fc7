/*
 * Flips the favorite flag of the captured item, sends the flipped event to the favorite sport
 * event view model and shows the matching snackbar. The item must be a SportEvent, or the cast
 * throws.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsActivity

class SportEventLongClickFavoriteAction(
    private val fragment: AllFavoriteFragment,
    private val item: Identifiable
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.favoriteSportEventViewModel.newToggleFavorite((item as SportEvent).reverseFavorite())
        fragment.showFavoriteSnackBar(item.reverseFavorite())
    }
}
