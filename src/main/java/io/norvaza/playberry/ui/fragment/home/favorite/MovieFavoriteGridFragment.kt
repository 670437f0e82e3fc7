/*
 * Shows the user's favorite movies as a three-column paged grid inside a
 * FavoriteCoordinatorFragment parent. Paging data comes from the fragment-scoped
 * FavoriteMovieViewModel. The activity-scoped UpdateFavoriteMovieViewModel handles favorite
 * toggles on long press. The parent's second button opens a sort dialog, and a sort choice
 * restarts the paging subscription with the new order. When paging reports no data, the sort
 * button is hidden and an empty layout replaces the grid, with a button that asks the parent to
 * switch to the movie category.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.phonecoreui.decorations.VerticalGridItemDecoration
import io.norvaza.phonecoreui.dialog.alert.ComposeAlertWithContent
import io.norvaza.phonecoreui.dialog.base.components.SelectableItem
import io.norvaza.phonecoreui.extension.getTrialAccessType
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.adapter.favorite.MovieFavoriteCardPagingDataAdapter
import io.norvaza.playberry.utils.addPagingEmptyDataListener
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MovieFavoriteGridFragment :
    AbsFavoriteFragment<Movie, MovieFavoriteCardPagingDataAdapter>(R.layout.fragment_category, true) {
    override val viewModel by viewModels<FavoriteMovieViewModel>(
        ownerProducer = { this },
        factoryProducer = { appViewModelFactory }
    )

    /**
     * Scoped to the activity rather than this fragment, so every screen that gets it from that
     * activity shares one instance for favorite updates.
     */
    override val favoriteViewModel by activityViewModels<UpdateFavoriteMovieViewModel>(
        factoryProducer = { appViewModelFactory }
    )
    /**
     * Hides the sort button, since there is nothing to sort, before swapping in the empty layout.
     */
    override var onEmptyData: () -> Unit = {
        (parentFragment as? FavoriteCoordinatorFragment)?.hideSecondButton()
        initEmpty()
    }

    private val viewBinding: FragmentCategoryBinding by viewBinding(FragmentCategoryBinding::bind)

    companion object {
        fun create() = MovieFavoriteGridFragment()
        private const val GRID_SIZE = 3
    }

    /**
     * Built lazily so getTrialAccessType and the paging listeners are set up on first access,
     * which initViews triggers when it assigns the adapter to the grid.
     */
    override val itemAdapter by lazy {
        MovieFavoriteCardPagingDataAdapter(
            onClick = this::onItemClick,
            onLongClick = this::onItemLongClick,
            onItemTouch = this::onItemTouch,
            trialAccessType = getTrialAccessType()
        ).also { adapter ->
            addPagingLoader(adapter)
            adapter.addPagingEmptyDataListener(this::onDataLoaded)
        }
    }

    override fun initViews() {
        super.initViews()

        viewBinding.recyclerView.apply {

            layoutManager = GridLayoutManager(context, GRID_SIZE)
            // Insets the grid horizontally by the grid_item_icon_size dimension on both sides,
            // with no vertical margin.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                    0,
                    resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                    0
                )
            }
            adapter = itemAdapter
            addItemDecoration(
                VerticalGridItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.padding_normal),
                    GRID_SIZE
                )
            )
        }
        // When no branding color is set, the empty-state button keeps the tint from its layout.
        BrandingUtils.color?.let {
            viewBinding.emptyLayout.navigateBtn.backgroundTintList = ColorStateList.valueOf(it)
        }
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onItemClick(item: Movie) {
        ifNetworkConnected {
            NavigationUtils.gotoMovie(
                context = it,
                movie = item,
                isContentUnavailable = isTrialAccount(),
                touchXCoordinate = touchXCoordinate,
                touchYCoordinate = touchYCoordinate
            )
        }
    }

    override fun onItemLongClick(item: Movie) {
        ifNetworkConnected {
            // The same reversed-favorite value goes to both the toggle and the snackbar, so the
            // message matches the state being requested.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }

    }

    /**
     * sortType is ignored. Only the order reaches the view model, and paging is then resubscribed
     * so the grid reloads in that order.
     */
    override fun setSort(order: SortOrders, sortType: SortType) {
        viewModel.setOrderNew(order)
        subscribePaging()
    }

    override fun initEmpty() {
        viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.emptyLayout.navigateBtn.text = resources.getString(R.string.goto_movie)
        // Switches the parent to the movies category, so the user can go and find movies to add.
        viewBinding.emptyLayout.navigateBtn.setOnClickListener {
            (parentFragment as? FavoriteCoordinatorFragment)?.updateParentFragment(AppCategory.MOVIES)
        }
    }

    override fun initSort() {
        (parentFragment as? FavoriteCoordinatorFragment)?.initSecondButton(R.drawable.ic_sort) {
            ifNetworkConnected { context ->
                var dialog: Dialog? = null
                // dialog is assigned only after show() returns. onSelect reads it at click time,
                // so by then it refers to the open dialog and can dismiss it.
                ComposeAlertWithContent(
                    context,
                    getString(R.string.sort_by),
                    true,
                    content = {
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // The list position doubles as the SortOrders ordinal: index 0 is
                            // alphabetical, 1 is release date and 2 is date added. These must stay
                            // in the same order as the enum entries, or the highlight and the
                            // chosen sort will not match.
                            listOf(
                                getString(R.string.sort_alphabet),
                                getString(R.string.sort_release_date),
                                getString(R.string.sort_date_added)
                            ).forEachIndexed { index, string ->
                                SelectableItem(
                                    item = string,
                                    isSelected = order.ordinal == index,
                                    onSelect = {
                                        if (order.ordinal != index) {
                                            // Choosing the order that is already active skips the
                                            // reload and only closes the dialog.
                                            setSort(SortOrders.entries[index])
                                        }
                                        dialog?.dismiss()
                                    }
                                )
                            }
                        }
                    }
                ).apply { show() }.also { dialog = it }
            }
        }
    }

    private fun subscribePaging() {
        // The launched job is handed to assignJob each time this runs, so every call to setSort
        // starts a fresh collection.
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The page size is 15, which is GRID_SIZE 3 times 5, or five full rows.
                // collectLatest cancels a submitData that is still running when newer PagingData
                // arrives, and repeatOnLifecycle restarts collection if the view lifecycle drops
                // below CREATED and comes back.
                viewModel.loadFavoriteMovies(pageSize = GRID_SIZE * 5).collectLatest { itemAdapter.submitData(it) }
            }
        })
    }

    override fun refresh() {

    }
}
