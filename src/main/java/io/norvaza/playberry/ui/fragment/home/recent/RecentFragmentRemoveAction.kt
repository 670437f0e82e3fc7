/*
 * Removes one entry from the recent lists. The runtime type of element picks a branch that tells
 * the matching ViewModel to drop the entry, removes it from the matching adapter and lets the
 * fragment check for an empty list; a delete snackbar follows. Element and item are held
 * separately: element chooses the branch, while item is what the sport-event branch removes and
 * what picks the snackbar text.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.R

internal class RecentFragmentRemoveAction(
    private val element: Identifiable,
    private val recentFragment: RecentFragment,
    private val item: Identifiable,
) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        // If element matches none of the four branches, nothing is removed, but the snackbar below
        // still shows.
        when (element) {
            is Movie -> {
                recentFragment.recentMovieViewModel.removeRecentMovie(element.id)
                // Each branch updates the ViewModel first, then the adapter, then hands
                // checkIfEmpty the same object and adapter.
                recentFragment.movieAdapter.removeItem(element)
                recentFragment.checkIfEmpty(element, recentFragment.movieAdapter as AbsSimpleAdapter<Identifiable, *>)
            }
            is TvShow -> {
                recentFragment.recentTvShowViewModel.removeRecentTvShow(element.id)
                recentFragment.tvShowAdapter.removeItem(element)
                recentFragment.checkIfEmpty(element, recentFragment.tvShowAdapter as AbsSimpleAdapter<Identifiable, *>)
            }
            is SportEventDownload -> {
                // This branch works on item, not element. Item must be a SportEvent or the cast
                // throws ClassCastException, and item is also what the adapter and the empty check
                // receive.
                recentFragment.recentSportEventViewModel.removeRecentSportEvent((item as SportEvent).id)
                recentFragment.sportEventAdapter.removeItem(item)
                recentFragment.checkIfEmpty(item, recentFragment.sportEventAdapter as AbsSimpleAdapter<Identifiable, *>)
            }
            is LiveTv -> {
                recentFragment.recentLiveTvViewModel.removeRecentLiveTv(element.id)
                recentFragment.liveTvAdapter.removeItem(element)
                recentFragment.checkIfEmpty(element, recentFragment.liveTvAdapter as AbsSimpleAdapter<Identifiable, *>)
            }
        }
        recentFragment.showDeleteSnackBar(
            recentFragment.getString(
                when (item) {
                    is Movie -> R.string.movie_removed_from_recent
                    is TvShow -> R.string.tv_show_removed_from_recent
                    is LiveTv -> R.string.channel_removed_from_recent
                    else -> R.string.sport_event_removed_from_recent
                }
            )
        )
    }
}
