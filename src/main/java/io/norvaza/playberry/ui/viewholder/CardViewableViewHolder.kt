/*
 * Fills one card cell of a paging list from any CardViewable item. It shows the poster image, an
 * overlay when the item's age rating is not allowed for the profile, a watch-progress bar and a
 * favorite icon. When showAdditionalInfo is set, it also shows remaining time and an episode label
 * for movies and TV shows. update runs top to bottom, so later blocks overwrite visibility set
 * earlier, and the showAdditionalInfo branch decides last which progress and gradient views show.
 * updateContentAccess is a separate entry point that reuses the same overlay views for a
 * subscription message.
 */
package io.norvaza.playberry.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.episodeNext
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.CardViewableItemLayoutBinding

/**
 * profileAge may be null and is passed to isContentAllowed unchanged, while showAdditionalInfo
 * defaults to false, so plain grid cells skip the per-type movie and show details.
 */
class CardViewableViewHolder<T : CardViewable>(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val showAdditionalInfo: Boolean = false,
    private val profileAge: Int?
) : PagingAdapter.ViewHolder<T>(
    R.layout.card_viewable_item_layout, inflater, parent
), ContentAccessUpdater {
    /**
     * The delegate binds the layout's views to itemView, so every update and helper below works on
     * the same binding.
     */
    private val viewBinding by viewBinding(CardViewableItemLayoutBinding::bind)

    /**
     * There is no loading state to draw, so the placeholder does nothing.
     */
    override fun placeholder() = Unit

    override fun update(item: T) {
        val context = itemView.context
        // The grid item width in pixels is passed to the image loader as the target size for the
        // poster.
        val gridItemWidth = context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        context?.let {
            // A null or empty URL shows the bundled default poster without a load, and the same
            // drawable is the loader's error fallback.
            if (item.imageUrl.isNullOrEmpty()) {
                viewBinding.artImage.setImageResource(R.drawable.film_default_poster)
            } else {
                ImageUtils.loadWithTransparent(
                    it,
                    item.imageUrl,
                    viewBinding.artImage,
                    gridItemWidth,
                    R.color.light_black,
                    errorDrawable = R.drawable.film_default_poster,
                    checkError = true
                )
            }
        }

        if (item is MainDetailsHolder) {
            // Only items that also implement MainDetailsHolder carry an age rating, and for any
            // other item the overlay views are not touched here.
            val contentAllowed = isContentAllowed(item.ageRating, profileAge)

            viewBinding.notAllowedBackground.visibility = if (!contentAllowed) View.VISIBLE else View.GONE
            viewBinding.notAllowedText.visibility = if (!contentAllowed) View.VISIBLE else View.GONE
        }

        // The progress bar appears only after more than 30 seconds (in ms) were watched
        if ((item as? PlayableVod)?.progress.orZero() > 30000L) {
            viewBinding.progressBar.visibility = View.VISIBLE
            // The playback progress is multiplied by 100 before it goes to the bar, so 0.25
            // becomes 25.
            viewBinding.progressBar.progress = item.playbackProgress.orZero() * 100
            viewBinding.progressBarGradient.visibility = View.VISIBLE
        } else {
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.progressBarGradient.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the card layout does not shift
        // between favorite and non-favorite items.
        viewBinding.iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE

        BrandingUtils.getColor()?.let { color ->
            viewBinding.progressBar.progressColor = color
            // An alpha of 77 out of 255 makes the bar background about 30% opaque in the branding
            // color, and when no branding color is set the layout's colors stay.
            viewBinding.progressBar.progressBackgroundColor = ColorUtils.setAlphaComponent(color, 77)
        }

        if (showAdditionalInfo) {
            // The gradients are sized to half the card height before either one is made visible
            // below.
            setGradients()
            // This overrides the progress gradient that may have been made visible above, while
            // keeping its space.
            viewBinding.progressBarGradient.visibility = View.INVISIBLE
            var nextEpisode: Episode? = null

            if (item is Movie) {
                viewBinding.gradientBottom.visibility = View.VISIBLE
                // For example, a duration of 5400000 minus a progress of 1800000 leaves 3600000,
                // which is formatted by getHourMin.
                val remainingTime = item.duration - item.progress
                viewBinding.timeRemaining.visibility = if (!item.isFinished) View.VISIBLE else View.GONE
                viewBinding.timeRemaining.text = if (!item.isFinished) TimeUtils.getHourMin(remainingTime) else null
            }

            if (item is TvShow) {
                // If the most recent episode is missing or finished, the card points at the
                // episode to watch next, and otherwise nextEpisode stays null and the unfinished
                // recent episode is shown with its progress.
                val recentEpisode = item.getRecentEpisode()
                if (recentEpisode == null || recentEpisode.isFinished) {
                    // The recent episode's coordinates locate its successor in the show's episode
                    // order.
                    val watchedEpisode = item.getRecentEpisode()?.coordinates
                    if (watchedEpisode != null) {
                        nextEpisode = item.episodeNext(watchedEpisode)
                        if (nextEpisode == null) {
                            // When the finished episode has no successor, the label goes back to
                            // the show's first episode.
                            nextEpisode = item.getAllEpisodes().firstOrNull()
                        }
                    } else {
                        nextEpisode = item.getAllEpisodes().firstOrNull()
                    }
                }

                // All TV-show views start visible, and the branch below hides the bar and time
                // again for an episode not yet started.
                viewBinding.gradientBottom.visibility = View.VISIBLE
                viewBinding.gradientTop.visibility = View.VISIBLE
                viewBinding.progressBar.visibility = View.VISIBLE
                viewBinding.timeRemaining.visibility = View.VISIBLE

                if (nextEpisode != null) {
                    val remainingTime = nextEpisode.duration - nextEpisode.progress

                    viewBinding.timeRemaining.text = TimeUtils.getHourMin(remainingTime)
                    viewBinding.currentEpisode.text = context.getString(
                        R.string.details_season_episode,
                        nextEpisode.seasonNumber.toString(),
                        nextEpisode.episodeNumber.toString()
                    )
                    // An upcoming episode has no progress to show, so the bar and time become
                    // INVISIBLE even though the time text was just set.
                    viewBinding.progressBar.visibility = View.INVISIBLE
                    viewBinding.timeRemaining.visibility = View.INVISIBLE
                } else {
                    // If there is no recent episode, this block does nothing and leaves the texts
                    // as they are.
                    item.getRecentEpisode()?.let {
                        val remainingTime = it.duration - it.progress

                        viewBinding.timeRemaining.text = TimeUtils.getHourMin(remainingTime)
                        viewBinding.currentEpisode.text = context.getString(
                            R.string.details_season_episode,
                            it.seasonNumber.toString(),
                            it.episodeNumber.toString()
                        )
                        // A null progressPercentage counts as 0, and the value is scaled like the
                        // bar above, so 0.4 becomes 40.
                        viewBinding.progressBar.progress = (it.progressPercentage ?: 0f) * 100
                    }
                }
            }
        }
    }

    /**
     * This stretches the card to the full width of its parent and needs itemView to already have
     * layout params.
     */
    fun setAdjustWidth() {
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun setGradients() {
        // The result is only meaningful when the item's height is a fixed pixel value, because it
        // takes half of it.
        val halfHeight = itemView.layoutParams.height / 2
        viewBinding.gradientBottom.layoutParams.height = halfHeight
        viewBinding.gradientTop.layoutParams.height = halfHeight
    }

    /**
     * This looks views up by id instead of through the binding, and any view the layout lacks is
     * skipped.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) {
        (itemView.findViewById<View>(R.id.not_allowed_background))?.let {
            it.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
        }

        (itemView.findViewById<TextView>(R.id.not_allowed_text))?.let {
            it.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
            it.setText(R.string.for_subscribers_only_message)
            // The dimension in pixels is divided by density and then applied as SP, so 24 px at
            // density 2 gives 12 sp.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                it.resources.getDimension(R.dimen.text_smallest) / it.resources.displayMetrics.density
            )
        }
    }
}
