/*
 * Shows the user's favourite movies in an eight-column paged leanback grid by overriding hooks of
 * AbsFavoriteFragment. Focusing a card fills the details panel and banner image, and clicking a
 * card opens the movie screen. checkFavoriteRemove reads a removed movie from the shared buffer
 * and drops it from the adapter. A scroll listener recomputes the fading edges on each scroll, and
 * isInitial marks a one-time starting state before the top fade switches to an animated change.
 */
package io.norvaza.tvplayberry.ui.fragment.grid.favorite

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvplayberry.ui.decorations.GridItemDecoration
import io.norvaza.tvplayberry.ui.fragment.grid.base.AbsFavoriteFragment
import io.norvaza.tvplayberry.ui.viewholder.details.IDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvplayberry.ui.widget.BackgroundImage

class MovieFavoriteGridFragment : AbsFavoriteFragment<Movie, CardViewablePagingAdapter<Movie>>(
    R.layout.fragment_movie_tv_show_favorite, true
) {
    /**
     * Passed unchanged to the adapter as its second constructor argument.
     */
    private val adjustWidth = true

    override val detailsViewHolder by lazy { MovieDetailsViewHolder(requireView().findViewById(R.id.main_details)) }

    /**
     * Drives the column count, the item decoration and the adapter's third argument, which is 8 *
     * 2 = 16.
     */
    override val gridSize = 8

    override val viewModel: FavoriteMovieViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    /**
     * Stays true until the first time only the top item is fully visible. Until then, each scroll
     * re-enables the top and bottom fade edges.
     */
    private var isInitial = true


    override fun initViews() {
        super.initViews()
        spinner?.requestFocus()

        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).apply {
            setNumColumns(gridSize)

            val margin = resources.getDimensionPixelSize(R.dimen.default_margin_small)
            // Removes an existing decoration at index 0 before adding a new one. If initViews runs
            // again on the same grid, the count stays at one and the margins do not stack.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)

            addItemDecoration(GridItemDecoration(margin, gridSize))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // Runs on every scroll event, so the fade sizes follow each scroll position.
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)

                }
            })
        }

        requireView().findViewById<BackgroundImage>(R.id.background_image)
            .setImage(R.drawable.movies_banner)
    }

    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        (detailsViewHolder as IDetailsViewHolder<Movie>).update(item)

        // If the layout has no image_background view, only the details panel is updated.
        requireView().findViewById<ImageView>(R.id.image_background)?.let { imageBackground ->
            ImageUtils.loadWithoutPlaceholder(requireContext(), item.bannerUrl, imageBackground)
        }
    }


    override fun createAdapter(dataSource: AbsPositionalDataSource<Movie>): CardViewablePagingAdapter<Movie> {
        return CardViewablePagingAdapter(
            dataSource as PositionalDataSource<Movie>, adjustWidth, gridSize * 2
        )
    }

    override fun setAdapter(adapter: CardViewablePagingAdapter<Movie>) {
        requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.adapter = adapter
    }


    /**
     * A missing key or a value that is not a Movie yields null, so nothing is removed.
     */
    override fun checkFavoriteRemove() {
        (buffer.get("MOVIE_FAVORITE_REMOVE_ITEM") as? Movie)?.let { item ->
            itemAdapter.remove(item)
        }
    }

    override fun onItemClick(item: Movie) {
        NavigationUtils.gotoMovie(requireContext(), item)
    }

    // Adjusts the edge fading depending on whether the first and the last items are fully visible.
    private fun addFading() {
        // FadingEdgeLayout takes its edges in top, left, bottom, right order, so this enables
        // fading on the top and bottom edges only.
        if (isInitial) {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(
                true, false, true, false
            )
        }
        // findViewByPosition returns null when position 0 is not laid out, for example after
        // scrolling away from it, which makes topView false.
        val topChild =
            requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).layoutManager?.findViewByPosition(
                0
            )
        // With an empty adapter the position is -1, which finds no view, so bottomView is false.
        val bottomChild =
            requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view)?.adapter?.let { adapter ->
                requireView().findViewById<VerticalGridView>(R.id.vertical_grid_view).layoutManager?.findViewByPosition(
                    adapter.itemCount - 1
                )
            }
        val visibleRect = Rect()

        // An item counts as fully visible only if its global visible rect matches its full height
        // and width. The same Rect is reused for both checks because each result is read before
        // the next call overwrites it.
        val topView = topChild?.getGlobalVisibleRect(visibleRect) == true
                && topChild.height == visibleRect.height()
                && topChild.width == visibleRect.width()

        val bottomView = bottomChild?.getGlobalVisibleRect(visibleRect) == true
                && bottomChild.height == visibleRect.height()
                && bottomChild.width == visibleRect.width()

        when {
            // Both ends are fully visible, so all fades are cleared.
            bottomView && topView -> {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(0, 0, 0, 0)
            }
            // Only the first item is fully visible, so the bottom keeps a fade of
            // back_button_size.
            topView -> {
                if (isInitial) {
                    requireView().findViewById<FadingEdgeLayout>(
                        R.id.fel_layout
                    )?.setFadeSizes(
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                    )
                    // From here on, reaching the top animates the top fade instead of setting it
                    // directly.
                    isInitial = false
                } else {
                    // Steps the top fade from 50 px down to 0 over 50 ms.
                    val animator = ValueAnimator.ofInt(50, 0).apply {
                        duration = 50
                        addUpdateListener {
                            requireView().findViewById<FadingEdgeLayout>(
                                R.id.fel_layout
                            )?.setFadeSizes(
                                animatedValue as Int,
                                0,
                                resources.getDimensionPixelSize(R.dimen.back_button_size),
                                0
                            )
                        }
                    }
                    animator.start()
                }
            }
            else -> {
                // Sets both fades, and the branch below then decides the final state.
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0,
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                    )
                // The last item is fully visible but the first is not, so only the top edge fades.
                if (bottomView) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                        ?.setFadeSizes(
                            resources.getDimensionPixelSize(
                                R.dimen.back_button_size
                            ), 0, 0, 0
                        )
                } else {
                    // Neither end is fully visible, so both edges fade by back_button_size.
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                        ?.setFadeSizes(
                            resources.getDimensionPixelSize(
                                R.dimen.back_button_size
                            ), 0, resources.getDimensionPixelSize(
                                R.dimen.back_button_size
                            ), 0
                        )
                }
            }
        }
    }
}
