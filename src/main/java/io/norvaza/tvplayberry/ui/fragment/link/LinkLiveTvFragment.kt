/*
 * Shows live TV channels grouped by category in a vertical list, with spacing added between the
 * sections. Clicking a channel plays just that channel in link-player mode. Focus changes are
 * passed on to the callback given to create. The categories and callback are set on the instance
 * by create, and reach the screen only through the lazily built adapter that both init methods
 * use.
 */
package io.norvaza.tvplayberry.ui.fragment.link

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.link.LinkLiveTvSectionListAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.tvplayberry.ui.widget.SmoothVerticalGridView

class LinkLiveTvFragment : AbsPlayberryFragment(R.layout.fragment_link_livetv) {

    /**
     * Lazy, so initViewModels and initViews get the same adapter instance whichever of them runs
     * first.
     */
    private val liveTvSectionListAdapter by lazy { LinkLiveTvSectionListAdapter() }
    /**
     * Stays null unless create set it; when null, initViewModels leaves the adapter empty.
     */
    private var categories: List<LiveTvCategoryAndLiveTvs>? = null
    private var focusCallback: (LiveTv, Boolean) -> Unit = { _, _ -> }

    override fun initViewModels() {
        categories?.let {
            liveTvSectionListAdapter.update(it)
        }
    }

    override fun initViews() {
        view!!.findViewById<SmoothVerticalGridView>(R.id.vertical_grid).apply {
            adapter = liveTvSectionListAdapter
            // getDimension returns pixels as a float, and toInt drops the fraction, so 24.75
            // becomes 24.
            val horizontalSpacing = resources.getDimension(R.dimen.padding_xlarge).toInt()
            addItemDecoration(VerticalListItemDecoration(horizontalSpacing))
        }

        liveTvSectionListAdapter.apply {
            onClick = {
                PlayerUtils.play(
                    requireContext(),
                    LiveTvPlayObject.createSingleItemObject(it),
                    false,
                    isLinkPlayer = true
                )
            }
            onFocus = { liveTv, b ->
                focusCallback.invoke(liveTv, b)
            }
        }
    }

    companion object {
        /**
         * Fills the fields right after construction; the default callback ignores every focus
         * change.
         */
        fun create(categories: List<LiveTvCategoryAndLiveTvs>, focusCallback: (LiveTv, Boolean) -> Unit = {_, _->}) =
            LinkLiveTvFragment().apply {
                this.categories = categories
                this.focusCallback = focusCallback
            }
    }

}
