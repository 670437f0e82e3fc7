/*
 * Shows movies in an eight-column leanback grid whose focus drives a details panel and the
 * background image, both of which sit in the parent fragment. A click opens the movie through
 * NavigationUtils. The base class creates the adapter through createAdapter and attaches it
 * through setAdapter, which sets the column count before attaching.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.base

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.viewholder.details.main.MovieDetailsViewHolder

abstract class AbsMovieGridFragment : AbsGridFragment<Movie, CardViewablePagingAdapter<Movie>>() {

    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override val detailsViewHolder: MovieDetailsViewHolder by lazy {
        val rootView = requireParentFragment().view!!.findViewById<View>(R.id.main_details)!!
        MovieDetailsViewHolder(rootView)
    }
    override val gridSize = 8

    override fun onItemClick(item: Movie) {
        NavigationUtils.gotoMovie(requireContext(), item)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)!!.apply {
            addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.default_margin_small), gridSize))
        }
    }

    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        // Unlike the live TV grid, this runs on both gaining and losing focus. The view assertion
        // throws if the parent fragment has no view.
        detailsViewHolder.update(item, if (isSearchCategory) category else null)
        parentFragment?.view!!.findViewById<ImageView>(R.id.image_background)?.let {
            // The banner loads without a placeholder, so the previous background stays visible
            // until the new one arrives.
            ImageUtils.loadWithoutPlaceholder(requireContext(), item.bannerUrl, it)
        }
    }

    /**
     * The adapter's third argument is twice the column count, 8 * 2 = 16.
     */
    override fun createAdapter(dataSource: AbsPositionalDataSource<Movie>) = CardViewablePagingAdapter(dataSource, true, (gridSize * 2))

    override fun setAdapter(adapter: CardViewablePagingAdapter<Movie>) {
        // Safe calls here mean that if the grid view is missing, both steps are skipped silently
        // instead of throwing.
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.apply {
            setNumColumns(gridSize)
        }
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.apply {
            this.adapter = adapter
        }
    }
}
