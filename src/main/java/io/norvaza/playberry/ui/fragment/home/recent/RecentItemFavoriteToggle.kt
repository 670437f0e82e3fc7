/*
 * Flips an item's favorite state, choosing the favorite view model and adapter by the element's
 * runtime type. Each branch asks the matching view model to toggle, negates isFavorite in place,
 * pushes the changed object to its adapter, and shows a favorite snackbar. A SportEventDownload
 * element is not changed itself; the separate item field is cast to SportEvent and used instead.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.extension.ifNetworkConnected

class RecentItemFavoriteToggle(
    private val fragment: RecentFragment,
    private val item: Identifiable
) : (Favorable) -> Unit {
    override fun invoke(element: Favorable) {
        // All work runs inside ifNetworkConnected, so no view model, adapter or snackbar call
        // happens unless that extension runs the block.
        fragment.ifNetworkConnected {
            // Elements outside these four types are ignored, because there is no else branch.
            when (element) {
                is Movie -> {
                    fragment.favoriteMovieViewModel.toggleFavorite(element)
                    // The view model gets the element before the flip. apply then negates
                    // isFavorite on that same object, so true becomes false, and the adapter
                    // receives the changed object.
                    fragment.movieAdapter.updateItem(element.apply { isFavorite = !isFavorite })
                    fragment.showFavoriteSnackBar(element)
                }

                is TvShow -> {
                    fragment.favoriteTvShowViewModel.toggleFavorite(element)
                    fragment.tvShowAdapter.updateItem(element.apply { isFavorite = !isFavorite })
                    fragment.showFavoriteSnackBar(element)
                }

                // Downloads are toggled through the original sport event item.
                is SportEventDownload -> {
                    // item must be a SportEvent on this path, or the cast throws
                    // ClassCastException.
                    fragment.favoriteSportEventViewModel.toggleFavorite(item as SportEvent)
                    // After the cast, item is smart-cast, so apply flips isFavorite on the
                    // SportEvent and leaves the download element untouched.
                    fragment.sportEventAdapter.updateItem(item.apply {
                        isFavorite = !isFavorite
                    })
                    fragment.showFavoriteSnackBar(item as Favorable)
                }

                is LiveTv -> {
                    fragment.favoriteLiveTvViewModel.toggleFavorite(element)
                    fragment.liveTvAdapter.updateItem(element.apply { isFavorite = !isFavorite })
                    fragment.showFavoriteSnackBar(element)
                }
            }
        }
    }
}
