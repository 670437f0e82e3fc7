/*
 * Base for grid screens that list the items of one category; subclasses supply the grid and
 * favorite view models and decide what a click or long click does. The chosen category and the
 * activity's profile age are written to saved state and read back in onCreate, so both survive
 * recreation. Requests to show the loader are passed up to the parent coordinator.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.grid

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.viewmodel.grid.AbsGridViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.home.coordinator.AbsCategoryCoordinatorFragment

abstract class AbsGridFragment<T> : AbsFragment(R.layout.fragment_category), ScrollableFragment, CardTouchHandler
        where T : Identifiable,
              T : CardViewable {

    protected val viewBinding by viewBinding(FragmentCategoryBinding::bind)

    // Read back from saved state in onCreate and written out in onSaveInstanceState; stays null if
    // nothing was saved.
    protected var category: Category? = null
    override var touchXCoordinate = -1f
    override var touchYCoordinate = -1f

    override fun onItemTouch(x: Float, y: Float) {
        super.onItemTouch(x, y)
    }

    protected abstract val viewModel : AbsGridViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    protected abstract fun onItemClick(item: T, isContentUnavailable: Boolean)
    protected abstract fun onItemLongClick(item: T)

    override fun initViews() {}
    // Null whenever the host is not a MainActivity, so callers must cope with having no handler.
    protected fun getClickHandler(): SingleClickHandler? = (activity as? MainActivity)?.singleClickHandler

    companion object {
        const val LOADING_DELAY = 500L
        private const val SAVED_CATEGORY = "SAVED CATEGORY"
        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState?.getSerializable(SAVED_CATEGORY) as? Category)?.let {
            category = it
        }

        // Restore the profile age on the activity only if it has been lost
        if ((activity as? MainActivity)?.profileAge == null)
            (activity as? MainActivity)?.profileAge = savedInstanceState?.getSerializable(PROFILE_AGE_KEY) as? Int
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SAVED_CATEGORY, category)
        outState.putSerializable(PROFILE_AGE_KEY, (activity as? MainActivity)?.profileAge)
        super.onSaveInstanceState(outState)
    }

    // Does nothing when the parent fragment is not an AbsCategoryCoordinatorFragment.
    fun showLoaderIfFragmentIsVisible() {
        (parentFragment as? AbsCategoryCoordinatorFragment<*>)?.showLoaderIfVisible()
    }
}
