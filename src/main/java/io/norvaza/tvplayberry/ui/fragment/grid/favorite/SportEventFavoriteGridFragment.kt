/*
 * Shows favorite sport events in a five-column paged leanback grid, plays an event when it is
 * clicked and refreshes a details panel when an item gains focus. It passes its layout to
 * AbsFavoriteFragment and overrides that class's hooks: initViews sets up the grid, createAdapter
 * builds the paging adapter, setAdapter attaches it, and onItemClick and onFocusChanged react to
 * items. A scroll listener calls addFading after each scroll. addFading checks whether the first
 * and last adapter items are fully on screen and sets fade sizes on the surrounding
 * FadingEdgeLayout. isInitial makes the first top-of-list pass set its fades instantly instead of
 * animating.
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
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.SportEventGridPageListAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvplayberry.ui.viewholder.details.SportEventDetailsViewHolder

class SportEventFavoriteGridFragment :
    AbsFavoriteFragment<SportEvent, SportEventGridPageListAdapter>(R.layout.fragment_sport_event_favorite,true) {

    private val viewModelLazy = viewModels<FavoriteSportEventViewModel> { appViewModelFactory }
    private val favoriteViewModelLazy =
        activityViewModels<UpdateFavoriteSportEventViewModel> { appViewModelFactory }
    /**
     * Built on first access through view!!, so detailsViewHolder must only be read while the
     * fragment's view exists.
     */
    private val detailsViewHolderLazy = lazy { SportEventDetailsViewHolder(view!!.findViewById(R.id.main_details)) }

    override val viewModel get() = viewModelLazy.value
    override val favoriteViewModel get() = favoriteViewModelLazy.value
    override val detailsViewHolder get() = detailsViewHolderLazy.value

    /**
     * Set by every focus change and cleared in onStop.
     */
    private var wasFocusEvent = false
    override val gridSize = 5
    private val adjustWidth: Boolean = true
    /**
     * Stays true until addFading first finds only the first item fully visible.
     */
    private var isInitial = true

    override fun checkFavoriteRemove() {

    }

    override fun initViews() {
        super.initViews()
        spinner?.requestFocus()

        val recyclerView = view!!.findViewById<VerticalGridView>(R.id.recycler_view)

        recyclerView.setNumColumns(gridSize)


        // Only the horizontal padding is replaced; the top and bottom padding from the layout are
        // kept.
        val padding = recyclerView.resources.getDimensionPixelSize(R.dimen.padding_bigger)
        recyclerView.setPadding(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)

        val space = recyclerView.resources.getDimension(R.dimen.padding_normal).toInt()

        // Removing every existing decoration first stops spacing from stacking if initViews runs
        // again on the same grid.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(GridItemDecoration(space, gridSize))

        val layout = view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)
        // Turns on the top and bottom fades only; addFading later sets their sizes.
        layout?.setFadeEdges(true, false, true, false)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fade sizes are recomputed on each scroll callback, so they follow the list as it
                // moves.
                addFading()
                super.onScrolled(recyclerView,dx,dy)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        wasFocusEvent = false
    }

    override fun onItemClick(item: SportEvent) {
        context?.let { PlayerUtils.play(it, item) }
    }

    override fun createAdapter(dataSource: AbsPositionalDataSource<SportEvent>): SportEventGridPageListAdapter {
        // The numeric argument scales with the column count: 5 * 10 = 50, which is ten full rows.
        return SportEventGridPageListAdapter(dataSource, gridSize * 10, adjustWidth)
    }

    override fun onFocusChanged(item: SportEvent, hasFocus: Boolean) {
        wasFocusEvent = true

        if (hasFocus) {
            // The details holder is only built and updated when the layout contains a main_details
            // view.
            if (view!!.findViewById<View?>(R.id.main_details) != null) {
                detailsViewHolder.update(item)
            }
        }
    }

    override fun setAdapter(adapter: SportEventGridPageListAdapter) {
        // The safe call skips attaching the adapter when the layout has no recycler_view.
        view!!.findViewById<VerticalGridView?>(R.id.recycler_view)?.adapter = adapter
    }

    private fun addFading() {
        // specify the view preferable of the top or bottom in recyclerview
        val firstView =  view!!.findViewById<VerticalGridView>(R.id.recycler_view).layoutManager?.findViewByPosition(0)
        // This is null when there is no adapter or when the last position is not currently laid
        // out.
        val lastView = view!!.findViewById<VerticalGridView?>(R.id.recycler_view)?.let { mRecyclerView ->
            mRecyclerView.adapter?.let { adapter ->
                mRecyclerView.layoutManager?.findViewByPosition(adapter.itemCount - 1)
            }
        }
        // get the fully visibility state of the both view specified above.
        val firstRect = Rect()
        // A view counts as fully visible only if getGlobalVisibleRect succeeds and the visible
        // rectangle matches the view's whole width and height. For example, a 200px tall item with
        // 150px on screen gives false.
        val isFirstVisible = firstView?.getGlobalVisibleRect(firstRect) == true &&
                firstView.height == firstRect.height() && firstView.width == firstRect.width()
        val lastRect = Rect()
        val isLastVisible = lastView?.getGlobalVisibleRect(lastRect) == true &&
                lastView.height == lastRect.height() && lastView.width == lastRect.width()

        // When both ends are fully visible the whole list fits, so all fades are cleared.
        if (isFirstVisible && isLastVisible) {
            // clear all fading edges when the whole list is shown.
            view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
        } else if (isFirstVisible) {
            if (isInitial) {
                // The first time the list is at the top, the top fade is set to 0 at once and the
                // bottom fade to back_button_size. Later returns to the top use the animation
                // below.
                view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                isInitial = false
            }else {
                // set top fading edge effect to zero with animation when list scrolled to top.
                val animator = ValueAnimator.ofInt(50, 0)
                // The top fade runs from 50px to 0 over 50 ms, whatever the back_button_size
                // dimension is.
                animator.duration = 50
                animator.addUpdateListener {
                    // On each animation frame, the current animated value is applied as the top
                    // fade and the bottom fade stays at back_button_size.
                    view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(it.animatedValue as Int, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                }
                animator.start()
            }
        } else {
            // fade both top and bottom edges
            view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(
                resources.getDimensionPixelSize(R.dimen.back_button_size),
                0,
                resources.getDimensionPixelSize(R.dimen.back_button_size),
                0)
            // drop the bottom fade when the last item is fully visible
            if (isLastVisible)
                // In this branch the top fade ends at back_button_size. The bottom fade ends at 0
                // when the last item is fully visible, and at back_button_size otherwise.
                view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    0,
                    0
                )
            else
                view!!.findViewById<FadingEdgeLayout?>(R.id.fel_layout)?.setFadeSizes(
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0
                )
        }
    }
}
