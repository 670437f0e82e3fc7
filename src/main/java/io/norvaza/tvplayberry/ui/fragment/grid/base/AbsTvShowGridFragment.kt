/*
 * Shows TV shows in an eight-column paged grid inside a parent fragment. The base grid class
 * supplies the data source, and this class builds the adapter from it and attaches it. Focusing a
 * card refreshes a details panel and a banner background that both live in the parent fragment's
 * view. Clicking a card opens that show. Favorites go through a view model scoped to the activity.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.base

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.viewholder.details.main.TvShowDetailsViewHolder

abstract class AbsTvShowGridFragment : AbsGridFragment<TvShow, CardViewablePagingAdapter<TvShow>>() {
    override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> { appViewModelFactory }

    override val detailsViewHolder by lazy {
        // Lazy, so the parent fragment's view is looked up on first use; if it is missing then,
        // the non-null assertions throw.
        val detailsView = requireParentFragment().view!!.findViewById<View>(R.id.main_details)!!
        TvShowDetailsViewHolder(detailsView)
    }

    /**
     * Sets the column count, the decoration spacing and the adapter argument.
     */
    override val gridSize = 8

    override fun initViews() {
        super.initViews()
        val gridView = requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)
        gridView.addItemDecoration(GridItemDecoration(gridView.resources.getDimensionPixelSize(R.dimen.default_margin_small), gridSize))
    }

    override fun onItemClick(item: TvShow) {
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        // The category reaches the details panel only for a search category; otherwise null is
        // passed.
        val category = if (isSearchCategory)
            this.category
        else
            null
        detailsViewHolder.update(item, category)

        // The details panel is already updated when this returns early because the parent has no
        // view or no background image.
        val imageBackgroundView = parentFragment?.view?.findViewById<ImageView>(R.id.image_background) ?: return
        ImageUtils.loadWithoutPlaceholder(requireContext(), item.bannerUrl, imageBackgroundView)
    }

    override fun createAdapter(dataSource: AbsPositionalDataSource<TvShow>): CardViewablePagingAdapter<TvShow> =
        CardViewablePagingAdapter(dataSource, true, 2 * gridSize)

    override fun setAdapter(adapter: CardViewablePagingAdapter<TvShow>) {
        // The column count is set before the adapter is attached.
        view?.findViewById<VerticalGridView>(R.id.vertical_grid_view)?.setNumColumns(gridSize)
        view?.findViewById<VerticalGridView>(R.id.vertical_grid_view)?.adapter = adapter
    }
}
