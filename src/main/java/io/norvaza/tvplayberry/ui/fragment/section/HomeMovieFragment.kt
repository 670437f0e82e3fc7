/*
 * Shows a home-screen section of movies in a vertical grid, opening a movie on click and, on
 * focus, filling a details panel and background image that live in the parent fragment's view.
 * Movie data comes from a view model scoped to this fragment, while the favorite view model is
 * shared at activity scope. The details holder and adapter are created lazily, so the parent
 * fragment's view must exist before they are first used.
 */
package io.norvaza.tvplayberry.ui.fragment.section

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.HomeSectionListAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvplayberry.ui.viewholder.details.main.MovieDetailsViewHolder

class HomeMovieFragment : AbsSectionFragment<Movie>() {

    override fun onItemClick(item: Movie) {
        NavigationUtils.gotoMovie(context = requireContext(), movie = item)
    }

    /**
     * Only gaining focus acts; losing focus leaves the details and background as they were.
     */
    override fun onItemFocus(item: Movie, hasFocus: Boolean) {
        if (hasFocus) {
            detailsViewHolder.update(item)

            // The background load is skipped without error when the fragment is detached or the
            // parent view has no image_background.
            context?.let {
                parentFragment?.view?.findViewById<ImageView>(R.id.image_background)?.let { imageView ->
                    ImageUtils.loadWithoutPlaceholder(context = it, url = item.bannerUrl, view = imageView)
                }
            }
        }
    }

    override val viewModel: HomeMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Activity scope lets every fragment in the activity share one favorite state.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    /**
     * First access calls requireView() on the parent, which throws if the parent's view is not
     * created yet.
     */
    override val detailsViewHolder: MovieDetailsViewHolder by lazy {
        MovieDetailsViewHolder(
            view = requireParentFragment().requireView().findViewById(R.id.main_details)
        )
    }

    override val sectionListAdapter: HomeSectionListAdapter<Movie> by lazy { HomeSectionListAdapter<Movie>() }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).apply {
            adapter = sectionListAdapter
            addItemDecoration(
                VerticalListItemDecoration(
                    spaceTop = this.resources.getDimension(R.dimen.default_margin_medium).toInt()
                )
            )
        }

        // Clear the grid's margins and hand the same params to the fading edge container
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).apply {
            (this.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.setMargins(0, 0, 0, 0)
                // Both views now hold the same params instance, so a later change through either
                // view reaches the other.
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).layoutParams = lp
            }
        }
    }

    override fun refresh() {
        // Only asks the adapter to rebind its children; no new data is requested from the view
        // model.
        sectionListAdapter.invalidateChildren()
    }

    companion object {
        fun create(): HomeMovieFragment = HomeMovieFragment()
    }
}
