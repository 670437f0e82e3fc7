/*
 * Shows live TV categories for a screen nested inside a parent fragment. The list view model is
 * scoped to that parent, and the favourites view model is scoped to the activity. Category lists
 * arrive from categoryLiveData in onCategories. That method either hands them to the base handling
 * or fires onEmptyData. It then tells a LiveTvFragment parent about the data and shows or hides
 * not_empty_layout. The parent's offline layout is refreshed on initViews and on refresh.
 */
package io.norvaza.playberry.ui.fragment.home.category

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import io.norvaza.playberry.ui.widget.Spinner
import kotlinx.android.synthetic.main.fragment_channels.*

abstract class AbsCategoryLiveTvFragment : AbsCategoryFragment<LiveTv>(R.layout.fragment_channels),
    IEmptyFragment {

    // The owner is the parent fragment, so sibling fragments under the same parent get one shared
    // instance; requireParentFragment throws if there is no parent.
    override val viewModel by viewModels<HomeLiveTvViewModel>(ownerProducer = {
        requireParentFragment()
    }) { appViewModelFactory }

    override val favoriteViewModel by activityViewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }

    override fun getSpinnerReference(): Spinner = spinner

    override val manageBlackoutSpinner: (Boolean) -> Unit
        get() = ::manageBlackout

    // Only acts when the parent is a LiveTvFragment; under any other parent, empty data changes
    // nothing here.
    override var onEmptyData: () -> Unit = {
        val parent = parentFragment
        if (parent is LiveTvFragment)
            parent.setupEmptyFragment()
    }

    private fun manageBlackout(isVisible: Boolean) {
        // The ?. skips the update when the synthetic view lookup returns null.
        content_blackout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun initViewModels() {
        viewModel.categoryLiveData.handle(this, Observer(::onCategories))
    }

    override fun initViews() {
        with(recycler_view) {
            val padding = context.resources.getDimension(R.dimen.default_margin).toInt()
            // getDimension().toInt() truncates any fraction; only the last constructor argument
            // gets the margin, and the rest are zero.
            addItemDecoration(VerticalListItemDecoration(0, 0, 0, 0, 0, padding))
        }
        val parent = parentFragment
        if (parent is LiveTvFragment)
            parent.manageOfflineLayoutVisibility()
        // Content starts hidden while offline and is shown again only by later calls such as
        // onCategories.
        not_empty_layout.visibility =
            if (NetworkUtils.isConnected(requireContext())) View.VISIBLE else View.GONE

    }

    override fun refresh() {
        super.refresh()
        val parent = parentFragment
        if (parent is LiveTvFragment)
            parent.manageOfflineLayoutVisibility()

    }


    // An empty list skips the base handling, but the parent is still told and not_empty_layout is
    // hidden.
    override fun onCategories(data: List<AbsHomeViewModel.PagedCategory<LiveTv>>) {
        if (data.isEmpty())
            onEmptyData.invoke()
        else super.onCategories(data)
        val parent = parentFragment
        if (parent is LiveTvFragment) {
            parent.manageEmptyLayoutVisibility(data)
        }
        not_empty_layout.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }
}
