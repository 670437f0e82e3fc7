/*
 * Shows a section's categories in a vertical grid and keeps them in sync with a home view model,
 * which subclasses supply along with the adapter and favorite view model. Initializing the view
 * models subscribes to the category stream and requests an update. Each list received is pushed
 * into the section adapter. Initializing the views swaps in an offline layout when there is no
 * connection, ties the fade edge and bottom gradient to the selected row while scrolling, and
 * routes the adapter's click, long-click and focus callbacks back into the fragment. A long click
 * toggles the item's favorite state when online and shows a connection error otherwise.
 */
package io.norvaza.tvplayberry.ui.fragment.section

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.viewholder.details.IDetailsViewHolder

/**
 * An abstract section fragment.
 *
 * @param T The type of the elements in the fragment.
 * @property viewModel The view model for the content displayed by this fragment.
 * @property favoriteViewModel The view model for the favorite update in this fragment.
 * @property detailsViewHolder The view holder for the details of an item.
 * @property sectionListAdapter The list adapter for the item in the section of this fragment.
 */
abstract class AbsSectionFragment<T> : AbsRefreshableFragment(R.layout.grid_fragment_layout) where
T : Identifiable, T : Favorable {
    protected abstract val viewModel: AbsHomeViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    protected abstract val detailsViewHolder: IDetailsViewHolder<T>
    abstract val sectionListAdapter: ITvSectionListAdapter<T>

    private var offlineLayout: ConstraintLayout? = null
    private var contentLayout: ConstraintLayout? = null

    private var verticalGridView: VerticalGridView? = null
    private var bottomGradient: View? = null
    private var felLayout: FadingEdgeLayout? = null

    override fun initViewModels() {
        viewModel.apply {
            // The loading observer is empty, so loading states change nothing on screen; only
            // delivered category lists reach onCategories.
            categoryLiveData.handle(this@AbsSectionFragment, Observer(this@AbsSectionFragment::onCategories),
                    loadingObserver = Observer { })
            // The update is requested after subscribing, so its result reaches the observer
            // registered above.
            update(true)
        }
    }

    override fun initViews() {
        offlineLayout = view?.findViewById(R.id.offline_layout)
        contentLayout = view?.findViewById(R.id.content_layout)

        // Connectivity is checked only once, here; nothing in this class switches the layouts back
        // if the connection returns.
        if (!NetworkUtils.isConnected(requireContext())) {
            offlineLayout?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
        }

        verticalGridView = view?.findViewById(R.id.vertical_grid_view)
        bottomGradient = view?.findViewById(R.id.bottom_gradient)
        felLayout = view?.findViewById(R.id.fel_layout)

        verticalGridView?.apply {
            // Fading is enabled on one edge only; its size is set on each scroll event below.
            felLayout?.setFadeEdges(true, false, false, false)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll first restores the standard top fade, then the branches
                    // override it: row 0 removes the fade, the last row keeps it and hides the
                    // bottom gradient, and any other row shows the gradient. With 5 items,
                    // selecting row 4 takes the last-row branch.
                    felLayout?.setFadeSizes(this@apply.resources.getDimensionPixelSize(R.dimen.top_fade_height), 0, 0, 0)
                    val pos = this@apply.selectedPosition

                    if (pos == 0) {
                        felLayout?.setFadeSizes(0, 0, 0, 0)
                    } else if (recyclerView.adapter != null && pos == recyclerView.adapter!!.itemCount - 1) {
                        felLayout?.setFadeSizes(this@apply.resources.getDimensionPixelSize(R.dimen.top_fade_height), 0, 0, 0)
                        bottomGradient?.visibility = View.INVISIBLE
                    } else {
                        bottomGradient?.visibility = View.VISIBLE
                    }

                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        sectionListAdapter.apply {
            // These are bound as references, so subclass overrides of onItemClick and onItemFocus
            // receive the adapter's events.
            onClick = this@AbsSectionFragment::onItemClick
            onLongClick = this@AbsSectionFragment::onItemLongClick
            onFocus = this@AbsSectionFragment::onItemFocus
        }
    }

    private fun onCategories(categories: List<AbsHomeViewModel.PagedCategory<T>>) {
        sectionListAdapter.update(categories)
        (activity as? MainActivity)?.clearSideBarFocus()
        // The view cache grows with the category count; for example, 4 categories keep 7 row views
        // cached.
        verticalGridView?.setItemViewCacheSize(categories.size + 3)
    }

    protected abstract fun onItemFocus(item: T, hasFocus: Boolean)

    private fun onItemLongClick(item: T) {
        // Returns without doing anything when the fragment has no context.
        val context = context ?: return
        if (NetworkUtils.isConnected(context)) {
            favoriteViewModel.toggleFavorite(item)
            // The flag is flipped locally and only this item is refreshed, so the row and toast
            // reflect the new state without waiting for the view model.
            item.isFavorite = !item.isFavorite
            sectionListAdapter.update(item)
            ToastUtils.showFavoriteToast(context, item)
        } else {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
        }
    }

    // Does nothing by default; subclasses override it to react to clicks.
    protected open fun onItemClick(item: T) {}
}
