/*
 * Renders the movie home section as a Compose screen inside a fragment view, driven by a
 * fragment-scoped view model's state flow. initViewModels asks that model for categories, and the
 * composable collects its state, shows or hides the loader as loading changes, and draws the
 * section once categories exist. Item taps open the movie screen and long presses toggle the
 * favorite through a view model scoped to the host activity. Both actions run only after the
 * network check passes and the age rating is allowed for the current profile age.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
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
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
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

class MovieSectionFragment : AbsSectionFragment<Movie>() {

    /**
     * Each section fragment gets its own instance, so category and scroll state live with this
     * fragment; the favorite model below is one instance per host activity.
     */
    override val viewModel: HomeMovieViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { appViewModelFactory }
    )

    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels {
        appViewModelFactory
    }

    override fun initViewModels() {
        viewModel.getCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base implementation runs for its side effects only; its returned view is discarded
        // in favour of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentCategoryComposeBinding.inflate(inflater, container, false)
        binding.composeViewContainer.apply {
            // The composition is torn down with the fragment's view lifecycle rather than the
            // fragment's, so it never outlives the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.state.collectAsStateWithLifecycle()

                // The effect restarts whenever isLoading flips; if loading starts again during the
                // 500 ms wait, the effect is cancelled and the loader is never hidden for that
                // cycle.
                LaunchedEffect(state.value.isLoading) {
                    if (state.value.isLoading) {
                        showLoaderIfFragmentIsVisible()
                    } else {
                        delay(500)
                        handleLoading(false)
                    }
                }

                // Merging into the current style swaps in only the font family, so text inside the
                // section keeps its other inherited attributes.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(
                            fontFamily = FontFamily(Font(R.font.product_sans_regular))
                        )
                    )
                ) {
                    // While the list is empty nothing is drawn here.
                    if (state.value.pagingCategories.isNotEmpty()) {
                        // childAccountAge is null when the host is not MainActivity.
                        SectionScreen(
                            pagingCategories = state.value.pagingCategories,
                            onItemClick = ::onItemClick,
                            onItemLongClick = ::onItemLongClick,
                            onItemTouch = ::onItemTouch,
                            onSeeMoreClick = ::onCategoryClick,
                            shouldScroll = state.value.shouldScroll,
                            clearScrollState = { viewModel.clearScrollState() },
                            childAccountAge = (activity as? MainActivity)?.profileAge,
                            isTrialUser = isTrialAccount()
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun scrollToTop() {
        // Scrolling is requested through view model state, which the screen reads as shouldScroll
        // and resets via clearScrollState.
        viewModel.sendScrollToTopEvent()
    }

    override fun onItemClick(item: Movie, isContentUnavailable: Boolean) {
        if (clickHandler?.canHandleClick().isNullOrTrue()) {
            // The comparison with true means a null result from isContentAllowed is handled like a
            // refusal and shows the dialog.
            ifNetworkConnected { context ->
                if (item.ageRating.isContentAllowed((activity as? MainActivity)
                        ?.profileAge) == true
                ) {
                    // The last touch position recorded by onItemTouch is forwarded with the item.
                    NavigationUtils.gotoMovie(
                        context, item, isContentUnavailable,
                        touchXCoordinate = touchXCoordinate,
                        touchYCoordinate = touchYCoordinate
                    )
                } else {
                    context.showNotAllowedContentDialog()
                }
            }
        }
    }

    override fun onItemLongClick(item: Movie) {
        // Trial accounts are stopped before the age check, so they see the subscribers dialog even
        // for restricted titles.
        ifNetworkConnected { context ->
            if (isTrialAccount()) {
                context.showForSubscribersOnlyDialog()
            } else {
                if (item.ageRating.isContentAllowed((activity as? MainActivity)
                        ?.profileAge) == true
                ) {
                    // The view model receives the item with its favorite flag flipped, and the
                    // snackbar is shown for that same flipped state.
                    favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                    showFavoriteSnackBar(item.reverseFavorite())
                } else {
                    context.showNotAllowedContentDialog()
                }
            }
        }
    }

    companion object {

        fun create() = MovieSectionFragment()
    }
}
