/*
 * Shows the movies of one search category in a three-column paging grid. Tapping a movie opens it,
 * and a long press toggles it as a favorite. The hosting MainActivity's profileAge is the shared
 * state: it is passed to the adapter, gates both item actions through isContentAllowed, and is
 * written to and read back from the instance-state bundle. Both item actions run only inside
 * ifNetworkConnected.
 */
package io.norvaza.playberry.ui.fragment.search.category

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.paging.PositionalDataSource

import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.playberry.utils.objects.NavigationUtils

class MovieSearchCategoryFragment : AbsSearchCategoryFragment<Movie>() {

    companion object {

        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"

        fun create(category: Category) = MovieSearchCategoryFragment().apply {
            this.category = category
        }
    }

    override val viewModel by viewModels<GridMovieViewModel> { appViewModelFactory }
    override val favoriteViewModel by viewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }

    override val gridSize = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved value is restored only when the activity holds no age, so an age the activity
        // already has takes priority. If the host is not a MainActivity, nothing is restored.
        if ((activity as? MainActivity)?.profileAge == null) {
            (activity as? MainActivity)?.profileAge = savedInstanceState?.getSerializable(PROFILE_AGE_KEY) as? Int
        }
    }

    override fun createAdapter(positionalDataSource: PositionalDataSource<Movie>): CardViewablePagingAdapter<Movie> {
        return CardViewablePagingAdapter(
            positionalDataSource = positionalDataSource,
            profileAge = (activity as? MainActivity)?.profileAge,
            trialAccessType = if (isTrialAccount()) category?.trialAccessType else null,
            onItemTouch = this@MovieSearchCategoryFragment::onItemTouch
        )
    }

    override fun onItemClick(item: Movie, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            if (isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge)) {
                NavigationUtils.gotoMovie(
                    it,
                    item,
                    isContentUnavailable,
                    touchXCoordinate = touchXCoordinate,
                    touchYCoordinate = touchYCoordinate
                )
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }

    override fun onItemLongClick(item: Movie) = ifNetworkConnected {
        // The trial check comes before the age check, so trial accounts get the subscribers-only
        // dialog even for allowed content.
        return@ifNetworkConnected when {
            isTrialAccount() -> it.showForSubscribersOnlyDialog()
            isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge) -> {
                favoriteViewModel.toggleFavorite(item)
                // The local flag is flipped after the toggle is requested, so itemAdapter.update
                // redraws the card with the new favorite state.
                item.isFavorite = !item.isFavorite
                itemAdapter.update(item)
                showFavoriteSnackBar(item)
            }
            else -> showNotAllowedContentDialog(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null age is stored as well, and onCreate reads it back with a safe Int cast.
        outState.putSerializable(PROFILE_AGE_KEY, (activity as? MainActivity)?.profileAge)
        super.onSaveInstanceState(outState)
    }
}
