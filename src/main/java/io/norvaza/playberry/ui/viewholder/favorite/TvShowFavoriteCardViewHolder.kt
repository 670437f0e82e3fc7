/*
 * Binds a TvShow into a favorites poster card. update loads the poster, or the default poster when
 * there is no URL. It shows an age-restriction overlay when isContentAllowed rejects the show's
 * rating for profileAge, hides both progress views, and marks favorites. updateLooksWatchedEpisode
 * then sets the watched-status label and its locale-dependent text size. updateContentAccess
 * reuses the same overlay views and replaces their text with the subscriber-only message.
 * Whichever of update and updateContentAccess runs last decides whether the overlay is shown.
 */
package io.norvaza.playberry.ui.viewholder.favorite

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.WatchedStatus
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.TvShowCardViewableItemLayoutBinding

/**
 * profileAge defaults to null and is passed unchanged to isContentAllowed together with each
 * show's ageRating.
 */
class TvShowFavoriteCardViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val profileAge: Int? = null
) : PagingAdapter.ViewHolder<TvShow>(R.layout.tv_show_card_viewable_item_layout, inflater, parent), ContentAccessUpdater {
    private val viewBinding: TvShowCardViewableItemLayoutBinding by viewBinding(TvShowCardViewableItemLayoutBinding::bind)

    override fun update(item: TvShow) {
        with(itemView) {
            // The grid item width in pixels sets the size of the loaded image.
            val width = resources.getDimensionPixelSize(R.dimen.grid_item_width)
            context?.also {
                // A null or empty URL skips the network load and shows the default poster at once.
                if (!item.imageUrl.isNullOrEmpty()) {
                    ImageUtils.loadWithTransparent(it, item.imageUrl, viewBinding.artImage, width, R.color.light_black, R.drawable.film_default_poster, checkError = true)
                } else {
                    viewBinding.artImage.setImageResource(R.drawable.film_default_poster)
                }
            }
            // Recomputed on every bind, so a recycled card's overlay always matches the current
            // show's rating.
            val isIntelligenceOnly = !isContentAllowed(item.ageRating, profileAge)

            with(viewBinding) {
                notAllowedBackground.visibility = if (isIntelligenceOnly) View.VISIBLE else View.GONE
                notAllowedText.visibility = if (isIntelligenceOnly) View.VISIBLE else View.GONE
                // Both progress views are hidden on every bind, whatever the show's state.
                progressBar.visibility = View.GONE
                progressBarGradient.visibility = View.GONE
                iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE
            }

            updateLooksWatchedEpisode(item)
        }
    }

    private fun updateLooksWatchedEpisode(tvShow: TvShow) {
        // Statuses not listed here hit the empty else branch. In that case timeRemaining and
        // gradientBottom keep the visibility and text left by an earlier bind of this holder.
        when (tvShow.watchedStatus) {
            WatchedStatus.NOT_WATCHED -> {
                viewBinding.timeRemaining.visibility = View.GONE
                viewBinding.gradientBottom.visibility = View.GONE
            }
            WatchedStatus.UNWATCHED_EPISODES -> {
                viewBinding.timeRemaining.visibility = View.VISIBLE
                viewBinding.gradientBottom.visibility = View.VISIBLE
                viewBinding.timeRemaining.text = itemView.context.getString(R.string.card_unwatched_episodes)
            }
            WatchedStatus.WATCHED -> {
                viewBinding.timeRemaining.visibility = View.VISIBLE
                viewBinding.gradientBottom.visibility = View.VISIBLE
                viewBinding.timeRemaining.text = itemView.context.getString(R.string.watched)
            }
            else -> {
            }
        }
        // Russian is chosen when either the app locale or the device default locale is Russian.
        val isRuLanguage = LocaleUtils.locale?.language == "ru" || LocaleUtils.defaultLocale.language == "ru"
        // The textSize property setter takes sp, so Russian labels use 10 sp and all others 12 sp.
        viewBinding.timeRemaining.textSize = if (isRuLanguage) 10f else 12f
    }

    override fun placeholder() {
    }

    /**
     * Overrides the visibility that update set from the age check and sets the subscriber-only
     * message. A later update call resets the visibility from the age rating but does not restore
     * the text.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) {
        with(viewBinding) {
            notAllowedBackground.isVisible = isContentUnavailable
            notAllowedText.isVisible = isContentUnavailable
            with(notAllowedText) {
                setText(R.string.for_subscribers_only_message)
                val px = resources.getDimension(R.dimen.text_smallest)
                val dp = px / resources.displayMetrics.density
                setTextSize(TypedValue.COMPLEX_UNIT_SP, dp)
            }
        }
    }

    /**
     * Lets the card fill its parent's width. update never resets this, so the width stays after
     * rebinding.
     */
    fun setAdjustWidth() {
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
