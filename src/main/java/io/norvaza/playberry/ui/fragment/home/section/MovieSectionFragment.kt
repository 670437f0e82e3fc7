/*
 * Shows a home-screen section of movie categories, each category drawn by its own paging card
 * adapter inside one section list. Category lists come from a view model held in the parent
 * fragment's store and are submitted to the section adapter. When the section adapter reports a
 * loaded category, this fragment feeds that category's paging flow into its card adapter on the
 * view lifecycle. Taps open a movie only if the profile age allows it, and long presses toggle
 * favorites through an activity-scoped view model; both actions run inside ifNetworkConnected.
 */
package io.norvaza.playberry.ui.fragment.home.section

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.card.MovieCardPagingDataAdapter
import io.norvaza.playberry.ui.adapter.section.MovieSectionAdapter
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MovieSectionFragment : AbsSectionFragment<Movie>() {

    /**
     * Scoped to the parent fragment's store, so the instance outlives this fragment's own store
     * and is shared with anything else using that parent store.
     */
    override val viewModel: HomeMovieViewModel by createViewModelLazy(
        viewModelClass = HomeMovieViewModel::class,
        storeProducer = { requireParentFragment().viewModelStore },
        factoryProducer = { appViewModelFactory }
    )

    /**
     * Scoped to the activity store, so favorite updates use the same instance across fragments of
     * the activity.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by createViewModelLazy(
        viewModelClass = UpdateFavoriteMovieViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { appViewModelFactory }
    )

    /**
     * Built on first access, so the profile age, trial flag and user and profile ids are read once
     * at that moment and not refreshed later.
     */
    override val sectionListAdapter: MovieSectionAdapter by lazy {
        MovieSectionAdapter(
            onItemClicked = ::onItemClick,
            onItemLongClicked = ::onItemLongClick,
            onCategoryClicked = ::onCategoryClick,
            onCategoryLoaded = ::onCategoryLoaded,
            userProfileAgeLimit = (activity as? MainActivity)?.profileAge,
            isTrialAccount = isTrialAccount(), userId = viewModel.currentUserId,
            profileId = viewModel.currentProfileBackendId
        )
    }

    override fun initViewModels() {
        // Runs on the view lifecycle, so collection ends when the view is destroyed; the loading
        // state stays on until the first category list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            handleLoading(true)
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

    override fun onItemClick(item: Movie, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            if (item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                NavigationUtils.gotoMovie(it, item, isContentUnavailable)
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }

    override fun onItemLongClick(item: Movie) {
         ifNetworkConnected {
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
            } else {
                if (item.ageRating.isContentAllowed((activity as? MainActivity)?.profileAge)) {
                    // The reversed item is passed both to the view model and the snackbar, so the
                    // message matches the new favorite state.
                    favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                    this.showFavoriteSnackBar(item.reverseFavorite())
                } else {
                    it.showNotAllowedContentDialog()
                }
            }

         }
    }

    override fun onCategories(categories: List<PagingCategory<Movie>>) {
        sectionListAdapter.submitList(categories)
        // Cache size equals the category count, so every category row can stay cached instead of
        // being rebound while scrolling.
        viewBinding.recyclerView.setItemViewCacheSize(categories.size)
    }

    fun onCategoryLoaded(
        adapter: MovieCardPagingDataAdapter,
        dataFlow: Flow<PagingData<Movie>>
    ) {
        // Each call starts a new collector that lasts until the view is destroyed; collectLatest
        // cancels an unfinished submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            dataFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    companion object {
        fun create() = MovieSectionFragment()
    }
}
