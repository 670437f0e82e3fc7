/*
 * Base for paged lists of favorite items that keep their sort state in a view model and react when
 * loaded data is empty. During view-model setup it passes the view model's current order and sort
 * type to setSort. Loaded data goes to onDataLoaded, which runs the empty callback or the sort
 * setup and then ends the loading state. At most one paging job is kept: assigning a new one
 * cancels the previous one.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.annotation.LayoutRes
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.favorite.AbsFavoriteViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.playberry.ui.adapter.base.FavoritePagingAdapterActions
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import kotlinx.coroutines.Job

abstract class AbsFavoriteFragment<T, AD : FavoritePagingAdapterActions<T>>(
    @LayoutRes contentLayoutId: Int,
    alwaysReLoadOnResume: Boolean
) : AbsRefreshableFragment(contentLayoutId = contentLayoutId, refreshOnResume = alwaysReLoadOnResume),
    ScrollableFragment,
    IEmptyFragment,
    CardTouchHandler
        where T : Favorable, T : Identifiable {

    // Both are read from the view model on each access, not cached here.
    val order: SortOrders get() = viewModel.order
    val sortType: SortType get() = viewModel.sortType

    protected abstract val viewModel: AbsFavoriteViewModel<T>

    protected abstract val itemAdapter: AD

    protected abstract fun onItemClick(item: T)

    protected abstract fun onItemLongClick(item: T)

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    protected abstract fun initEmpty()

    protected abstract fun initSort()

    // Defaults to initEmpty, but as a var it can be reassigned through IEmptyFragment.
    override var onEmptyData: () -> Unit = { initEmpty() }

    private var pagingJob: Job? = null

    protected abstract fun setSort(order: SortOrders, sortType: SortType = SortType.ASC)

    // Both coordinates start at -1 until a touch is assigned.
    override var touchXCoordinate: Float = -1f

    override var touchYCoordinate: Float = -1f

    override fun initViewModels() {
        setSort(viewModel.order, viewModel.sortType)
    }

    override fun initViews() {
        // Offline, the button is hidden only if the parent is a FavoriteCoordinatorFragment; as?
        // makes any other parent, or none, a no-op.
        if (!NetworkUtils.isConnected(requireContext()))
            (parentFragment as? FavoriteCoordinatorFragment)?.hideSecondButton()
    }

    protected fun onDataLoaded(data: List<T>) {
        if (data.isEmpty()) {
            onEmptyData()
        } else {
            initSort()
        }
        // Loading ends on both branches, the empty case included.
        handleLoading(false)
    }

    protected fun assignJob(job: Job) {
        // The first call has nothing to cancel; later calls stop the old job before the new one is
        // stored.
        pagingJob?.cancel()
        pagingJob = job
    }
}
