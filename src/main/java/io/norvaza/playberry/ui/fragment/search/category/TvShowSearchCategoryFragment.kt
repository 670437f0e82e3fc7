/*
 * Shows one search category's TV shows as a paged three-column grid. The fragment is built through
 * create, which sets the category before use. The profile age held on MainActivity feeds both the
 * adapter and the age check on taps and long presses. It is saved in the instance state so a
 * recreated fragment can put it back if the activity no longer holds it. Both click handlers run
 * their work inside ifNetworkConnected.
 */
package io.norvaza.playberry.ui.fragment.search.category

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.paging.PositionalDataSource
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.TvShowCardViewablePagingAdapter
import io.norvaza.playberry.utils.objects.NavigationUtils

class TvShowSearchCategoryFragment : AbsSearchCategoryFragment<TvShow>() {

    companion object {
        private const val PROFILE_AGE_KEY: String = "PROFILE_AGE_KEY"

        fun create(category: Category): TvShowSearchCategoryFragment {
            val fragment = TvShowSearchCategoryFragment()
            fragment.category = category
            return fragment
        }
    }

    override val viewModel: GridTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores only when the activity has no age, so an age already set on the activity wins
        // over the saved one; a missing or non-Int saved value yields null.
        if ((activity as? MainActivity)?.profileAge == null) {
            (activity as? MainActivity)?.profileAge = savedInstanceState?.getSerializable(PROFILE_AGE_KEY) as? Int
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The age may be null here; it is stored as null and read back as null in onCreate.
        outState.putSerializable(PROFILE_AGE_KEY, (activity as? MainActivity)?.profileAge)
        super.onSaveInstanceState(outState)
    }

    override fun createAdapter(positionalDataSource: PositionalDataSource<TvShow>): TvShowCardViewablePagingAdapter {
        // The category's trial access type is passed only for trial accounts, otherwise null.
        return TvShowCardViewablePagingAdapter(
            positionalDataSource,
            true,
            (activity as? MainActivity)?.profileAge,
            category?.trialAccessType.takeIf { isTrialAccount() },
            this::onItemTouch
        )
    }

    override fun onItemClick(item: TvShow, isContentUnavailable: Boolean) {
        ifNetworkConnected { context ->
            if (!item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                context.showNotAllowedContentDialog()
            } else {
                NavigationUtils.gotoTvShow(
                    context,
                    item,
                    isContentUnavailable,
                    touchXCoordinate = touchXCoordinate,
                    touchYCoordinate = touchYCoordinate
                )
            }
        }
    }

    override fun onItemLongClick(item: TvShow) {
        ifNetworkConnected { context ->
            if (isTrialAccount()) {
                context.showForSubscribersOnlyDialog()
            } else if (!item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                context.showNotAllowedContentDialog()
            } else {
                // The view model gets the item before its flag is flipped locally; the adapter
                // update then redraws the card without reloading the page.
                favoriteViewModel.toggleFavorite(item)
                item.isFavorite = !item.isFavorite
                itemAdapter.update(item)
                showFavoriteSnackBar(item)
            }
        }
    }

    /**
     * Three columns per row.
     */
    override val gridSize = 3

}
