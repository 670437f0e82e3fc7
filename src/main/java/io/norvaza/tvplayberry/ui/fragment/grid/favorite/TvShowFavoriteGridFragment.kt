/*
 * Shows the user's favorite TV shows in a Leanback vertical grid of eight columns, with a details
 * panel and a banner image that follow the focused card. The inherited spinner, buffer and
 * itemAdapter are used alongside the adapter built here, and setAdapter attaches it to the grid.
 * initViews sets up the grid and registers a scroll listener that calls addFading on every scroll
 * event. addFading checks whether the first and last adapter positions are fully on screen and
 * sets the fading-edge sizes to match. The isInitial flag is shared across those calls: the first
 * pass sets up the fade edges directly, and later passes animate.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.favorite

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvplayberry.ui.viewholder.details.main.TvShowDetailsViewHolder
import io.norvaza.tvplayberry.ui.widget.BackgroundImage

class TvShowFavoriteGridFragment : AbsFavoriteFragment<TvShow, CardViewablePagingAdapter<TvShow>>(
    R.layout.fragment_movie_tv_show_favorite,
    true
) {
    private val adjustWidth: Boolean = true
    override val gridSize: Int = 8

    override val viewModel: FavoriteTvShowViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }
    override fun createAdapter(dataSource: AbsPositionalDataSource<TvShow>): CardViewablePagingAdapter<TvShow> {
        // Passes adjustWidth and gridSize * 2, which is 8 * 2 = 16, to the adapter.
        return CardViewablePagingAdapter(dataSource, adjustWidth, gridSize * 2)
    }

    override fun initViews() {
        super.initViews()
        // Focus starts on the spinner rather than on the grid.
        spinner?.requestFocus()

        val verticalGridView = requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)
        verticalGridView.setNumColumns(gridSize)
        val padding =
            verticalGridView.resources.getDimensionPixelSize(R.dimen.default_margin_small)
        // Removes the decoration at index 0 before adding a new one, so running initViews again
        // does not stack a second GridItemDecoration. Only index 0 is removed.
        if(verticalGridView.itemDecorationCount > 0)
            verticalGridView.removeItemDecorationAt(0)
        verticalGridView.addItemDecoration(GridItemDecoration(padding, gridSize))
        verticalGridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll callback, so the fade sizes are worked out again for each
                // scroll step.
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        requireView().findViewById<BackgroundImage>(R.id.background_image)
            .setImage(R.drawable.tv_shows_banner)

        requireView().findViewById<MaterialTextView>(R.id.duration_text).visibility = View.GONE
    }

    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        detailsViewHolder.update(item)
        // The ?.also skips the banner load when the layout has no image_background view.
        requireView().findViewById<ImageView>(R.id.image_background)?.also {
            ImageUtils.loadWithoutPlaceholder(requireContext(), item.bannerUrl, it)
        }
    }

    override fun setAdapter(adapter: CardViewablePagingAdapter<TvShow>) {
        val verticalGridView = requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)
        verticalGridView?.adapter = adapter
    }

    override fun onItemClick(item: TvShow) {
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun checkFavoriteRemove() {
        // The removed item is read from the buffer under this key. Anything that is not a TvShow,
        // including null, leaves the adapter unchanged.
        val item = buffer.get("TV_SHOW_FAVORITE_REMOVE_ITEM")
        if (item is TvShow) {
            itemAdapter.remove(item)
        }
    }

    private var isInitial: Boolean = true

    // Adjusts the fading edges depending on whether the first and last items are fully visible
    private fun addFading() {
        if (isInitial) {
            // Only on the first pass: turns on the top and bottom fade edges and leaves left and
            // right off.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(true, false, true, false)
        }

        val verticalGridView = requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)
        val firstVisibleItemView: View? = verticalGridView.layoutManager?.findViewByPosition(0)
        // The last position is itemCount - 1, so 40 items give position 39.
        val lastVisibleItemView: View? = requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.adapter?.let { adapter ->
                val itempos: Int = adapter.itemCount - 1
                requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).layoutManager?.findViewByPosition(itempos)
            }

        fun isFullyVisible(view: View): Boolean {
            val rect: Rect = Rect()
            val visible: Boolean = view.getGlobalVisibleRect(rect)
            // A view counts as fully visible only when its on-screen rect has the view's full
            // width and height. A card clipped at the edge gives a smaller rect height.
            return visible && view.height == rect.height() && view.width == rect.width()
        }

        val firstVisible = firstVisibleItemView?.let { isFullyVisible(it) } ?: false
        val lastVisible  = lastVisibleItemView?.let { isFullyVisible(it) } ?: false

        //change Fading
        when {
            // Both ends are fully shown, so the whole list fits on screen and every fade is set to
            // zero.
            firstVisible && lastVisible -> {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
            }
            firstVisible -> {
                // On the first pass there is no top fade and the bottom fade is back_button_size.
                // Clearing isInitial makes every later call take the animated branch.
                if (isInitial) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                    isInitial = false
                } else {
                    // Eases the top fade from 50 to 0 over 50 ms while the bottom fade stays at
                    // back_button_size. It starts anew on each scroll callback while the first
                    // item is visible.
                    val animator: ValueAnimator = ValueAnimator.ofInt(50, 0)
                    animator.duration = 50

                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation : ValueAnimator) {
                            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(animation.getAnimatedValue() as Int, 0 ,resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                        }
                    })
                    animator.start()
                }
            }
            else -> {
                // Neither end, or only the last item, is fully visible. The top fade is set to
                // back_button_size before the branch below picks the bottom fade.
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0 ,resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                // At the end of the list the bottom fade drops to zero, so the last row is not
                // faded.
                if (lastVisible) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, 0, 0)
                } else {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0 ,resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                }
            }
        }
    }

    /**
     * Lazy, so the view lookup waits until first use in onFocusChanged, after the view exists.
     */
    override val detailsViewHolder: TvShowDetailsViewHolder by lazy {
        TvShowDetailsViewHolder(requireView().findViewById(R.id.main_details))
    }
}
