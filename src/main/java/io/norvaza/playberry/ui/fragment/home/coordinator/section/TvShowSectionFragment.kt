/*
 * Shows the TV show section of the home screen as a Compose list of paged categories inside a
 * fragment view, driven by HomeTvShowViewModel's state flow. Categories are requested through
 * initViewModels, and each state change recomposes the screen and shows or hides the loader. Item
 * clicks pass a click-handler gate, a network check and a profile age check before navigating.
 * Long clicks toggle the favourite through an activity-scoped view model unless the account is a
 * trial account.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section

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
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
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

class TvShowSectionFragment : AbsSectionFragment<TvShow>() {
    /**
     * Scoped to this fragment, while favoriteViewModel below is scoped to the host activity, so
     * every fragment of that activity shares one favourite-updating instance.
     */
    override val viewModel: HomeTvShowViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    override fun initViewModels() {
        // Only starts the category load; the results arrive later through viewModel.state.
        viewModel.getCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Run for the base class's own setup; the view it returns is not used, and the compose
        // binding built below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentCategoryComposeBinding.inflate(inflater, container, false)
        binding.composeViewContainer.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.state.collectAsStateWithLifecycle()

                // Keyed on the flag, so each flip cancels the running effect. If loading goes
                // false and then true again within 500 ms, the pending delay is cancelled and
                // handleLoading(false) never runs for that cycle.
                LaunchedEffect(state.value.isLoading) {
                    if (state.value.isLoading) {
                        showLoaderIfFragmentIsVisible()
                    } else {
                        delay(500L)
                        handleLoading(false)
                    }
                }

                // Merges the font into the inherited text style, so text inside SectionScreen uses
                // this font unless it sets its own family.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(
                            fontFamily = FontFamily(Font(R.font.product_sans_regular))
                        )
                    )
                ) {
                    // While the category list is empty, nothing is drawn in the container.
                    if (state.value.pagingCategories.isNotEmpty()) {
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

    override fun scrollToTop() = viewModel.sendScrollToTopEvent()

    override fun onItemClick(item: TvShow, isContentUnavailable: Boolean) {
        // With no clickHandler, the safe call yields null, and that null is what goes to
        // isNullOrTrue.
        if (clickHandler?.canHandleClick().isNullOrTrue()) {
            ifNetworkConnected {
                // Blocked items open a dialog instead of navigating, and the touch coordinates are
                // passed only on the allowed path.
                if (item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                    NavigationUtils.gotoTvShow(
                        it,
                        item,
                        isContentUnavailable = isContentUnavailable,
                        touchXCoordinate = touchXCoordinate,
                        touchYCoordinate = touchYCoordinate
                    )
                } else {
                    it.showNotAllowedContentDialog()
                }
            }
        }
    }

    override fun onItemLongClick(item: TvShow) {
        ifNetworkConnected {
            // Trial accounts are stopped here before any age check, so they never reach the
            // favourite toggle.
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
            } else {
                if (item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                    // Both the view model and the snack bar get the reversed copy, so the message
                    // reflects the new favourite state.
                    favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                    showFavoriteSnackBar(item.reverseFavorite())
                } else {
                    it.showNotAllowedContentDialog()
                }
            }
        }
    }

    companion object {
        fun create(): TvShowSectionFragment = TvShowSectionFragment()
    }
}
