/*
 * Shows a paged list of live TV channels for the chosen category, ordered by the sort type held in
 * the shared view model. A category selection or a sort change both end in subscribePaging, which
 * collects the view model's channel flow into the paging adapter. The parent's sort button is
 * hidden when offline at setup or when no categories arrive, and shown on resume. Touch
 * coordinates kept on the fragment travel with a click into channel-details navigation.
 */
package io.norvaza.playberry.ui.fragment.home.livetv

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.emptyCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.livetv.LiveTvChannelPagingDataAdapter
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class ChannelsFragment : AbsCategoryFragment(), CardTouchHandler {
    companion object {
        fun create() = ChannelsFragment()
    }

    /**
     * Built lazily on first access, so the paging loader is attached once, to the same adapter the
     * list uses.
     */
    override val itemAdapter by lazy {
        LiveTvChannelPagingDataAdapter(
            onClick = ::onItemClick,
            onLongClick = ::onItemLongClick,
            onItemTouch = ::onItemTouch
        ).also { addPagingLoader(it) }
    }

    /**
     * Stays -1 until a touch is recorded and is passed unchanged to the details navigation.
     */
    override var touchXCoordinate = -1F
    override var touchYCoordinate = -1F

    override fun initViewModels() {
        super.initViewModels()
        // A sort change rebuilds a placeholder category from the last checked id and trial access
        // type, so the current category is paged again in the new order; a null sort type throws
        // here.
        sharedViewModel.sortTypeLiveData.observe(this) { sortType ->
            subscribePaging(emptyCategory(lastCheckedCategoryId, lastCheckedCategoryTrialAccessType), sortType!!)
        }
        sharedViewModel.categorySetChangeLiveData.observe(this) {
            viewModel.loadCategoriesNew(true)
        }
    }

    override fun initViews() {
        super.initViews()
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val margin = resources.getDimensionPixelSize(R.dimen.default_margin_small)
            addItemDecoration(
                VerticalListItemDecoration(margin, 0, 0, 0, margin)
            )
            adapter = itemAdapter
        }

        if (!NetworkUtils.isConnected(requireActivity())) {
            parent.hideSortButton()
        } else {
            parent.showSortButton()
        }
    }

    override fun onCategories(data: List<Category>) {
        super.onCategories(data)
        // The true argument is passed only when the category list is empty.
        if (data.isEmpty()) parent.hideSortButton(true) else parent.showSortButton()
    }

    override fun onCategorySelected(pagedCategory: Category) {
        super.onCategorySelected(pagedCategory)
        // Non-trial accounts get null, so the adapter receives a trial access type only for trial
        // users.
        itemAdapter.trialAccessType = if (isTrialAccount()) pagedCategory.trialAccessType else null
        subscribePaging(pagedCategory, sharedViewModel.sortType)
    }

    override fun onItemClick(item: LiveTv, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            NavigationUtils.gotoChannelDetails(it, item, isContentUnavailable, touchXCoordinate, touchYCoordinate)
        }
    }

    override fun onResume() {
        super.onResume()
        parent.showSortButton()
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun refresh() {
        super.refresh()
        val generalSelectedItem = parent.generalSelectedItem
        // Categories are reloaded only when the parent's selected item differs from the one saved
        // at the previous refresh.
        if (generalSelectedItem != lastSavedItem) {
            lastSavedItem = generalSelectedItem
            viewModel.loadCategoriesNew(false)
        }
    }

    private fun subscribePaging(category: Category, sortType: SortType) {
        // collectLatest drops an unfinished submitData when newer paging data arrives; the job is
        // tied to the view lifecycle and handed to assignJob.
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadLiveTvs(category, sortType).collectLatest { itemAdapter.submitData(it) }
        })
    }
}
