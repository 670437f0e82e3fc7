/*
 * Shows one category's TV shows in a Compose grid and routes taps and long presses on them.
 * initViewModels asks the fragment-scoped grid view model to load the shows of the current
 * category. onCreateView hosts a GridScreen that collects the view model's grid state, drives the
 * loader from it and calls back into this fragment for clicks, long clicks and touches. A click
 * opens the show and a long press toggles its favorite state, but only after network, account and
 * age-rating checks pass.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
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
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryComposeBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.delay

class TvShowGridFragment : AbsGridFragment<TvShow>() {

    /**
     * Scoped to this fragment, while the favorite view model is scoped to the activity, so all
     * fragments of that activity get the same favorite instance.
     */
    override val viewModel: GridTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel
        by activityViewModels { appViewModelFactory }

    companion object {
        /**
         * Sets category directly on the new instance; with no category, initViewModels loads
         * nothing and GridScreen is not composed.
         */
        fun create(category: Category) = TvShowGridFragment().apply { this.category = category }
    }

    override fun initViewModels() {
        category?.let { viewModel.loadTvShows(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCategoryComposeBinding.inflate(inflater, container, false)

        binding.composeViewContainer.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not when the fragment is.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val state = viewModel.gridState.collectAsStateWithLifecycle()

                // Shows the loader while loading, hides it 500 ms after loading ends
                LaunchedEffect(state.value.isLoading) {
                    if (state.value.isLoading) showLoaderIfFragmentIsVisible()
                    else {
                        // The effect is keyed on isLoading, so if loading starts again within
                        // these 500 ms the effect is relaunched, this delay is cancelled and the
                        // loader stays visible.
                        delay(500L)
                        handleLoading(false)
                    }
                }

                // merge keeps the inherited style's other attributes and only replaces the font
                // family for all text inside GridScreen.
                val updatedGridTextStyle = LocalTextStyle.current.merge(
                    TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
                )
                CompositionLocalProvider(LocalTextStyle provides updatedGridTextStyle) {
                    category?.let {
                        GridScreen(
                            items = state.value.selectedCategoryTvShows,
                            onItemClick = this@TvShowGridFragment::onItemClick,
                            onItemLongClick = this@TvShowGridFragment::onItemLongClick,
                            onItemTouch = this@TvShowGridFragment::onItemTouch,
                            shouldScroll = state.value.shouldScroll,
                            clearScrollState = { viewModel.clearScrollState() },
                            profileAge = (activity as? MainActivity)?.profileAge,
                            trialAccessType = category?.trialAccessType.takeIf { isTrialAccount() }
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun scrollToTop() = viewModel.sendScrollToTopEvent()

    override fun onItemClick(item: TvShow, isContentUnavailable: Boolean) {
        // The click goes ahead only when isNullOrTrue holds for canHandleClick's result, which is
        // null when getClickHandler returns null.
        if (getClickHandler()?.canHandleClick().isNullOrTrue())
            ifNetworkConnected {
                // profileAge is null when the host activity is not MainActivity; the touch
                // coordinates sent to gotoTvShow are the ones the base fragment last stored.
                if (isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge))
                    NavigationUtils.gotoTvShow(
                        it,
                        item,
                        isContentUnavailable,
                        touchXCoordinate = touchXCoordinate,
                        touchYCoordinate = touchYCoordinate
                    )
                else it.showNotAllowedContentDialog()
            }
    }

    override fun onItemLongClick(item: TvShow) {
        ifNetworkConnected {
            // Trial accounts cannot change favorites, so they see the subscribers-only dialog and
            // none of the checks below run.
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            if (!isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge))
                it.showNotAllowedContentDialog()
            else {
                // reverseFavorite is called once for the view model and once for the snackbar, so
                // both get the same toggled state.
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                showFavoriteSnackBar(item.reverseFavorite())
            }
        }
    }
}
