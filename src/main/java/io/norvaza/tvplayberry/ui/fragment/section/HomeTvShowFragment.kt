/*
 * Shows TV shows as one home-screen section by giving AbsSectionFragment its TvShow view models,
 * adapter and details view holder. Focusing a show fills the parent fragment's details panel and
 * loads its banner into the parent's background image, and clicking a show opens it. initViews
 * wires the grid to the adapter, hides the parent's duration text and zeroes the grid margins.
 */
package io.norvaza.tvplayberry.ui.fragment.section

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.HomeSectionListAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvplayberry.ui.viewholder.details.main.TvShowDetailsViewHolder

class HomeTvShowFragment : AbsSectionFragment<TvShow>() {

    companion object {
        fun create(): HomeTvShowFragment {
            return HomeTvShowFragment()
        }
    }

    /**
     * viewModel belongs to this fragment alone, while favoriteViewModel is scoped to the hosting
     * activity, so anything else in that activity asking for it gets the same instance.
     */
    override val viewModel by viewModels<HomeTvShowViewModel>(factoryProducer = { appViewModelFactory })
    override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel>(factoryProducer = { appViewModelFactory })

    /**
     * Looked up on first use, so the parent fragment's view must already exist by then or
     * requireView throws.
     */
    override val detailsViewHolder by lazy {
        TvShowDetailsViewHolder(requireParentFragment().requireView().findViewById(R.id.main_details))
    }

    override val sectionListAdapter by lazy {
        HomeSectionListAdapter<TvShow>()
    }

    override fun onItemClick(item: TvShow) {
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun onItemFocus(item: TvShow, hasFocus: Boolean) {
        // Only gaining focus acts, so after focus leaves, the panel and background keep the last
        // focused show.
        if (hasFocus) {
            detailsViewHolder.update(item)
            context?.let { ctx ->
                parentFragment?.requireView()?.findViewById<ImageView?>(R.id.image_background)?.let { view ->
                    ImageUtils.loadWithoutPlaceholder(ctx, item.bannerUrl, view)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).apply {
            adapter = sectionListAdapter
            // The spacing is the dimension in pixels, truncated to an Int.
            addItemDecoration(VerticalListItemDecoration(resources.getDimension(R.dimen.default_margin_medium).toInt()))
        }

        // Hide the duration text
        parentFragment?.requireView()?.findViewById<MaterialTextView>(R.id.duration_text)?.visibility = View.GONE

        // Reset the grid's margins and apply its layout params to the fading edge layout
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, 0, 0, 0)
                // The same params object, with its margins now zero, is assigned to the fading
                // edge layout.
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).layoutParams = this
            }
        }
    }

    override fun refresh() {
        // Refreshing only invalidates the adapter's children and asks the view model for nothing.
        sectionListAdapter.invalidateChildren()
    }
}
