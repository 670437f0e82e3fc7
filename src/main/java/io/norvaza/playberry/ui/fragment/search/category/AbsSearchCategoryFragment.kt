/*
 * Shows a paged grid of items from one category in a search tab, with a Compose toolbar titled by
 * the category and an offline placeholder. The category comes back from saved state in onCreate.
 * initViewModels asks the view model for a positional data source and builds the adapter through
 * the subclass's createAdapter. initViews then puts that adapter in a grid of gridSize columns and
 * turns loading on until the adapter reports data. Long-pressing an item toggles its favorite
 * state for non-trial accounts, and refresh re-checks the network before reloading.
 */
package io.norvaza.playberry.ui.fragment.search.category

import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.grid.AbsGridViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.VerticalGridItemDecorationNew
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.interfaces.SearchTabFragment
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentSearchCategoryBinding
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.widget.BackButtonTopBar

abstract class AbsSearchCategoryFragment<T : Identifiable> :
    AbsRefreshableFragment(R.layout.fragment_search_category),
    ScrollableFragment, SearchTabFragment, CardTouchHandler
        where T : Favorable {

    companion object {
        /**
         * Bundle key that carries the category across recreation.
         */
        private const val SAVED_CATEGORY = "SAVED CATEGORY"
    }

    private val viewBinding: FragmentSearchCategoryBinding by viewBinding(FragmentSearchCategoryBinding::bind)

    protected abstract val gridSize: Int
    protected lateinit var itemAdapter: IPhonePagingAdapter<T>
    protected abstract val viewModel: AbsGridViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    override var touchXCoordinate: Float = -1f
    override var touchYCoordinate: Float = -1f

    // While null, initViewModels builds no adapter and initViews returns early.
    protected var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(SAVED_CATEGORY) as? Category)?.let { category = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written even when null, so a recreated fragment also starts without a category.
        outState.putSerializable(SAVED_CATEGORY, category)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        category?.let { category ->
            initAdapter((viewModel.getDataSource(category, true) as PositionalDataSource<T>))
        }
    }

    override fun initViews() {
        // Past this check, itemAdapter must already have been set by initViewModels, or reading it
        // below throws for an uninitialized lateinit.
        if (category == null) return
        manageOfflineLayout()
        viewBinding.toolbar.run {
            // The composition is disposed when this fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                BackButtonTopBar(
                    title = category!!.title,
                    onBackButtonClick = { activity?.onBackPressed() }
                )
            }
        }
        viewBinding.recyclerView.run {
            // The same gridSize goes to the decoration, so the spacing matches the column count.
            layoutManager = GridLayoutManager(context, gridSize)
            adapter = itemAdapter as RecyclerView.Adapter<*>
            addItemDecoration(
                VerticalGridItemDecorationNew(
                    resources.getDimensionPixelSize(R.dimen.default_margin_small),
                    gridSize
                )
            )
        }
        // Cleared by the onDataLoaded callback set in initAdapter.
        handleLoading(true)
    }

    override fun refresh() {
        manageOfflineLayout()
        // The isInitialized check covers a null category, where no adapter was ever built;
        // offline, only the layout toggles and nothing reloads.
        if (::itemAdapter.isInitialized && NetworkUtils.isConnected(requireContext())) {
            itemAdapter.invalidate()
        }
    }

    private fun manageOfflineLayout() {
        val isNetworkAvailable = NetworkUtils.isConnected(requireContext())
        viewBinding.offlineLayout.offlineContainerLayout.isVisible = !isNetworkAvailable
        // isInvisible hides the list but keeps its layout space, while the offline container is
        // removed from layout entirely when online.
        viewBinding.recyclerView.isInvisible = !isNetworkAvailable
    }

    override fun scrollToTop() {
        // canScrollVertically(-1) is false only at the top, so a scroll-to-top request there
        // navigates back instead.
        if (!viewBinding.recyclerView.canScrollVertically(-1)) {
            activity?.onBackPressed()
        } else {
            viewBinding.recyclerView.smoothScrollToPosition(0)
        }
    }

    protected abstract fun onItemClick(item: T, isContentUnavailable: Boolean)

    private fun initAdapter(dataSource: PositionalDataSource<T>) {
        // Wires the adapter's callbacks to this fragment so clicks, long clicks and load
        // completion come back here.
        itemAdapter = createAdapter(dataSource).apply {
            onItemClick = ::onItemClick
            onItemLongClick = ::onItemLongClick
            onDataLoaded = { handleLoading(false) }
        }
    }

    protected open fun onItemLongClick(item: T) {
        ifNetworkConnected { activity ->
            if (isTrialAccount()) {
                activity.showForSubscribersOnlyDialog()
            } else {
                // The favorite state goes to the view model and the local flag flips, so a false
                // isFavorite becomes true before the adapter redraws the item and the snackbar
                // reports it.
                item.apply {
                    favoriteViewModel.toggleFavorite(this)
                    isFavorite = !isFavorite
                }.run {
                    itemAdapter.update(this)
                    showFavoriteSnackBar(this)
                }
            }
        }
    }


    // Subclasses build the adapter for their item type around the given data source.
    protected abstract fun createAdapter(dataSource: PositionalDataSource<T>): IPhonePagingAdapter<T>
}
