/*
 * Base for grid screens that show cards in three columns. Subclasses provide the adapter, the grid
 * and favourite view models, and the click handlers. The category lives in a field that survives
 * recreation through saved instance state. The profile age on MainActivity is saved the same way
 * and restored only when the activity has lost it. A refresh is forwarded to the parent
 * coordinator when the activity has flagged categories for update. The flag is cleared first, so
 * one flag causes one update.
 */
package io.norvaza.playberry.ui.fragment.home.grid

import android.os.Bundle

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.viewmodel.grid.AbsGridViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.VerticalGridItemDecoration
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.base.GridAdapter
import io.norvaza.playberry.ui.fragment.base.ScrollableFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.AbsCategoryCoordinatorFragment

abstract class AbsGridFragment<T> : AbsRefreshableFragment(R.layout.fragment_category),
    ScrollableFragment where T : Identifiable, T : CardViewable {

    protected abstract val cardViewableAdapter: GridAdapter

    protected abstract val viewModel: AbsGridViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    protected val viewBinding by viewBinding(FragmentCategoryBinding::bind)

    /**
     * Restored in onCreate. While it is still null, initViews returns without configuring the
     * list.
     */
    protected var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(SAVED_CATEGORY) as? Category)?.let {
            category = it
        }
        // Fills in profileAge only when the activity holds none, so a live value always beats the
        // saved one. On first creation savedInstanceState is null, so the value written is also
        // null.
        if ((activity as? MainActivity)?.profileAge == null) {
            (activity as? MainActivity)?.profileAge = savedInstanceState?.getSerializable(
                PROFILE_AGE_KEY
            ) as? Int
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SAVED_CATEGORY, category)
        // Written even when null or when the host is not MainActivity. A later restore then yields
        // null and leaves the activity's value untouched.
        outState.putSerializable(PROFILE_AGE_KEY, (activity as? MainActivity)?.profileAge)
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        if (category == null) return

        with(viewBinding) {

            // The decoration below gets the same span count, so its spacing lines up with the
            // three columns.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, GRID_SIZE)
            val smallMargin = recyclerView.resources
                .getDimensionPixelSize(R.dimen.default_margin_small)
            val bigMargin = recyclerView.resources.getDimensionPixelSize(R.dimen.padding_bigger)
            // Only left and right are changed. Top and bottom padding keep their layout values.
            recyclerView.updatePadding(left = bigMargin, right = bigMargin)
            recyclerView.addItemDecoration(
                VerticalGridItemDecoration(smallMargin, GRID_SIZE)
            )
        }
    }

    override fun refresh() {
        // Clearing the flag before updating means later refreshes do nothing until the activity
        // sets it again. If the parent is not a coordinator, the flag is still cleared and nothing
        // is updated.
        if ((activity as? MainActivity)?.isUpdateCategories == true) {
            (activity as? MainActivity)?.isUpdateCategories = false
            (parentFragment as? AbsCategoryCoordinatorFragment<*>)?.update()
        }
    }

    protected abstract fun onItemClick(item: T, isContentUnavailable: Boolean)
    protected abstract fun onItemLongClick(item: T)

    override fun scrollToTop() {
        // Animates to the first item rather than jumping there.
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {

        private const val SAVED_CATEGORY = "SAVED CATEGORY"

        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"

        /**
         * Columns per row, used by both the layout manager and the item decoration.
         */
        private const val GRID_SIZE = 3
    }
}
