/*
 * Base for a live-TV category screen that must sit inside a LiveTvFragment. It collects category
 * states from HomeLiveTvViewModel and, on success, fills this fragment's spinner with one dropdown
 * item per category, reselecting the previously chosen index. The chosen index, category id and
 * trial access type survive recreation through the bundle written in onSaveInstanceState and read
 * back in onCreate. Subclasses supply the adapter and item clicks, extend onCategorySelected to
 * load content, and hand each paging job to assignJob so only the newest keeps running.
 */
package io.norvaza.playberry.ui.fragment.home.livetv

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isUnavailable
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.SharedLiveTvViewModel
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.widgets.Spinner
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentChannelsBinding
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class AbsCategoryFragment :
    AbsRefreshableFragment(R.layout.fragment_channels), ScrollableFragment, IEmptyFragment {

    abstract val itemAdapter: PagingAdapterActions<LiveTv>

    protected val spinnerReference: Spinner get() = viewBinding.spinner
    protected val manageBlackoutSpinner: (Boolean) -> Unit get() = this::manageBlackout
    /**
     * Re-cast on every access, so any use while the parent is not a LiveTvFragment, or while
     * detached, throws instead of returning null.
     */
    protected val parent: LiveTvFragment
        get() = (parentFragment as? LiveTvFragment)
            ?: throw Exception(
                "You must call this method only from fragment \n" +
                        "that placed in LiveTvFragment"
            )

    /**
     * A var, so the default of showing the parent's empty screen can be replaced.
     */
    override var onEmptyData: () -> Unit = { parent.setupEmptyFragment() }

    /**
     * Index into the category list; 0 selects the first category.
     */
    protected var lastSavedItem = 0
    /**
     * Holds "0" until a category has been selected or restored.
     */
    protected var lastCheckedCategoryId: String = "0"
    protected var lastCheckedCategoryTrialAccessType: Int? = null

    protected val viewModel: HomeLiveTvViewModel by viewModels { appViewModelFactory }
    protected val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    /**
     * Scoped to the parent fragment, so sibling fragments under the same LiveTvFragment get one
     * shared instance.
     */
    protected val sharedViewModel: SharedLiveTvViewModel by viewModels(
        ownerProducer = { requireParentFragment() }, factoryProducer = { appViewModelFactory }
    )

    protected val viewBinding: FragmentChannelsBinding by viewBinding(FragmentChannelsBinding::bind)

    private var pagingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bundle (first creation) the defaults apply: index 0, id "0", trial type null.
        lastSavedItem = savedInstanceState?.getInt(LAST_CHECKED_CATEGORY) ?: 0
        lastCheckedCategoryId = savedInstanceState?.getString(LAST_CHECKED_CATEGORY_ID) ?: "0"
        // When a bundle exists but the key is absent, getInt returns 2.
        lastCheckedCategoryTrialAccessType =
            savedInstanceState?.getInt(LAST_CHECKED_CATEGORY_TRIAL_ACCESS_TYPE, 2)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        outState.putString(LAST_CHECKED_CATEGORY_ID, lastCheckedCategoryId)
        // Written only when non-null, so a null trial type comes back as 2 after recreation, not
        // as null.
        lastCheckedCategoryTrialAccessType?.let {
            outState.putInt(LAST_CHECKED_CATEGORY_TRIAL_ACCESS_TYPE, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        parent.manageOfflineLayoutVisibility()
        // Content starts hidden if there is no connection when the views are built.
        viewBinding.notEmptyLayout.isVisible = NetworkUtils.isConnected(requireContext())
        viewBinding.recyclerView.addItemDecoration(
            VerticalListItemDecoration(
                spaceBottom = viewBinding.recyclerView.context.resources
                    .getDimension(R.dimen.default_margin).toInt()
            )
        )
    }

    override fun initViewModels() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.categoryFlow.collectLatest { updateScreenState(it) }
        }

        viewModel.loadCategoriesNew(true)
    }

    override fun refresh() {
        parent.manageOfflineLayoutVisibility()
    }

    private fun manageBlackout(isVisible: Boolean) {
        viewBinding.contentBlackout.isVisible = isVisible
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateScreenState(state: BaseFlowStates) {
        // States other than these three are ignored.
        when (state) {
            is CategoryFlowStates.Success -> onCategories(state.categories)
            is BaseFlowStates.Loading -> handleLoading(true)
            is BaseFlowStates.Error<*> -> {
                handleLoading(false)
                handleError(state.error)
            }
            else -> {}
        }
    }

    protected open fun onCategories(data: List<Category>) {
        when {
            // Empty data skips spinner setup, but the visibility updates after the when still run
            // and hide the content.
            data.isEmpty() -> onEmptyData()
            // A null context means the fragment is detached, so no spinner work is done.
            context != null -> {
                // A saved index beyond the list falls back to the first category, e.g. saved 5
                // with 3 categories selects index 0.
                data.getOrNull(lastSavedItem)?.let(this::onCategorySelected)
                    ?: data.firstOrNull()?.let(this::onCategorySelected)
                parent.selectItemCallback = { newSelectedItem ->
                    ifNetworkConnected {
                        // An out-of-range index gives an empty title rather than an exception.
                        val title = data.getOrNull(newSelectedItem)?.title.orEmpty()
                        spinnerReference.text = title
                    }
                }
                // Categories are greyed out only for trial accounts; subscribers see every item as
                // available.
                val items = data.map { category ->
                    DropdownItem(
                        text = category.title,
                        isUnavailable = isTrialAccount() && category.isUnavailable
                    )
                }
                // Same fallback as the selection above, so the title always matches the selected
                // category.
                spinnerReference.text = data.getOrElse(lastSavedItem) { data.firstOrNull() }?.title.orEmpty()
                spinnerReference.setSpinnerTextColorByAvailability(
                    isTrialAccount() && data.getOrElse(lastSavedItem) { data.firstOrNull() }
                        .isUnavailable
                )

                // indexOf returns the first item equal to the clicked one, so that position
                // becomes the saved and parent-selected index.
                spinnerReference.onItemClickAction = { categoryModel ->
                    parent.generalSelectedItem = items.indexOf(categoryModel)
                    lastSavedItem = items.indexOf(categoryModel)
                    ifNetworkConnected {
                        // The index is saved even offline, but the category is only loaded when
                        // connected.
                        data.getOrNull(lastSavedItem)?.let(this::onCategoryClick)
                    }
                    spinnerReference.setSpinnerTextColorByAvailability(
                        isUnavailable = categoryModel.isUnavailable
                    )
                }
                // No dropdown arrow when there is nothing to choose between.
                spinnerReference.icon =
                    if (items.size <= 1) null
                    else R.drawable.ic_arrow_drop_down

                spinnerReference.items = items
            }
        }
        parent.manageEmptyLayoutVisibility(data)
        viewBinding.notEmptyLayout.isVisible = data.isNotEmpty()
        // The parent's tabs follow this fragment's content visibility.
        parent.viewBinding.tabLayout.isVisible = viewBinding.notEmptyLayout.isVisible
    }

    /**
     * Records the selection for saving; overrides are expected to call super so the saved state
     * stays current.
     */
    protected open fun onCategorySelected(pagedCategory: Category) {
        lastCheckedCategoryId = pagedCategory.id
        lastCheckedCategoryTrialAccessType = pagedCategory.trialAccessType
    }

    protected open fun onItemLongClick(item: LiveTv) {
        ifNetworkConnected {
            // Trial accounts get the subscribers-only dialog instead of a favorite change.
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            // The reversed item goes to both the view model and the snackbar, so the message
            // reflects the new favorite state.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    protected abstract fun onItemClick(item: LiveTv, isContentUnavailable: Boolean)

    /**
     * Routes spinner clicks through onCategorySelected so subclass overrides also run on user
     * clicks.
     */
    internal fun onCategoryClick(pagedCategory: Category) {
        onCategorySelected(pagedCategory)
    }

    protected fun assignJob(job: Job) {
        // Cancels the previous job before replacing it, so two paging collections never feed the
        // adapter at once.
        pagingJob?.cancel()
        pagingJob = job
    }

    companion object {
        /**
         * Bundle keys; renaming them loses state saved before the change.
         */
        private const val LAST_CHECKED_CATEGORY = "LAST CHECKED CATEGORY"
        private const val LAST_CHECKED_CATEGORY_ID = "LAST CHECKED CATEGORY ID"
        private const val LAST_CHECKED_CATEGORY_TRIAL_ACCESS_TYPE = "LAST CHECKED CATEGORY TRIAL ACCESS TYPE"
    }
}
