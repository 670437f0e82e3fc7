/*
 * Shows live TV channels in a five-column leanback grid, with a details panel that sits in the
 * parent fragment. When a channel gains focus, its details are shown in that panel. When a channel
 * is clicked, the player gets the whole channel list and the clicked index. The base class creates
 * the adapter through createAdapter and attaches it through setAdapter, which also sets the click
 * handler. On resume the grid scrolls back to the channel kept in the shared buffer under
 * "FOCUS_LIVE_TV", unless state is being restored.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.VerticalGridView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.LiveTvPagingAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.viewholder.details.LiveTvDetailsViewHolder

abstract class AbsLiveTvGridFragment : AbsGridFragment<LiveTv, LiveTvPagingAdapter>() {

    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    /**
     * Lazy, so the lookup runs on first use, once the parent fragment's view exists; before that,
     * or if main_details is absent, the non-null assertions throw.
     */
    override val detailsViewHolder: LiveTvDetailsViewHolder by lazy {
        val rootView = requireParentFragment().view!!.findViewById<View>(R.id.main_details)!!
        LiveTvDetailsViewHolder(rootView)
    }
    override val gridSize = 5

    @Suppress("unused")
    private fun onItemClick(pair: Pair<List<LiveTv>, Int>) {
        val (itemList, itemIndex) = pair
        val playObject = LiveTvPlayObject(itemList, itemIndex)
        context?.let { PlayerUtils.play(it, playObject, true) }
    }

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        if (hasFocus) {
            // Only gaining focus refreshes the panel, so losing focus leaves the last channel
            // shown; the category is passed only for search categories.
            detailsViewHolder.update(item, if (isSearchCategory) category else null)
        }
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)!!.apply {
            // The decoration gets the column count along with the small margin, and the ultra-big
            // bottom padding leaves space below the last row.
            addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.default_margin_small), gridSize))
            setPaddingRelative(0, 0, 0, resources.getDimensionPixelSize(R.dimen.default_margin_ultra_big))
        }
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)!!.apply {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.live_tv_grid_start_width)
            layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.live_tv_grid_end_width)
        }
    }

    /**
     * The adapter's third argument is twice the column count, 5 * 2 = 10.
     */
    override fun createAdapter(dataSource: AbsPositionalDataSource<LiveTv>) = LiveTvPagingAdapter(dataSource, true, (gridSize * 2))

    override fun setAdapter(adapter: LiveTvPagingAdapter) {
        // The click handler is set before the grid gets the adapter.
        adapter.onCategoryItemClick = ::onItemClick
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)!!.apply {
            setNumColumns(gridSize)
            this.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        updateFocus()
    }

    // Scrolls back to the channel that was focused last, unless the state is being restored
    private fun updateFocus() {
        if (!isRestore) {
            val focusedObject = buffer.get("FOCUS_LIVE_TV") as? LiveTv
            if (focusedObject != null) {
                // indexOf matches by equality against the items loaded so far; a buffered channel
                // not among them gives -1, and then no scroll happens.
                val indexOfRowView = itemAdapter.dataList.indexOf(focusedObject)
                if (indexOfRowView != NOT_FOUND_INDEX) {
                    requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)!!.scrollToPosition(indexOfRowView)
                }
            }
        }
    }

    companion object {
        private const val ZERO = 0
        private const val NOT_FOUND_INDEX = -1
    }
}
