/*
 * Shows the channels of a single live TV category in a six-column grid, with even spacing and side
 * padding. Clicking a channel plays only that channel in link-player mode. Focus changes go to the
 * callback given to create. The category and callback are set by create and reach the screen
 * through the lazily built adapter that both init methods share.
 */
package io.norvaza.tvplayberry.ui.fragment.link

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.link.LinkLiveTvGridAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.tvplayberry.ui.widget.SmoothVerticalGridView

class LinkLiveTvGridFragment : AbsPlayberryFragment(R.layout.fragment_link_livetv) {

    private val liveTvGridAdapter by lazy { LinkLiveTvGridAdapter() }
    private var category: LiveTvCategoryAndLiveTvs? = null
    private var focusCallback: (LiveTv, Boolean) -> Unit = { _, _ -> }
    override fun initViewModels() {
        // If the category or its items are null, nothing is passed to the adapter and the grid
        // stays empty.
        category?.items?.let { liveTv ->
            liveTvGridAdapter.update(liveTv)
        }
    }

    override fun initViews() {
        view!!.findViewById<SmoothVerticalGridView>(R.id.vertical_grid).apply {
            // The same GRID_SIZE is also given to GridItemDecoration below, so the spacing is
            // worked out for the real number of columns; change both together.
            setNumColumns(GRID_SIZE)
            adapter = liveTvGridAdapter

            val spacing = resources.getDimension(R.dimen.default_margin_ultra_small).toInt()
            addItemDecoration(GridItemDecoration(spacing, GRID_SIZE))

            // getDimensionPixelSize rounds to whole pixels, unlike the truncated getDimension
            // value above.
            val padding = context.resources.getDimensionPixelSize(R.dimen.default_margin_big)
            // Relative padding puts the space at start and end, so it follows the layout
            // direction; top and bottom stay at zero.
            setPaddingRelative(padding, 0, padding, 0)
        }

        liveTvGridAdapter.apply {
            onClickListener = {
                PlayerUtils.play(
                    requireContext(),
                    LiveTvPlayObject.createSingleItemObject(it),
                    false,
                    isLinkPlayer = true
                )
            }
            onFocusChangedListener = { liveTv, b ->
                focusCallback.invoke(liveTv, b)
            }
        }
    }

    companion object {
        private const val GRID_SIZE = 6
        /**
         * Sets the fields on a new instance; the default callback does nothing.
         */
        fun create(category: LiveTvCategoryAndLiveTvs, focusCallback: (LiveTv, Boolean) -> Unit = { _, _ -> }) =
            LinkLiveTvGridFragment().apply {
                this.category = category
                this.focusCallback = focusCallback
            }
    }

}
