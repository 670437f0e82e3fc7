/*
 * Base grid screen for paged items that can be marked as favorite. On setup it either shows
 * loading or raises a connection error, then keeps a top fading edge and a bottom gradient in step
 * with the grid's selection as it scrolls. Subclasses build the adapter in createAdapter and
 * attach it in setAdapter, while initAdapter routes the adapter's callbacks back here. Each data
 * load ends the loading state and passes the list to the external onDataLoaded listener or, if
 * empty, to onEmptyData. A long-press toggles the favorite both through the view model and on the
 * item itself.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.launch
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.base.ITvPagingAdapter
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.base.ScrollableFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.viewholder.details.IDetailsViewHolder

abstract class AbsGridFragment<T, AD : ITvPagingAdapter<T>>(
    @LayoutRes contentLayoutId: Int = R.layout.grid_fragment_layout,
    refreshOnResume: Boolean = true
) : AbsRefreshableFragment(contentLayoutId, refreshOnResume), ISpinnerHandler,
    FavoriteCoordinatorFragment.IEmptyFragment, ScrollableFragment
        where T : Identifiable, T : Favorable {
    protected lateinit var buffer: LifecycleBuffer

    // Assigned only in initAdapter, so refresh checks isInitialized before touching it.
    protected lateinit var itemAdapter: AD
    protected var category: Category? = null
    protected var isSearchCategory: Boolean = false

    override var spinner: Spinner? = null
    override var onEmptyData: () -> Unit = {}

    // When set, it receives every loaded list and replaces the empty-data fallback, so onEmptyData
    // is not called even for an empty list.
    var onDataLoaded: ((List<T>) -> Unit)? = null

    override fun initViewModels() {
        buffer = LifecycleBuffer.get(this)
    }

    override fun initViews() {
        // The loading state is shown only when connected; otherwise the host activity shows the
        // error, and it must be an AbsActivity or the cast throws.
        if (NetworkUtils.isConnected(requireContext())) {
            handleLoading(true)
        } else {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                requireContext(),
                DataErrorType.ConnectionError
            )
        }
        spinner?.requestFocus()

        // Only the top edge fades; a missing grid or fading layout makes all of this a no-op
        // through the safe calls.
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.apply {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                ?.setFadeEdges(true, false, false, false)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateFade()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    protected fun updateFade() {
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.apply {
            // The top fade size is applied on every call before the branches below decide whether
            // to keep it.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                resources.getDimensionPixelSize(R.dimen.top_fade_height),
                0,
                0,
                0
            )

            val selected = selectedPosition
            val gridSize = gridSize
            // No top fade while the selection is within the first row
            if (selected < 0 || gridSize <= selected) {
                // Example with gridSize 5 and 20 items: selection 19 keeps the top fade and hides
                // the bottom gradient, selection 7 keeps it and shows the gradient, and selection
                // 3 clears all fades. With no selection (-1) and an empty adapter, -1 equals
                // itemCount - 1, so the gradient is hidden.
                if (adapter != null && selected == adapter!!.itemCount - 1) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.top_fade_height),
                        0,
                        0,
                        0
                    )

                    requireView().findViewById<View>(R.id.bottom_gradient)?.visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<View>(R.id.bottom_gradient)?.visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Scroll events only update the fade when the grid moves, so the fade is recomputed on
        // each resume.
        launch {
            updateFade()
        }
    }

    override fun refresh() {
        // Runs before the invalidate so subclasses can react before the data reloads.
        checkFavoriteRemove()
        if (::itemAdapter.isInitialized) {
            itemAdapter.invalidate()
        }
    }

    override fun scrollToTop() {
        // Looks up recycler_view, not vertical_grid_view; if the view is absent, nothing happens.
        view?.findViewById<RecyclerView>(tv.playberry.android.R.id.recycler_view)?.smoothScrollToPosition(
            0
        )
    }

    protected open fun initAdapter(dataSource: AbsPositionalDataSource<T>) {
        itemAdapter = createAdapter(dataSource).apply {
            onDataLoaded = this@AbsGridFragment::onDataLoaded
            onClick = this@AbsGridFragment::onItemClick
            onFocus = this@AbsGridFragment::onFocusChanged
            onLongClick = this@AbsGridFragment::onItemLongClick
        }

        // The subclass decides which view receives the adapter.
        setAdapter(itemAdapter)
    }

    protected fun onDataLoaded(data: List<T>) {
        // Loading is hidden for every load, empty ones included.
        handleLoading(false)

        val callback = onDataLoaded
        if (callback != null) {
            callback(data)
        } else if (data.isEmpty()) {
            onEmptyData()
        }
    }

    protected abstract fun createAdapter(dataSource: AbsPositionalDataSource<T>): AD
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    protected abstract fun setAdapter(adapter: AD)
    // updateFade treats positions below this count as the first row.
    protected abstract val gridSize: Int
    protected abstract val viewModel: GridViewModel
    protected abstract val detailsViewHolder: IDetailsViewHolder<T>

    protected open fun onItemClick(item: T) {}

    protected abstract fun onFocusChanged(item: T, hasFocus: Boolean)

    protected open fun onItemLongClick(item: T) {
        // A detached fragment has no context, so the long-press is ignored.
        context?.let { context ->
            if (NetworkUtils.isConnected(context)) {
                favoriteViewModel.toggleFavorite(item)
                // The flag is flipped locally so the row and the toast show the new state at once,
                // without waiting for a reload.
                item.isFavorite = !item.isFavorite
                itemAdapter.update(item)

                ToastUtils.showFavoriteToast(context, item)
            } else {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context,
                    DataErrorType.ConnectionError
                )
            }
        }
    }

    // Called at the start of every refresh, before the adapter is invalidated.
    protected abstract fun checkFavoriteRemove()
}
