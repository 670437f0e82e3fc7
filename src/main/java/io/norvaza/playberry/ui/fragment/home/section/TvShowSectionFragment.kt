/*
 * Shows home-screen rows of TV shows, with one row per category whose items page in lazily. The
 * view model, scoped to the parent fragment, emits the category list, and this fragment submits it
 * to the section adapter. As each row binds, the adapter calls back with its own card adapter and
 * paging flow, which this fragment collects while its view exists. Clicks and long clicks run only
 * with a network connection, and then check the item's age rating against the current profile's
 * age before navigating or toggling a favorite.
 */
package io.norvaza.playberry.ui.fragment.home.section

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.card.TvShowCardPagingDataAdapter
import io.norvaza.playberry.ui.adapter.section.TvShowSectionAdapter
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowSectionFragment :
    AbsSectionFragment<TvShow>() {

    /**
     * Owned by the parent fragment, so the instance outlives this fragment and is shared with any
     * fragment that uses the same owner.
     */
    override val viewModel by viewModels<HomeTvShowViewModel>(
        ownerProducer = ::requireParentFragment,
        factoryProducer = ::appViewModelFactory,
    )
    /**
     * Activity-scoped, so every fragment of the activity that requests this type gets the same
     * favorite state.
     */
    override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> {
        appViewModelFactory
    }
    /**
     * Lazy, because it reads the activity and the view model and so needs an attached fragment.
     * Profile age and trial status are captured once, at first access in initViews, and later
     * changes do not reach the adapter.
     */
    override val sectionListAdapter by lazy {
        TvShowSectionAdapter(
            itemClickListener = ::onItemClick,
            itemLongClickListener = ::onItemLongClick,
            categoryClickListener = ::onCategoryClick,
            categoryLoadListener = ::onCategoryLoaded,
            contentAge = (activity as? MainActivity)?.profileAge,
            isTrialAccount = isTrialAccount(),
            userId = viewModel.currentUserId,
            profileId = viewModel.currentProfileBackendId,
        )
    }

    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            handleLoading(true)

            // collectLatest cancels unfinished handling when a newer list arrives. Loading is
            // switched off on the first emission and stays off.
            viewModel.categoriesWithItems.collectLatest {
                handleLoading(false)
                onCategories(it)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        viewBinding.recyclerView.adapter = sectionListAdapter
    }

    override fun onItemClick(item: TvShow, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            if (isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge)) {
                NavigationUtils.gotoTvShow(it, item, isContentUnavailable)
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }

    override fun onItemLongClick(item: TvShow) {
        ifNetworkConnected {
            // A trial account gets the subscribers-only dialog and no toggle, even for allowed
            // content.
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            if (isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge)) {
                // The value returned by reverseFavorite is sent to the view model, and the
                // snackbar message is built from it as well.
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                showFavoriteSnackBar(item.reverseFavorite())
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }

    override fun onCategories(categories: List<PagingCategory<TvShow>>) {
        sectionListAdapter.submitList(categories)
        // The cache size equals the category count, so with six categories six row views stay
        // bound instead of being rebound when scrolled back into view.
        viewBinding.recyclerView.setItemViewCacheSize(categories.size)
    }

    fun onCategoryLoaded(
        adapter: TvShowCardPagingDataAdapter,
        flow: Flow<PagingData<TvShow>>,
    ) {
        // The coroutine is tied to the view lifecycle, so collection stops when the view is
        // destroyed. collectLatest replaces older PagingData with each newer emission.
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    companion object {

        fun create(): TvShowSectionFragment {
            return TvShowSectionFragment()
        }
    }
}
