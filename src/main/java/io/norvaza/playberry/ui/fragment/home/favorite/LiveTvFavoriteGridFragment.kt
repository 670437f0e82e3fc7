/*
 * Shows the user's favorite live TV channels in a two-column paged grid inside a
 * FavoriteCoordinatorFragment parent, and borrows that parent's two toolbar buttons for reminders
 * and sorting. The parent reference is captured in onAttach and cleared in onDetach, so every use
 * of it goes through a null-safe call. Picking a sort order hands it to the view model and starts
 * a new paging collection that feeds itemAdapter. Long-pressing a channel toggles its favorite
 * state through an activity-scoped view model. An empty result hides the sort button and shows a
 * layout that routes back to the live TV section.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.phonecoreui.decorations.VerticalGridItemDecoration
import io.norvaza.phonecoreui.dialog.alert.ComposeAlertWithContent
import io.norvaza.phonecoreui.dialog.base.components.SelectableItem
import io.norvaza.phonecoreui.extension.getTrialAccessType
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.adapter.favorite.LiveTvFavoritePagingDataAdapter
import io.norvaza.playberry.utils.addPagingEmptyDataListener
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
class LiveTvFavoriteGridFragment :
    AbsFavoriteFragment<LiveTv, LiveTvFavoritePagingDataAdapter>(R.layout.fragment_category, true) {

    override val viewModel: FavoriteLiveTvViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity rather than this fragment, so other fragments in the same activity
     * share the same favorite-updating instance.
     */
    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    /**
     * Stays null when the parent is any other fragment type, which turns every button call below
     * into a no-op.
     */
    private var parentCoordinator: FavoriteCoordinatorFragment? = null
    private val viewBinding: FragmentCategoryBinding by viewBinding(FragmentCategoryBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? FavoriteCoordinatorFragment)?.also {
            parentCoordinator = it
        }
    }

    override fun initViews() {
        super.initViews()
        // The first coordinator button opens reminders, but only when the network is connected.
        parentCoordinator?.initFirstButton(R.drawable.ic_bell_fill, true) {
            ifNetworkConnected {
                NavigationUtils.gotoReminders(requireContext())
            }
        }
        viewBinding.recyclerView.run {
            layoutManager = GridLayoutManager(context, GRID_SIZE)
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.setMargins(
                    resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                    0,
                    resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                    0
                )
                layoutParams = it
            }
            adapter = itemAdapter
            addItemDecoration(
                VerticalGridItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.padding_normal),
                    GRID_SIZE
                )
            )
        }
        // The empty-state button is tinted only when a branding color is available.
        BrandingUtils.color?.also {
            viewBinding.emptyLayout.navigateBtn.backgroundTintList = ColorStateList.valueOf(it)
        }
    }

    override fun refresh() {
        // snapshot() covers only the pages loaded so far, so only those channels have their
        // current programs updated.
        viewModel.updateCurrentPrograms(itemAdapter.snapshot().items)
    }

    override fun initSort() {
        parentCoordinator?.initSecondButton(R.drawable.ic_sort) {
            ifNetworkConnected {
                // Declared before assignment so the onSelect lambda inside the dialog content can
                // dismiss the dialog it belongs to.
                var dialog: Dialog? = null
                dialog = ComposeAlertWithContent(
                    context = it,
                    title = getString(R.string.sort_by),
                    isCancelable = true,
                    content = {
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // Each row's position is matched against the two when blocks below, so
                            // reordering or adding rows means changing both.
                            listOf(
                                getString(R.string.sort_alphabet),
                                getString(R.string.sort_alphabet_reversed),
                                getString(R.string.sort_date_added)
                            ).forEachIndexed { index, item ->
                                SelectableItem(
                                    item = item,
                                    isSelected = when (index) {
                                        0 -> order == SortOrders.ALPHABET && sortType == SortType.ASC
                                        1 -> order == SortOrders.ALPHABET && sortType == SortType.DESC
                                        // Date added counts as selected whatever the sortType is,
                                        // since it is always applied descending.
                                        2 -> order == SortOrders.DATE_ADDED
                                        else -> false
                                    },
                                    onSelect = {
                                        when (index) {
                                            // Choosing the option that is already active skips
                                            // setSort, so paging is not restarted; the dialog is
                                            // still dismissed.
                                            0 -> if (order == SortOrders.ALPHABET && sortType == SortType.ASC) {} else {
                                                setSort(
                                                    SortOrders.ALPHABET, SortType.ASC
                                                )
                                            }
                                            // Any ALPHABET order whose sortType is not ASC counts
                                            // as already active here.
                                            1 -> if (order == SortOrders.ALPHABET && sortType != SortType.ASC) {} else {
                                                setSort(
                                                    SortOrders.ALPHABET, SortType.DESC
                                                )
                                            }
                                            // Date added is always applied with DESC.
                                            2 -> if (order != SortOrders.DATE_ADDED) {
                                                setSort(
                                                    SortOrders.DATE_ADDED, SortType.DESC
                                                )
                                            } else {}
                                        }
                                        dialog?.dismiss()
                                    }
                                )
                            }
                        }
                    }
                ).apply { show() }
            }
        }
    }

    /**
     * Loads pages of 20 and submits each PagingData to the adapter; collectLatest drops an
     * unfinished submit when a newer PagingData arrives, and the launched job is passed to
     * assignJob.
     */
    private fun subscribePaging(order: SortOrders, sortType: SortType) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and stops when it
            // falls below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadFavoriteLiveTvs(
                    order,
                    sortType,
                    20
                ).collectLatest { itemAdapter.submitData(it) }
            }
        }.let(::assignJob)
    }

    /**
     * Hides the grid and shows the empty layout, whose button asks the parent coordinator to
     * switch to the LIVE_TV category.
     */
    override fun initEmpty() {
        viewBinding.emptyLayout.apply {
            emptyFragmentLayout.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
            navigateBtn.text = resources.getString(R.string.goto_livetv)
            navigateBtn.setOnClickListener {
                (parentFragment as? FavoriteCoordinatorFragment)?.run {
                    updateParentFragment(AppCategory.LIVE_TV)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reminders button shows on resume and is hidden again in onStop.
        parentCoordinator?.showFirstButton()
    }

    override fun onStop() {
        super.onStop()
        parentCoordinator?.hideFirstButton()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference here keeps button calls made after detach from reaching the old
        // parent.
        parentCoordinator = null
    }

    /**
     * Built lazily on first access, so the trial access type is read once at that moment and not
     * refreshed later.
     */
    override val itemAdapter: LiveTvFavoritePagingDataAdapter by lazy {
        LiveTvFavoritePagingDataAdapter(
            trialAccessType = getTrialAccessType(),
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onItemTouch = ::onItemTouch).apply {
            addPagingLoader(this)
            // onDataLoaded is registered to receive the adapter's empty-data notifications.
            addPagingEmptyDataListener(::onDataLoaded)
        }
    }

    override fun onItemClick(item: LiveTv) {
        ifNetworkConnected {
            // Passes the touch coordinates held in touchXCoordinate and touchYCoordinate, and
            // marks the content unavailable for trial accounts.
            NavigationUtils.gotoChannelDetails(
                context = it,
                liveTv = item,
                isContentUnavailable = isTrialAccount(),
                touchXCoordinate = touchXCoordinate,
                touchYCoordinate = touchYCoordinate
            )
        }
    }

    override fun onItemLongClick(item: LiveTv) {
        ifNetworkConnected {
            // The same reversed favorite state is sent to the view model and shown in the
            // snackbar; both actions run only when the network is connected.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }

    }

    /**
     * When no favorites load, the sort button is hidden and the empty layout replaces the grid.
     */
    override var onEmptyData: () -> Unit = {
        parentCoordinator?.hideSecondButton()
        initEmpty()
    }

    /**
     * Stores the order in the view model first, then starts a new paging collection with it.
     */
    override fun setSort(order: SortOrders, sortType: SortType) {
        viewModel.setOrderNew(order, sortType)
        subscribePaging(order, sortType)
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Used as both the layout manager's span count and the decoration's column count, so the
         * two always agree.
         */
        private const val GRID_SIZE = 2
        fun create(): LiveTvFavoriteGridFragment {
            return LiveTvFavoriteGridFragment()
        }
    }
}
