/*
 * Base fragment for a home-screen category page: it observes the view model's categories, lets the
 * user pick one from a spinner dropdown, and shows that category's paged items in the recycler
 * view. The chosen index, lastSavedItem, survives recreation through the saved-instance bundle and
 * decides which category is loaded whenever the category list is delivered. Each selection builds
 * a fresh adapter from the category's data source, and refresh and favorite updates act on
 * whichever adapter is current. Subclasses supply the spinner, view models, adapter factory and
 * item click handling.
 */
package io.norvaza.playberry.ui.fragment.home.category

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.entity.DropdownItem
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.fragment.base.ScrollableFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.widget.Spinner
import io.norvaza.phonecoreui.utils.showDropdownDialog
import tv.playberry.android.R

abstract class AbsCategoryFragment<T>(@LayoutRes contentLayoutId: Int) : AbsRefreshableFragment(contentLayoutId),
    ScrollableFragment where T : Identifiable, T : Favorable {
    protected abstract val spinnerReference: Spinner
    protected abstract val viewModel: AbsHomeViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    protected abstract fun onItemClick(item: T)
    protected abstract val manageBlackoutSpinner: (Boolean) -> Unit
    protected abstract fun createAdapter(dataSource: PositionalDataSource<T>): IPhonePagingAdapter<T>
    /**
     * Index of the selected category in the latest category list; 0, the first category, when
     * nothing was saved.
     */
    protected var lastSavedItem = 0
    /**
     * Keeps the loading state off for the very first selection only.
     */
    private var isInitial = true
    /**
     * Reassigned on every category selection, so it stays uninitialized until the first category
     * arrives.
     */
    protected lateinit var itemAdapter: IPhonePagingAdapter<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastSavedItem = savedInstanceState?.getInt(LAST_CHECKED_CATEGORY) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun refresh() {
        // refresh can run before any category was delivered, while the lateinit adapter is still
        // unset.
        if (this::itemAdapter.isInitialized) {
            itemAdapter.invalidate()
        }
    }

    override fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    override fun initViewModels() {
        viewModel.apply {
            categoryLiveData.handle(this@AbsCategoryFragment, Observer { onCategories(it) })
            // The observer is registered before update(true), so the categories it produces reach
            // onCategories.
            update(true)
        }
    }

    protected open fun onCategories(data: List<AbsHomeViewModel.PagedCategory<T>>) {
        // An out-of-range saved index, e.g. 3 with only 2 categories, gives null, so no category
        // is loaded.
        val category = data.getOrNull(lastSavedItem)
        category?.run(this::onCategorySelected)
        val list = data.map { DropdownItem(it.category.title) }
        val lastSelectedItem = data.getOrNull(lastSavedItem)?.category?.title
        with(spinnerReference) {
            setText(lastSelectedItem)
            setOnItemClickAction {
                // The index is stored before the network check, so an offline pick is still
                // remembered and restored, though nothing loads for it now.
                lastSavedItem = list.indexOf(it)
                ifNetworkConnected {
                    data.getOrNull(lastSavedItem)?.run(this@AbsCategoryFragment::onCategorySelected)
                }
            }
            setOnTouchEventAction {
                ifNetworkConnected {
                    showDropdownDialog(
                        it,
                        this,
                        list,
                        this.onItemClick,
                        manageBlackoutSpinner = manageBlackoutSpinner
                    )
                }
            }
        }
    }

    protected open fun onCategorySelected(pagedCategory: AbsHomeViewModel.PagedCategory<T>) {
        // Later selections show the loading state, which the new adapter's data-loaded callback
        // turns off.
        if (!isInitial) handleLoading(true)
        initAdapter(pagedCategory)
        isInitial = false
    }

    protected open fun initAdapter(category: AbsHomeViewModel.PagedCategory<T>) {
        // A new adapter per selection replaces the previous one both here and on the recycler
        // view.
        itemAdapter = createAdapter(category.dataSource).apply {
            setOnDataLoaded { handleLoading(false) }
            setOnClick { onItemClick(it) }
            setOnLongClick { onItemLongClick(it) }
        }
        // The offline layout reflects connectivity only at the moment the adapter is built.
        view?.findViewById<View>(R.id.offline_layout)?.visibility =
            if (NetworkUtils.isConnected(requireContext())) View.GONE else View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = itemAdapter
    }

    protected open fun onItemLongClick(item: T) {
        ifNetworkConnected {
            favoriteViewModel.toggleFavorite(item)
            // The flag is flipped locally too, so itemAdapter.update redraws the item with its new
            // favorite state.
            item.isFavorite = !item.isFavorite
            itemAdapter.update(item)
            ToastUtils.showFavoriteToast(it, item)
        }
    }

    companion object {
        /**
         * Bundle key for lastSavedItem; renaming it loses the index saved by earlier instances.
         */
        private const val LAST_CHECKED_CATEGORY = "LAST CHECKED CATEGORY"
    }
}
