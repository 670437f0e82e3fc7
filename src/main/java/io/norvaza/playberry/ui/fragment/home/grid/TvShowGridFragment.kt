/*
 * Shows a paged grid of TV shows for one category, set through create, and handles taps on its
 * cards. The adapter is built lazily on first use, gets a paging loader attached, and receives the
 * category's trial access type only for trial accounts. initViewModels streams paged data from the
 * grid view model into that adapter, and initViews attaches it to the recycler view. Tapping a
 * card opens the show and a long press toggles its favorite state, both inside the
 * ifNetworkConnected block and both checked against the profile age.
 */
package io.norvaza.playberry.ui.fragment.home.grid

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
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
import io.norvaza.playberry.ui.adapter.card.TvShowCardPagingDataAdapter
import io.norvaza.playberry.ui.fragment.base.ScrollableFragment
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowGridFragment : AbsGridFragment<TvShow>(),
    ScrollableFragment {

    companion object {
        /**
         * The category is assigned after construction, and initViewModels loads nothing while it
         * is null.
         */
        fun create(category: Category): TvShowGridFragment = TvShowGridFragment().apply {
            this.category = category
        }
    }

    override val viewModel: GridTvShowViewModel by viewModels { appViewModelFactory }
    /**
     * activityViewModels scopes this to the hosting activity, so other fragments of that activity
     * share the same instance.
     */
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    override val cardViewableAdapter by lazy {
        val trialMovieAccessType = category?.trialAccessType
        // For non-trial accounts the adapter gets null, so the category's trialAccessType reaches
        // it only on trial accounts.
        val trialMovieAccess = if (isTrialAccount()) trialMovieAccessType else null
        TvShowCardPagingDataAdapter(
            onItemClick = this::onItemClick,
            onItemLongClick = this::onItemLongClick,
            isHistoryAdapter = true,
            trialAccessType = trialMovieAccess
        ).also { addPagingLoader(it) }
    }

    override fun initViewModels() {
        category?.let {
            // The viewLifecycleOwner scope ends collection when the view is destroyed, and
            // collectLatest cancels an unfinished submitData when a newer page arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadTvShows(it).collectLatest { data ->
                    cardViewableAdapter.submitData(data)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        viewBinding.recyclerView.adapter = cardViewableAdapter
    }

    override fun onItemClick(item: TvShow, isContentUnavailable: Boolean) {
        ifNetworkConnected { host ->
            if (item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                NavigationUtils.gotoTvShow(host = host, tvShow = item, isContentUnavailable)
            } else {
                host.showNotAllowedContentDialog()
            }
        }
    }

    override fun onItemLongClick(item: TvShow) {
        ifNetworkConnected { host ->
            if (isTrialAccount()) {
                host.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            if (item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                showFavoriteSnackBar(item.reverseFavorite())
            } else {
                host.showNotAllowedContentDialog()
            }
        }
    }
}
