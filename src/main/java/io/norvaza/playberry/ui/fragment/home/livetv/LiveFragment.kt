/*
 * Shows live TV channels for the selected category as a paged list, and reloads that paging
 * whenever a category is chosen or the shared sort type changes. Categories are reloaded when the
 * shared category set changes, or on refresh when the parent's selected item differs from
 * lastSavedItem. Tapping a channel opens a program-info sheet. Its watch action builds a play list
 * from the adapter's current snapshot and starts playback at the tapped channel.
 */
package io.norvaza.playberry.ui.fragment.home.livetv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.norvaza.analytics.logStartedViewingChannel
import io.norvaza.core.utils.LiveTvUiModel
import io.norvaza.core.utils.toProgramUi
import io.norvaza.data.emptyCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.SortType
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.playberry.ui.adapter.livetv.LiveTvLivePagingDataAdapter
import io.norvaza.playberry.ui.dialog.ProgramInfoBottomSheetFragment
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.PlayerUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveFragment : AbsCategoryFragment() {

    companion object {
        private const val TAG = "Program info"
        fun create(): LiveFragment {
            return LiveFragment()
        }
    }

    /**
     * Built lazily, so the paging loader is attached once, on first access.
     */
    override val itemAdapter: LiveTvLivePagingDataAdapter by lazy {
        LiveTvLivePagingDataAdapter(onClick = ::onItemClick, onLongClick = ::onItemLongClick).also {
            addPagingLoader(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the parent's current selection so that refresh reloads categories only after it
        // changes.
        lastSavedItem = parent.generalSelectedItem
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun initViewModels() {
        super.initViewModels()
        // A sort change resubscribes with a category built from the last checked id and trial
        // access type, not the full selected category object; the non-null assertion expects the
        // sort value to be set.
        sharedViewModel.sortTypeLiveData.observe(this, { sortType ->
            subscribePaging(emptyCategory(lastCheckedCategoryId, lastCheckedCategoryTrialAccessType), sortType!!)
        })
        sharedViewModel.categorySetChangeLiveData.observe(this, {
            viewModel.loadCategoriesNew(true)
        })
    }

    override fun initViews() {
        super.initViews()
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }
    }

    override fun onCategorySelected(pagedCategory: Category) {
        super.onCategorySelected(pagedCategory)
        // Only trial accounts pass the category's trial access type to the adapter, and that value
        // is later handed to playback; other accounts get null.
        itemAdapter.apply { this.trialAccessType = if (isTrialAccount()) pagedCategory.trialAccessType else null }
        subscribePaging(pagedCategory, sharedViewModel.sortType)
    }

    override fun onItemClick(item: LiveTv, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            // The watch callback keeps only Content items from the loaded snapshot and drops other
            // rows. For example, [header, A, B] becomes [A, B], so tapping B starts at index 1. If
            // create returns null, nothing is shown.
            ProgramInfoBottomSheetFragment.create(item.toProgramUi(), watchCallback = {
                val liveTvs = itemAdapter.snapshot().items.filterIsInstance<LiveTvUiModel.Content>().map { it.liveTv }
                val liveTvPlayObject = LiveTvPlayObject(liveTvs, liveTvs.indexOf(item))
                PlayerUtils.play(it, liveTvPlayObject, isContentUnavailable,
                    updateSettingsCallback = { viewModel.allowMobileDataUsage() },
                    trialAccessType = itemAdapter.trialAccessType)
                liveTvPlayObject.currentItem?.let { liveTv ->
                    logStartedViewingChannel(liveTv.id, viewModel.currentUserId, viewModel.currentProfileBackendId)
                }
            })?.show(childFragmentManager, TAG)
        }
    }

    override fun onItemLongClick(item: LiveTv) {
    }

    override fun onResume() {
        super.onResume()
        parent.hideSortButton()
    }

    override fun refresh() {
        super.refresh()
        parent.generalSelectedItem.let {
            // Categories reload only when the parent selection differs from the saved one, so
            // repeated refreshes with the same selection do no reload.
            if (it != lastSavedItem) {
                lastSavedItem = it
                viewModel.loadCategoriesNew(false)
            }
        }

    }

    private fun subscribePaging(category: Category, sortType: SortType) {
        // Collection runs in the view lifecycle scope, so it ends with the view; collectLatest
        // drops an unfinished submit when newer paging data arrives.
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadLiveTvsWithHeader(category, sortType).collectLatest {
                itemAdapter.submitData(it)
            }
        })
    }
}
