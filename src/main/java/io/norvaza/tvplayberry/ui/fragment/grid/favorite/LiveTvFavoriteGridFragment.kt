/*
 * Shows the favorite live TV channels in a five-column paged grid with a details panel for the
 * focused channel, and fades the grid's top and bottom edges according to what is scrolled into
 * view. Members not declared here, such as buffer, itemAdapter and spinner, hold shared state;
 * this class builds the adapter, attaches it to the grid and reacts to focus, clicks and removals.
 * On resume, a channel and scroll position kept in buffer are restored only if no focus event has
 * arrived since the last stop. Every scroll calls addFading.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.favorite

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.LiveTvPagingAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvplayberry.ui.viewholder.details.LiveTvDetailsViewHolder

class LiveTvFavoriteGridFragment : AbsFavoriteFragment<LiveTv, LiveTvPagingAdapter>(R.layout.fragment_livetv_favorite, true) {

    override val gridSize = 5
    private val adjustWidth = true
    /**
     * Set by every onFocusChanged call and cleared in onStop; while true, updateFocus leaves focus
     * alone so a restore cannot override the user's own navigation.
     */
    private var wasFocusEvent = false

    override val viewModel by viewModels<FavoriteLiveTvViewModel> { appViewModelFactory }
    override val favoriteViewModel by activityViewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }

    /**
     * Lazy, so the view must exist at first use; main_details is looked up once and reused for
     * every later update.
     */
    override val detailsViewHolder by lazy { LiveTvDetailsViewHolder(requireView().findViewById(R.id.main_details)) }

    override fun onResume() {
        super.onResume()
        updateFocus()
    }

    override fun onStop() {
        super.onStop()
        wasFocusEvent = false
    }

    private fun scrollToPosition(position: Int) {
        // Posting defers the scroll until the grid's pending layout has run; inside the post the
        // view is looked up again with a safe call.
        requireView().findViewById<VerticalGridView>(R.id.recycler_view).post {
            requireView().findViewById<VerticalGridView>(R.id.recycler_view)?.scrollToPosition(position)
        }
    }

    /**
     * The third argument is gridSize * 3, which is 5 * 3 = 15.
     */
    override fun createAdapter(dataSource: AbsPositionalDataSource<LiveTv>) = LiveTvPagingAdapter(dataSource, adjustWidth, gridSize * 3)

    override fun initViews() {
        super.initViews()
        requireView().findViewById<View>(R.id.home_detail_info)
            ?.findViewById<Spinner>(R.id.spinner)?.visibility = View.INVISIBLE
        spinner?.requestFocus()
        val recyclerView = requireView().findViewById<VerticalGridView>(R.id.recycler_view)
        recyclerView.setNumColumns(gridSize)
        val spacingPixels = recyclerView.resources.getDimension(R.dimen.default_margin_small).toInt()
        // Clears existing decorations first so that running initViews again does not stack
        // spacing.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        recyclerView.addItemDecoration(GridItemDecoration(spacingPixels, gridSize))
        // Turns on fading for the top and bottom edges only; addFading then sets their sizes.
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(true, false, true, false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        wasFocusEvent = true
        run {
            // A lost focus still marks wasFocusEvent, but the details panel changes only on gained
            // focus and only when main_details is present.
            if (hasFocus) {
                requireView().findViewById<View>(R.id.main_details)?.run {
                    detailsViewHolder.update(item)
                }
            }
        }
    }

    override fun setAdapter(adapter: LiveTvPagingAdapter) {
        requireView().findViewById<VerticalGridView>(R.id.recycler_view)?.adapter = adapter
    }

    override fun checkFavoriteRemove() {
        (buffer["LIVE_TV_FAVORITE_REMOVE_ITEM"] as? List<LiveTv>)?.forEach {
            itemAdapter.remove(it)
        }
    }

    override fun onItemClick(item: LiveTv) {
        val favoriteListPlayObject = LiveTvPlayObject(
            itemAdapter.dataList,
            itemAdapter.dataList.indexOf(item)
        )
        PlayerUtils.play(requireContext(), favoriteListPlayObject, true)
    }

    // Adjusts the faded edges depending on whether the first and last items are fully visible
    private fun addFading() {
        var firstItemVisible = false
        var lastItemVisible = false
        // findViewByPosition returns null for a view that is not laid out, so an item scrolled
        // away counts as not visible.
        val firstItem = requireView().findViewById<VerticalGridView>(R.id.recycler_view).layoutManager?.findViewByPosition(0)
        val lastPosition = requireView().findViewById<VerticalGridView>(R.id.recycler_view)?.adapter?.itemCount?.minus(1)
        val lastItem = lastPosition?.let { requireView().findViewById<VerticalGridView>(R.id.recycler_view).layoutManager?.findViewByPosition(it) }
        val scrollBounds = Rect()
        firstItem?.let {
            // Fully visible means the visible rectangle has the item's whole width and height; a
            // clipped item fails.
            if (it.getGlobalVisibleRect(scrollBounds) && it.height == scrollBounds.height() && it.width == scrollBounds.width()) firstItemVisible = true
        }
        lastItem?.let {
            if (it.getGlobalVisibleRect(scrollBounds) && it.height == scrollBounds.height() && it.width == scrollBounds.width()) lastItemVisible = true
        }

        // Both ends on screen means the list fits, so no edge is faded.
        if (firstItemVisible && lastItemVisible) {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
        } else if (firstItemVisible) {
            // The first time the top is reached, the top fade is set to 0 at once; after that it
            // animates from 50 to 0 over 50 ms while the bottom fade stays at back_button_size.
            if (isInitial) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                isInitial = false
            } else {
                ValueAnimator.ofInt(50, 0).apply {
                    duration = 50
                    addUpdateListener {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(it.animatedValue as Int, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                    }
                }.start()
            }
        } else {
            // Both edges are set to back_button_size here, then the bottom is cleared if the last
            // item is fully shown.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
            if (lastItemVisible) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, 0, 0)
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
            }
        }
    }

    /**
     * Stays true until the first time addFading finds the first item fully visible.
     */
    private var isInitial = true

    // Restores the focused channel and scroll position kept in the buffer, unless focus already moved
    private fun updateFocus() {
        (buffer["FOCUS_LIVE_TV"] as? LiveTv?)?.run {
            // Locks on the fragment so the wasFocusEvent check and the restore that follows run as
            // one step against other code holding the same lock.
            synchronized(this@LiveTvFavoriteGridFragment) {
                if (wasFocusEvent) {
                    return
                }
                (buffer["LIVE_TV_CHANNEL_POSITION"] as? Int?)?.run {
                    scrollToPosition(this)
                }
                itemAdapter.focusedLiveTv = this
                // The whole grid is redrawn so the adapter can show the restored focusedLiveTv.
                itemAdapter.notifyDataSetChanged()
            }
        }
    }
}
