package io.norvaza.playberry.ui.fragment.search.category

import androidx.fragment.app.viewModels
import androidx.paging.PositionalDataSource

import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.ui.adapter.LiveTvPageGridAdapter
import io.norvaza.playberry.utils.objects.NavigationUtils

/**
 * A fragment for showing live TV search results based on a specified category.
 */
class LiveTvSearchCategoryFragment : AbsSearchCategoryFragment<LiveTv>() {
    companion object {
        /**
         * Creates and returns an instance of LiveTvSearchCategoryFragment with the specified category.
         *
         * @param category The category for live TV search results.
         * @return A LiveTvSearchCategoryFragment instance with the given category.
         */
        fun create(category: Category): LiveTvSearchCategoryFragment {
            val fragment = LiveTvSearchCategoryFragment()
            fragment.category = category
            return fragment
        }
    }

    /**
     * Both view models are created lazily, scoped to this fragment, through the shared
     * appViewModelFactory.
     */
    override val viewModel: GridLiveTvViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    override fun createAdapter(positionalDataSource: PositionalDataSource<LiveTv>): LiveTvPageGridAdapter {
        // The adapter gets the category's trial access type only for trial accounts. For other
        // accounts, or when category is null, it gets null.
        return LiveTvPageGridAdapter(positionalDataSource, category?.trialAccessType.takeIf { isTrialAccount() }, onItemTouch = ::onItemTouch)
    }

    override fun onItemClick(item: LiveTv, isContentUnavailable: Boolean) {
        // Navigation runs only inside the ifNetworkConnected block, which supplies the activity.
        // The touch coordinates the fragment holds at click time are passed along with the item.
        ifNetworkConnected { activity ->
            NavigationUtils.gotoChannelDetails(activity, item, isContentUnavailable, touchXCoordinate, touchYCoordinate)
        }
    }

    // Live TV results are shown in two columns.
    override val gridSize: Int
        get() = 2

}
