/*
 * Shows live TV channels as a vertical paged list without headers, built from the category passed
 * to initAdapter. After the list is set up, it looks for a channel stored in the buffer and
 * scrolls to it after a delay. Tapping a channel, when the network is connected, opens a program
 * info bottom sheet. Its play action turns every content row of the adapter into a playlist and
 * starts playback at the tapped channel.
 */
package io.norvaza.playberry.ui.fragment.home.category

import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.adapter.ViewType
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.ProgramHeaderAdapter
import io.norvaza.playberry.ui.dialog.ProgramInfoBottomSheetFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.utils.objects.PlayerUtils

/**
 * Category fragment for live tv.
 */
class LiveFragment : AbsCategoryLiveTvFragment() {
    companion object {
        private const val NO_SUCH_INDEX = -1
        /**
         * Delay in milliseconds before searching the adapter rows for the stored channel.
         */
        private const val SCROLL_LAST_WATCHED_DELAY = 1000L
        private const val TAG = "Program info"

        fun create() = LiveFragment()
    }

    private val buffer by lifecycleBuffer()

    override fun initAdapter(category: AbsHomeViewModel.PagedCategory<LiveTv>) {
        super.initAdapter(category)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // PREVENT_WHEN_EMPTY holds back saved scroll state until the adapter has rows, so it
            // is not used up on an empty list.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        scrollToLastWatchedLiveTv()
    }

    // Scrolls the list to the last focused channel once the data has had time to load.
    private fun scrollToLastWatchedLiveTv() {
        (buffer["FOCUS_LIVE_TV"] as? LiveTv)?.let { liveTv ->
            launchWithDelay(SCROLL_LAST_WATCHED_DELAY) {
                // Rows that are not content items cast to null and never match. The first row
                // whose LiveTv id equals the stored channel's id wins. For example, a match in the
                // third row gives index 2.
                val index = (itemAdapter as ProgramHeaderAdapter)
                    .dataList
                    .withIndex()
                    .find {
                        ((it.value as? AdapterItem.ContentItem<*>)?.data as LiveTv?)?.id == liveTv?.id
                    }?.index ?: NO_SUCH_INDEX

                if (index != NO_SUCH_INDEX) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(index)
                }
            }
        }
    }

    override fun createAdapter(dataSource: PositionalDataSource<LiveTv>) =
        ProgramHeaderAdapter(dataSource, isHeaderVisible = false)

    override fun onItemClick(item: LiveTv) {
        ifNetworkConnected { activity ->
            ProgramInfoBottomSheetFragment.create(item) {
                // Only ITEM rows are kept, so the playlist follows adapter order without header
                // rows.
                val list = (itemAdapter as ProgramHeaderAdapter).dataList
                    .filter { it.viewType == ViewType.ITEM }
                    .map { (it as AdapterItem.ContentItem<LiveTv>).data }

                PlayerUtils.play(activity, LiveTvPlayObject(list, list.indexOf(item)))
            }?.show(childFragmentManager, TAG)
        }
    }

    /**
     * Long clicks do nothing in this list.
     */
    override fun onItemLongClick(item: LiveTv) {}
}
