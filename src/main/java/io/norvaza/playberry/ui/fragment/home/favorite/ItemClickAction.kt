/*
 * Opens a favorite item for the given activity. Movies, TV shows and live channels go to their
 * detail screens with the fragment's last touch coordinates, and sport events start playback
 * directly. Every branch reads from the fragment whether the account is a trial account, and it
 * reads this when the action is invoked. For sport events the player also gets an
 * AllowMobileDataAction, so the player can switch on mobile data through the fragment's sport view
 * model.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.PlayerUtils

class ItemClickAction(
    private val item: Identifiable,
    private val fragment: AllFavoriteFragment
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        // The branch is chosen by the item's runtime type. An item of any other type matches no
        // branch, and the click does nothing.
        when (item) {
            is Movie -> NavigationUtils.gotoMovie(
                activity,
                item,
                fragment.isTrialAccount(),
                touchXCoordinate = fragment.touchXCoordinate,
                touchYCoordinate = fragment.touchYCoordinate
            )
            is TvShow -> NavigationUtils.gotoTvShow(
                activity,
                item,
                fragment.isTrialAccount(),
                touchXCoordinate = fragment.touchXCoordinate,
                touchYCoordinate = fragment.touchYCoordinate
            )
            // The downloaded state comes from the matching download entry, if there is one
            is SportEvent -> PlayerUtils.play(
                activity,
                item,
                fragment.sportEventDownloads
                    .firstOrNull { it.id == item.id }
                    .getSportEventForBottomSheet(item)
                    .isDownloaded,
                fragment.isTrialAccount(),
                updateSettingsCallback = AllowMobileDataAction(fragment)
            )
            is LiveTv -> NavigationUtils.gotoChannelDetails(
                activity,
                item,
                fragment.isTrialAccount(),
                fragment.touchXCoordinate,
                fragment.touchYCoordinate)
        }
    }
}
