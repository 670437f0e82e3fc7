/*
 * Shows a paged grid of favorite items driven by a favorite view model. The adapter is built over
 * a data source that the view model supplies for its current sort order, wired to the fragment's
 * load, click, focus and long-click handlers, and filtered to items still flagged favorite. When
 * online, a long click toggles the favorite, flips the local flag and removes the item, and
 * setting order rebuilds the adapter.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.base

import androidx.annotation.LayoutRes
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.favorite.AbsFavoriteViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.base.ITvPagingAdapter
import io.norvaza.tvplayberry.ui.fragment.base.ScrollableFragment

abstract class AbsFavoriteFragment<T, AD : ITvPagingAdapter<T>>(@LayoutRes contentLayoutId: Int, refreshOnResume: Boolean) : AbsGridFragment<T, AD>(contentLayoutId, refreshOnResume), ISpinnerHandler, ScrollableFragment where T : Identifiable, T : Favorable {
    abstract override val viewModel: AbsFavoriteViewModel<T>

    override fun initViewModels() {
        super.initViewModels()
        // This call follows super.initViewModels, so the first adapter uses the view model's
        // current order.
        initAdapter(viewModel.getDataSource(true, viewModel.order))
    }

    override fun initAdapter(dataSource: AbsPositionalDataSource<T>) {
        itemAdapter = createAdapter(dataSource).apply {
            onDataLoaded = this@AbsFavoriteFragment::onDataLoaded
            onClick = this@AbsFavoriteFragment::onItemClick
            onFocus = this@AbsFavoriteFragment::onFocusChanged
            onLongClick = this@AbsFavoriteFragment::onItemLongClick
            // Only items still marked as favorite are shown
            filterFunction = { it.isFavorite }
        }

        setAdapter(itemAdapter)
    }

    override fun onItemLongClick(item: T) {
        context?.let { context ->
            if (NetworkUtils.isConnected(context)) {
                favoriteViewModel.toggleFavorite(item)
                // Flipping the local flag keeps the item in line with filterFunction, which shows
                // only favorites.
                item.isFavorite = !item.isFavorite
                itemAdapter.remove(item)
                ToastUtils.showFavoriteToast(context, item)
            } else
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
        }
    }

    var order: SortOrders
        get() = viewModel.order
        set(order) {
            // Each assignment replaces itemAdapter with a new one over the source that setOrder
            // returns.
            initAdapter(viewModel.setOrder(order))
        }
}
