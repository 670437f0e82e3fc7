/*
 * Opens a recent item once an activity is supplied, choosing the destination by the item's runtime
 * type. Movies, TV shows and live channels go through NavigationUtils with the fragment's trial
 * flag and its stored touch coordinates. Sport events go straight to PlayerUtils, which is told
 * whether a download exists. That lookup searches the fragment's sportEventDownloads, the list
 * SportEventDownloadsUpdater fills.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.PlayerUtils

/**
 * Captures the item and the fragment up front; the activity is known only when invoke runs.
 */
class RecentItemClickAction(
    private val item: Identifiable,
    private val fragment: RecentFragment
) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        // An Identifiable that is none of the four types does nothing, since the when has no else
        // branch. For sport events, the lambda passed to PlayerUtils.play lets the sport view
        // model allow mobile data use, and PlayerUtils decides whether and when to call it.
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

            is SportEvent -> {
                // The first download with the same id is used.
                val download = fragment.sportEventDownloads.find { it.id == item.id }

                // The download may be missing; the extension still resolves the event to show.
                PlayerUtils.play(
                    activity,
                    item,
                    download.getSportEventForBottomSheet(item).isDownloaded,
                    fragment.isTrialAccount()
                ) { fragment.recentSportEventViewModel.allowMobileDataUsage() }
            }

            is LiveTv -> NavigationUtils.gotoChannelDetails(
                activity,
                item,
                fragment.isTrialAccount(),
                fragment.touchXCoordinate,
                fragment.touchYCoordinate
            )
        }
    }
}
