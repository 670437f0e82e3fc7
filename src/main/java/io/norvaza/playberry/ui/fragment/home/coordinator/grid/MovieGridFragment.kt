/*
 * Shows one category's movies as a Compose grid and reacts to taps and long presses on them. The
 * category is set through create, initViewModels then asks the fragment-scoped GridMovieViewModel
 * to load it, and onCreateView renders whatever gridState holds. The loader follows gridState's
 * isLoading flag. Taps and long presses both check the item's age rating against the profile age
 * of the hosting MainActivity, then navigate, toggle the favorite or show a dialog. Favorite
 * toggles go through an activity-scoped view model.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryComposeBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.delay

class MovieGridFragment : AbsGridFragment<Movie>() {
    companion object {
        /**
         * The category is set on the new instance. When it stays null, no movies are loaded and
         * the grid is not drawn.
         */
        fun create(category: Category): MovieGridFragment =
            MovieGridFragment().apply {
                this.category = category
            }
    }

    /**
     * Scoped to this fragment, so each grid instance keeps its own loading and scroll state.
     */
    override val viewModel: GridMovieViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity, so fragments of the same activity that request this type get the
     * same instance.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override fun initViewModels() {
        category?.let { viewModel.loadMovies(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCategoryComposeBinding.inflate(inflater, container, false)

        with(binding.composeViewContainer) {
            // Ties the composition to the fragment's view lifecycle, so it is disposed together
            // with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED, so updates arriving in
                // the background are applied on return.
                val state by viewModel.gridState.collectAsStateWithLifecycle()
                // Shows the loader while loading, hides it half a second after loading ends
                LaunchedEffect(state.isLoading) {
                    if (state.isLoading) {
                        showLoaderIfFragmentIsVisible()
                    } else {
                        // The effect restarts whenever isLoading changes. If loading begins again
                        // within the 500 ms, this coroutine is cancelled and the hide call is
                        // skipped.
                        delay(500)
                        handleLoading(false)
                    }
                }
                // Merging into LocalTextStyle gives every text in the grid this font unless it
                // sets its own.
                val fontFamily = FontFamily(Font(R.font.product_sans_regular))
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(fontFamily = fontFamily),
                    )
                ) {
                    category?.let {
                        // Only trial accounts pass the category's trialAccessType. profileAge is
                        // null when the activity is not MainActivity.
                        GridScreen(
                            items = state.selectedCategoryMovies,
                            onItemClick = this@MovieGridFragment::onItemClick,
                            onItemLongClick = this@MovieGridFragment::onItemLongClick,
                            onItemTouch = this@MovieGridFragment::onItemTouch,
                            shouldScroll = state.shouldScroll,
                            clearScrollState = viewModel::clearScrollState,
                            profileAge = (activity as? MainActivity)?.profileAge,
                            trialAccessType = if (isTrialAccount()) category?.trialAccessType else null,
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun scrollToTop() {
        viewModel.sendScrollToTopEvent()
    }

    override fun onItemClick(item: Movie, isContentUnavailable: Boolean) {
        // Goes ahead when there is no click handler or when the handler accepts the click.
        if (getClickHandler()?.canHandleClick().isNullOrTrue()) {
            ifNetworkConnected {
                val ageRating = item.ageRating
                if (isContentAllowed(ageRating, (activity as? MainActivity)?.profileAge)) {
                    // The touch coordinates kept by the base class are passed along with the item
                    // and its availability flag.
                    NavigationUtils.gotoMovie(it, item, isContentUnavailable, touchXCoordinate = touchXCoordinate, touchYCoordinate = touchYCoordinate)
                } else {
                    it.showNotAllowedContentDialog()
                }
            }
        }
    }

    override fun onItemLongClick(item: Movie) {
        ifNetworkConnected {
            // Trial accounts cannot change favorites. The return exits only the lambda, after the
            // dialog is shown.
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            val ageRating = item.ageRating
            if (isContentAllowed(ageRating, (activity as? MainActivity)?.profileAge)) {
                // The toggle request and the snackbar each get the result of
                // item.reverseFavorite().
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                showFavoriteSnackBar(item.reverseFavorite())
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }
}
