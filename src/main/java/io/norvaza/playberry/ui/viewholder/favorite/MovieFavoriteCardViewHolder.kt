/*
 * Fills a favorites grid card from a Movie: poster art, an age-rating overlay, a watch-progress
 * bar shown past a threshold, the favorite icon and brand colors for the bar. update sets the
 * overlay from profileAge, and updateContentAccess writes the same overlay views for subscription
 * access, so whichever runs last decides what is shown. setAdjustWidth is an optional call that
 * stretches the card to its parent's width.
 */
package io.norvaza.playberry.ui.viewholder.favorite

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.CardViewableItemLayoutBinding

class MovieFavoriteCardViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup,
                                  private val profileAge: Int? = null)
    : PagingAdapter.ViewHolder<Movie>(R.layout.card_viewable_item_layout, inflater, parent),
        ContentAccessUpdater {

    private val viewBinding: CardViewableItemLayoutBinding by viewBinding(CardViewableItemLayoutBinding::bind)

    override fun update(item: Movie): Unit = with(viewBinding) {
        val itemView = itemView
        val width = itemView.context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        itemView.context?.apply {
            // A null or empty URL skips the loader and sets the default poster directly. Otherwise
            // the loader gets the grid width, a light_black color and the same poster as fallback.
            item.imageUrl.takeIf { !it.isNullOrEmpty() }?.let {
                ImageUtils.loadWithTransparent(this, it, artImage, width, R.color.light_black,
                        R.drawable.film_default_poster, true)
            } ?: artImage.setImageResource(R.drawable.film_default_poster)
        }
        val contentAllowed = isContentAllowed(item.ageRating, profileAge)
        notAllowedBackground.isVisible = !contentAllowed
        notAllowedText.isVisible = !contentAllowed

        // The bar and gradient appear only when progress is strictly above 30_000, so exactly
        // 30_000 hides both.
        if (item.progress > 30_000L) {
            progressBar.visibility = View.VISIBLE
            // playbackProgress is scaled by 100 before assignment, so a value of 3 sets the
            // progress to 300.
            progressBar.progress = item.playbackProgress.orZero() * 100
            progressBarGradient.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            progressBarGradient.visibility = View.GONE
        }

        iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE

        itemView.context?.apply {
            val color = getBrandColor()
            progressBar.setProgressColor(color)
            // Track uses the brand color at roughly 30% opacity
            progressBar.setProgressBackgroundColor(ColorUtils.setAlphaComponent(color, 77))
        }
    }

    override fun placeholder() {}

    /**
     * Calling this after update replaces the age-based overlay state. The text is always the
     * subscribers-only message, sized as pixels divided by density, applied as sp.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) = with(viewBinding) {
        notAllowedBackground.isVisible = isContentUnavailable
        notAllowedText.isVisible = isContentUnavailable
        notAllowedText.setText(R.string.for_subscribers_only_message)
        notAllowedText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                notAllowedText.resources.getDimension(R.dimen.text_smallest) /
                        notAllowedText.resources.displayMetrics.density)
    }

    /**
     * Mutates the existing layout params, so itemView must already have them. Later binds never
     * reset the width.
     */
    fun setAdjustWidth() {
        itemView.apply {
            val listLayoutParams = layoutParams
            listLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
