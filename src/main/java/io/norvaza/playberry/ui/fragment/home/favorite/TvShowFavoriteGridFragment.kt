/*
 * Shows the user's favorite TV shows as a three-column paged grid inside a favorites coordinator
 * parent, with a sort dialog and an empty state. Items come from the fragment-scoped
 * FavoriteTvShowViewModel as a paging flow, which subscribePaging collects into the adapter.
 * setSort stores the new order in that view model and then resubscribes. Long-press favorite
 * toggles go through an activity-scoped view model, so other fragments in the same activity share
 * it. The parent is reached by a safe cast, so the sort button and empty-state navigation do
 * nothing under any other parent.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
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
import io.norvaza.playberry.ui.adapter.favorite.TvShowFavoriteCardPagingDataAdapter
import io.norvaza.playberry.utils.addPagingEmptyDataListener
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowFavoriteGridFragment
    : AbsFavoriteFragment<TvShow, TvShowFavoriteCardPagingDataAdapter>(
    R.layout.fragment_category,
    true
) {

    override val viewModel by viewModels<FavoriteTvShowViewModel> { appViewModelFactory }
    // Activity scope lets a favorite change made here be seen by other fragments using the same
    // activity's view model.
    override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> { appViewModelFactory }


    // Lazy, so the adapter is built once per fragment instance on first access, and
    // trialAccessType is read only at that moment.
    override val itemAdapter by lazy {
        TvShowFavoriteCardPagingDataAdapter(
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onItemTouch = ::onItemTouch,
            trialAccessType = getTrialAccessType()
        ).apply {
            // The loader and empty-data listener are attached here, when the adapter is built, so
            // they are registered once rather than on every view creation.
            addPagingLoader(this)
            addPagingEmptyDataListener(::onDataLoaded)
        }
    }

    // When paging reports no data, the parent's sort button is hidden and the empty layout
    // replaces the grid.
    override var onEmptyData: () -> Unit = {
        (parentFragment as? FavoriteCoordinatorFragment)?.hideSecondButton()
        initEmpty()
    }

    private val viewBinding by viewBinding(FragmentCategoryBinding::bind)

    override fun initViews() {
        super.initViews()

        viewBinding.apply {
            with(recyclerView) {
                layoutManager = androidx.recyclerview.widget.GridLayoutManager(
                    context,
                    GRID_SIZE
                )

                // Both horizontal margins reuse the icon-size dimension, while top and bottom are
                // set to zero.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        resources.getDimensionPixelSize(R.dimen.grid_item_icon_size), 0,
                        resources.getDimensionPixelSize(
                            R.dimen.grid_item_icon_size
                        ), 0
                    )
                }

                // GRID_SIZE is passed to both the layout manager and the decoration so that
                // spacing matches the column count.
                adapter = itemAdapter
                addItemDecoration(
                    VerticalGridItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.padding_normal),
                        GRID_SIZE
                    )
                )
            }

            // With no branding color, the button keeps its layout-defined tint.
            BrandingUtils.color?.let {
                viewBinding.emptyLayout.navigateBtn.backgroundTintList = ColorStateList.valueOf(it)
            }
        }
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onItemClick(item: TvShow) {
        // Navigation happens only if ifNetworkConnected runs the block; the stored touch
        // coordinates go along with the item.
        ifNetworkConnected {
            NavigationUtils.gotoTvShow(
                it,
                item,
                isTrialAccount(),
                touchXCoordinate = touchXCoordinate,
                touchYCoordinate = touchYCoordinate
            )
        }
    }

    override fun onItemLongClick(item: TvShow) {
        ifNetworkConnected {
            // The reversed copy of the item is computed separately for the toggle and for the
            // snackbar.
            favoriteViewModel.newToggleFavorite(item.reverseFavorite())
            showFavoriteSnackBar(item.reverseFavorite())
        }
    }

    override fun refresh() {
        //  Not used
    }

    // sortType is ignored; only the order reaches the view model before paging is re-collected.
    override fun setSort(order: SortOrders, sortType: SortType) {
        viewModel.setOrderNew(order)
        subscribePaging()
    }

    override fun initEmpty() {
        viewBinding.apply {
            emptyLayout.emptyFragmentLayout.visibility = View.VISIBLE
            emptyLayout.navigateBtn.text = resources.getString(R.string.goto_tvshow)
            recyclerView.visibility = View.GONE

            // The button asks the coordinator parent to switch to the TV shows category.
            emptyLayout.navigateBtn.setOnClickListener { (parentFragment as? FavoriteCoordinatorFragment)?.updateParentFragment(AppCategory.TV_SHOWS) }
        }
    }

    override fun initSort() {
        (parentFragment as? FavoriteCoordinatorFragment)?.initSecondButton(R.drawable.ic_sort)
        {
            ifNetworkConnected {
                // Declared before assignment so the onSelect lambda can dismiss the dialog it
                // belongs to; the lambda only runs after the dialog exists.
                var dialog: Dialog? = null
                dialog = ComposeAlertWithContent(
                    it,
                    getString(R.string.sort_by),
                    isCancelable = true,
                    content = {
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // List positions must follow SortOrders declaration order, because
                            // each index is compared with order.ordinal and mapped back through
                            // values(). For example, tapping index 1 selects
                            // SortOrders.values()[1].
                            val sortNames = arrayOf(
                                getString(R.string.sort_alphabet),
                                getString(R.string.sort_release_date),
                                getString(R.string.sort_date_added)
                            )

                            sortNames.forEachIndexed { index, text ->
                                SelectableItem(
                                    item = text,
                                    isSelected = order.ordinal == index,
                                    onSelect = {
                                        if (order.ordinal != index) {
                                            // Re-selecting the current order skips the reload and
                                            // only dismisses the dialog.
                                            setSort(SortOrders.values()[index])
                                        }
                                        dialog?.dismiss()
                                    }
                                )
                            }
                        }
                    }
                )
                dialog.show()
            }
        }
    }

    companion object {
        private const val GRID_SIZE = 3

        fun create() = TvShowFavoriteGridFragment()
    }

    private fun subscribePaging() {
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and stops when the view is
            // destroyed. collectLatest drops an unfinished submitData when a newer PagingData
            // arrives. A pageSize of 15 fills five rows of three.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel
                    .loadFavoriteTvShows(pageSize = 15)
                    .collectLatest { itemAdapter.submitData(it) }
            }
        })
    }
}
