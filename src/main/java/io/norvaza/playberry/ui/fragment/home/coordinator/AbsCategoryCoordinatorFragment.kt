/*
 * Drives a home tab that lists categories of T items: it collects a category flow, builds a
 * dropdown from it (adding an "all genres" entry first when there is more than one category) and
 * swaps a child fragment into the coordinator container, a section fragment for that combined
 * entry or a grid fragment for one category. Picks from the spinner and from the shared
 * CategoryCoordinatorViewModel both go through onCategorySelected, which records the dropdown
 * index in lastSavedItem so it survives recreation through the saved-state bundle. Empty or
 * offline results show the empty or offline containers instead. Subclasses supply the view models,
 * the flow and the child fragment factories.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.utils.isUnavailable
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.extension.checkNetwork
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryCoordinatorBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.base.HomeFragmentChild
import io.norvaza.playberry.ui.fragment.home.coordinator.grid.AbsGridFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.section.AbsSectionFragment
import io.norvaza.playberry.ui.fragment.home.empty.EmptyCategoriesFragment
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class AbsCategoryCoordinatorFragment<T> :
    AbsRefreshableFragment(
        R.layout.fragment_category_coordinator
    ), HomeFragmentChild, CardTouchHandler, ScrollableFragment,
    IEmptyFragment where T : Identifiable, T : CardViewable {

    protected abstract val homeViewModel: AbsHomeViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    private val viewBinding by viewBinding(FragmentCategoryCoordinatorBinding::bind)
    /**
     * Replaced with each non-empty list, together with dropDownItems; onCategoryClick reads both
     * to turn a category title back into a dropdown index.
     */
    private val categories = mutableListOf<Category>()
    private val dropDownItems = mutableListOf<DropdownItem>()
    /**
     * Holds a dropdown index, not a category index: with the combined entry present, 0 is the
     * section view and n is data[n - 1].
     */
    private var lastSavedItem = 0
    protected abstract fun getGridFragment(category: Category): AbsGridFragment<T>
    protected abstract fun getSectionFragment(): AbsSectionFragment<T>
    protected abstract fun getCategoriesFlow(): Flow<List<Category>>

    private val categoryCoordinatorViewModel by viewModels<CategoryCoordinatorViewModel> { appViewModelFactory }

    override var touchXCoordinate: Float = -1f
    override var touchYCoordinate: Float = -1f

    /**
     * Default empty-data action puts EmptyCategoriesFragment into the empty container.
     */
    override var onEmptyData: () -> Unit = { setupEmptyFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            lastSavedItem = it.getInt(LAST_CHECKED_CATEGORY, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        // collectLatest cancels the pending delay when a newer list arrives, so only a list that
        // stays unchanged for LOADING_DELAY reaches onCategories.
        viewLifecycleOwner.lifecycleScope.launch {
            getCategoriesFlow().collectLatest {
                delay(LOADING_DELAY)
                onCategories(it)
            }
        }
        // Requested after the collector is launched, so the resulting emission is picked up.
        homeViewModel.loadCategoriesNew(true)

        // Category picks made elsewhere arrive here and follow the same path as spinner picks.
        categoryCoordinatorViewModel.category.observe(
            viewLifecycleOwner,
            ::onCategoryClick
        )
    }

    override fun initViews() = with(viewBinding) {
        val isConnected = NetworkUtils.isConnected(requireContext())
        offlineLayout.offlineContainerLayout.isVisible = !isConnected
        coordinatorFragmentContainer.isVisible = isConnected

        toggleSpinnerVisibility(false)
    }

    /**
     * Reloads only while the empty container is visible; a shown list is left as is.
     */
    override fun refresh() = with(viewBinding) {
        if (emptyFragmentContainer.isVisible) {
            update()
        }
    }

    private fun onCategories(data: List<Category>) = with(viewBinding) {
        if (data.isEmpty()) {
            onEmptyData()
            // Connectivity decides whether the empty screen or the offline screen is shown.
            emptyFragmentContainer.isVisible = NetworkUtils.isConnected(requireContext())
            offlineLayout.offlineContainerLayout.isVisible = !NetworkUtils.isConnected(requireContext())
            coordinatorFragmentContainer.isVisible = false

            toggleSpinnerVisibility(false)
        } else {
            toggleSpinnerVisibility(NetworkUtils.isConnected(requireContext()))

            emptyFragmentContainer.isVisible = false
            offlineLayout.offlineContainerLayout.isVisible = !NetworkUtils.isConnected(requireContext())

            coordinatorFragmentContainer.isVisible = NetworkUtils.isConnected(requireContext())

            val allCategoriesItem =
                DropdownItem(getString(R.string.category_all_genres))
            // With one category the list has one item and index 0 is that category; with three
            // categories it has four items and index 2 maps to data[1].
            val globalList =
                if (data.size == 1)
                    data.map { category ->
                        DropdownItem(
                            category.title,
                            isUnavailable = isTrialAccount() && category.isUnavailable
                        )
                    }
                else
                    listOf(allCategoriesItem) +
                            data.map { category ->
                                DropdownItem(
                                    category.title,
                                    isUnavailable = isTrialAccount() && category.isUnavailable
                                )
                            }

            categories.setAll(data)
            dropDownItems.setAll(globalList)

            // Falls back to the first entry when the saved index no longer fits, for example after
            // the list shrank.
            val item = globalList.getOrNull(lastSavedItem)
                ?: globalList.firstOrNull()

            // The spinner callback finds the picked item's position in globalList with indexOf,
            // checks the network, then selects and relabels the spinner.
            setupSpinner(globalList, item?.text.toString(), isSpinnerUnavailable = item?.isUnavailable == true, showSpinnerIcon = globalList.size > 1) { pos ->
                checkNetwork()
                onCategorySelected(globalList.indexOf(pos), data)
                setSpinnerTextAndColor(pos.text, isTrialAccount() && pos.isUnavailable)
            }

            // After recreation a child already restored by the child fragment manager is kept; a
            // new one is only placed on a fresh start or into an empty container.
            if (!isAfterRecreation || childFragmentManager.fragments.size == 0) {
                onCategorySelected(lastSavedItem, data)
            }
        }
    }

    private fun onCategoryClick(category: Category) {
        // Goes ahead when no click handler is reachable or when it allows the click.
        if (clickHandler?.canHandleClick().isNullOrTrue()) {
            ifNetworkConnected {
                setSpinnerTextAndColor(category.title, isTrialAccount() && category.isUnavailable)
                // Matches by title, so the first item with that title wins; no match gives -1,
                // which onCategorySelected treats as index 0 for storage and shows data[0] as a
                // grid.
                onCategorySelected(dropDownItems.indexOfFirst { it.text == category.title }, categories)
            }
        }
    }

    // Index 0 is the "all genres" entry (or the only category); other indexes are shifted by one
    private fun onCategorySelected(index: Int, data: List<Category>) {
        // Keeps the index only if it points at a category after the combined entry; with data of
        // size 3, index 3 is kept and index 4 becomes 0. In the one-category case index 0 gives
        // -1, so 0 is stored.
        lastSavedItem = if (index - 1 in 0 until data.size) index else 0
        // Below STARTED no transaction is made; the choice is only recorded in lastSavedItem.
        if (viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.coordinator_fragment_container,
                    when (index) {
                        0 -> {
                            if (data.size == 1) {
                                getGridFragment(data[0])
                            } else {
                                getSectionFragment()
                            }
                        }
                        else -> getGridFragment(data[(index - 1).takeIf { it in data.indices } ?: 0])
                    }
                )
                .commit()
        }
    }

    companion object {
        const val GRID_SIZE = 3
        private const val LAST_CHECKED_CATEGORY = "LAST CHECKED CATEGORY"
        /**
         * Milliseconds waited before a category list is applied.
         */
        const val LOADING_DELAY = 500L
    }

    private fun setupEmptyFragment() {
        // Uses commitAllowingStateLoss, so the replace is not rejected if it happens after the
        // state was saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.empty_fragment_container, EmptyCategoriesFragment())
            .commitAllowingStateLoss()
    }

    private fun isActuallyVisible(): Boolean {
        // True only when the activity's back stack is empty; with no activity it is false.
        return activity?.supportFragmentManager?.backStackEntryCount == 0
    }

    fun showLoaderIfVisible() {
        if (isActuallyVisible()) {
            handleLoading(true)
        }
    }

    /**
     * Passes the request to the first child fragment if it can scroll.
     */
    override fun scrollToTop() {
        (childFragmentManager.fragments.firstOrNull() as? ScrollableFragment)?.scrollToTop()
    }

    fun update() {
        // Resetting first makes the reloaded list open on the first dropdown entry.
        lastSavedItem = 0
        homeViewModel.loadCategoriesNew(true)
    }

    /**
     * Read from the activity on each access; null when the host is not MainActivity.
     */
    private val clickHandler: SingleClickHandler?
        get() = (activity as? MainActivity)?.singleClickHandler
}
