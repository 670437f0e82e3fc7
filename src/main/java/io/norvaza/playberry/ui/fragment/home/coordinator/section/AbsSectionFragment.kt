/*
 * Base for home-section fragments that show cards of type T; subclasses supply the view models and
 * item click handling. The fragment keeps the activity's profile age across recreation: it writes
 * the value into saved state, then reads it back in onCreateView only when the activity's copy is
 * null. Category clicks go through ifNetworkConnected to a CategoryCoordinatorViewModel scoped to
 * the parent fragment, so every section under one parent shares that instance. Loader requests are
 * forwarded to the parent coordinator.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryComposeBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.home.coordinator.AbsCategoryCoordinatorFragment

abstract class AbsSectionFragment<T> : AbsFragment(R.layout.fragment_category_compose), ScrollableFragment, CardTouchHandler
        where T : Identifiable, T : CardViewable {
    companion object {
        const val LOADING_DELAY = 500L

        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"
    }

    protected abstract val viewModel: AbsHomeViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    // requireParentFragment throws if this fragment has no parent fragment, so the first access
    // must happen while the fragment is nested.
    private val categoryCoordinatorViewModel by viewModels<CategoryCoordinatorViewModel>(::requireParentFragment) { appViewModelFactory }
    protected val viewBinding by viewBinding(FragmentCategoryComposeBinding::bind)
    // Null when the host is not a MainActivity or the fragment is detached, so callers must handle
    // a missing handler.
    protected val clickHandler: SingleClickHandler?
        get() = (activity as? MainActivity)?.singleClickHandler

    override fun initViews() {}

    protected abstract fun onItemClick(item: T, isContentUnavailable: Boolean)
    protected abstract fun onItemLongClick(item: T)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restore the profile age on the activity if it was lost
        (activity as? MainActivity)?.let {
            // An existing value on the activity wins over the saved one, so a live value is never
            // overwritten.
            if (it.profileAge == null) {
                // With no saved state, or a stored value that is not an Int, the safe cast yields
                // null and the profile age stays null.
                it.profileAge = savedInstanceState?.getSerializable(PROFILE_AGE_KEY) as? Int
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null when the host is not a MainActivity, which onCreateView then restores as
        // null.
        outState.putSerializable(PROFILE_AGE_KEY, (activity as? MainActivity)?.profileAge)
        super.onSaveInstanceState(outState)
    }

    override var touchXCoordinate = -1f
    override var touchYCoordinate = -1f

    // Exposed to subclasses; the click only reaches the coordinator view model when
    // ifNetworkConnected runs the block.
    protected fun onCategoryClick(category: Category) = ifNetworkConnected {
        categoryCoordinatorViewModel.onCategoryClick(category)
    }

    // Does nothing unless the parent is an AbsCategoryCoordinatorFragment.
    fun showLoaderIfFragmentIsVisible() {
        (parentFragment as? AbsCategoryCoordinatorFragment<*>)?.showLoaderIfVisible()
    }
}
