/*
 * Shows the home screen's live TV section as a vertical grid of category rows, filled by a paging
 * adapter, and updates the parent fragment's details panel when an item gains focus. Clicking an
 * item plays that row's list starting at the clicked index. On refresh, a flag on MainActivity
 * decides between reloading categories through the view model and only invalidating the adapter's
 * children. On resume, a focus target saved in the lifecycle buffer is given back to the adapter.
 */
package io.norvaza.tvplayberry.ui.fragment.section

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.adapter.LiveTvPagingSectionListAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvplayberry.ui.viewholder.details.LiveTvDetailsViewHolder

class HomeLiveTvFragment : AbsSectionFragment<LiveTv>() {

    companion object {
        fun create(): HomeLiveTvFragment = HomeLiveTvFragment()
    }

    /**
     * The adapter is built on first use and gets the same buffer that updateFocus reads its focus
     * keys from.
     */
    override val sectionListAdapter: LiveTvPagingSectionListAdapter by lazy {
        LiveTvPagingSectionListAdapter(buffer)
    }

    override fun onItemFocus(item: LiveTv, hasFocus: Boolean) {
        if (hasFocus) detailsViewHolder.update(item)
    }

    override val detailsViewHolder: LiveTvDetailsViewHolder by lazy {
        // This needs the parent fragment's view to exist and to contain main_details, since
        // requireParentFragment and requireView throw otherwise.
        LiveTvDetailsViewHolder(requireParentFragment().requireView().findViewById(R.id.main_details))
    }

    /**
     * Both view models are scoped to this fragment and built from the same app factory, which is
     * cast here.
     */
    override val viewModel: HomeLiveTvViewModel by viewModels {
        appViewModelFactory as ViewModelProvider.Factory
    }

    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels {
        appViewModelFactory as ViewModelProvider.Factory
    }

    private val buffer: LifecycleBuffer by lifecycleBuffer()

    override fun initViews() {
        super.initViews()

        val verticalGridView = requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)

        verticalGridView.adapter = sectionListAdapter

        verticalGridView.addItemDecoration(VerticalListItemDecoration(
            verticalGridView.resources.getDimension(R.dimen.default_margin_medium).toInt()))

        sectionListAdapter.onCategoryItemClick = ::onItemClick

        val felLayout = requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)

        // The start and end margins of the fading layout are set to the zero dimension.
        with((felLayout.layoutParams as ViewGroup.MarginLayoutParams)) {
            marginStart = resources.getDimensionPixelSize(R.dimen.zero)
            marginEnd = resources.getDimensionPixelSize(R.dimen.zero)
        }
    }

    /**
     * The pair holds the row's full list and the clicked index. If the fragment is detached,
     * context is null and nothing plays.
     */
    private fun onItemClick(item: Pair<List<LiveTv>, Int>) {
        context?.let {
            PlayerUtils.play(it, LiveTvPlayObject(item.first, item.second), true)
        }
    }

    override fun refresh() {
        if ((activity as MainActivity).isUpdateLiveTvCategories) {
            (activity as MainActivity).isUpdateLiveTvCategories = !(activity as MainActivity).isUpdateLiveTvCategories
            viewModel.update(false)
        }
        else {
            sectionListAdapter.invalidateChildren()
        }
    }

    override fun onResume() {
        super.onResume()
        updateFocus()
    }

    private fun updateFocus() {
        (buffer["FOCUS_LIVE_TV"] as? LiveTv)?.let {
            // This runs only when a LiveTv is stored under FOCUS_LIVE_TV. A missing or non-string
            // category name becomes an empty string.
            sectionListAdapter.focusedLiveTv = Pair(buffer["FOCUS_CATEGORY_NAME"] as? String ?: "", it)
        }
    }
}
