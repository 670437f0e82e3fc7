/*
 * Binds a TvShow to a grid card: the poster, an age-restriction overlay, a progress bar tinted
 * with the branding color, a favorite icon and a watched-episodes label. update sets every view
 * for the bound item and hands the label to updateLooksWatchedEpisode. updateContentAccess reuses
 * the same overlay for a subscribers-only message. Both methods write the overlay's visibility, so
 * whichever runs last decides it.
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
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.TvShowCardViewableItemLayoutBinding

/**
 * profileAge is the age limit passed into every isContentAllowed check and stays fixed for the
 * holder's lifetime.
 */
class TvShowCardViewHolder constructor(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val profileAge: Int? = null
) : PagingAdapter.ViewHolder<TvShow>(
    R.layout.tv_show_card_viewable_item_layout,
    inflater,
    parent
), ContentAccessUpdater {

    private val viewBinding: TvShowCardViewableItemLayoutBinding by viewBinding()

    override fun update(item: TvShow) {
        val gridItemDimen = itemView.context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        itemView.context?.let { context ->
            if (item.imageUrl?.isNotEmpty() == true) {
                ImageUtils.loadWithTransparent(
                    context,
                    item.imageUrl,
                    viewBinding.artImage,
                    gridItemDimen,
                    R.color.light_black,
                    R.drawable.film_default_poster,
                    true
                )
            } else {
                // A null or empty URL falls back to the default poster, so a recycled card never
                // keeps the previous show's image.
                viewBinding.artImage.setImageResource(R.drawable.film_default_poster)
            }
        }

        // Background and text share one flag, so the overlay is always shown or hidden as a pair.
        val isContentAllowed = item.ageRating.isContentAllowed(profileAge)
        viewBinding.notAllowedBackground.visibility = if (!isContentAllowed) View.VISIBLE else View.GONE
        viewBinding.notAllowedText.visibility = if (!isContentAllowed) View.VISIBLE else View.GONE

        // Progress bar is shown only after 30 seconds of playback
        if (((item as? PlayableVod)?.progress.orZero()) > 30_000L) {
            viewBinding.progressBar.visibility = View.VISIBLE
            // The value is scaled by 100, so 0.25 becomes 25.
            viewBinding.progressBar.progress = (item.playbackProgress.orZero() * 100)
            viewBinding.progressBarGradient.visibility = View.VISIBLE
        } else {
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.progressBarGradient.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // favorite and non-favorite items.
        viewBinding.iconFavorite.visibility = if (item.isFavorite.not()) View.INVISIBLE else View.VISIBLE
        BrandingUtils.color?.let { color ->
            viewBinding.progressBar.progressColor = color
            // Alpha 77 of 255 gives the track about 30% opacity of the brand color. With no
            // branding color, the bar keeps the colors it already has.
            viewBinding.progressBar.progressBackgroundColor = ColorUtils.setAlphaComponent(color, 77)
        }
        updateLooksWatchedEpisode(item)
    }

    private fun updateLooksWatchedEpisode(tvShow: TvShow) {
        // The label and its gradient appear if any one of these fields is set, even when all the
        // others are null.
        if (tvShow.lastWatchedEpisode != null
            || tvShow.looksWatchedEpisodes?.season != null
            || tvShow.looksWatchedEpisodes?.episode != null
            || tvShow.looksWatchedEpisodes?.seconds != null
            || tvShow.looksWatchedEpisodes?.watched != null
            || tvShow.looksWatchedEpisodes?.looksWatched != null) {

            viewBinding.timeRemaining.visibility = View.VISIBLE
            viewBinding.gradientBottom.visibility = View.VISIBLE

            if (tvShow.looksWatchedEpisodes?.seconds.orZero() >= 30) {
                viewBinding.timeRemaining.text = itemView.context.getString(R.string.card_unwatched_episodes)
            }

            val fullWatchedEpisodes = tvShow.looksWatchedEpisodes?.fullWatchedEpisodes
            // For example, 10 fully watched of 10 episodes shows the watched text. 7 of 10, or a
            // null count, shows the unwatched-episodes text.
            viewBinding.timeRemaining.text =
                if (fullWatchedEpisodes != null && fullWatchedEpisodes == tvShow.looksWatchedEpisodes?.episodes) {
                    itemView.context.getString(R.string.watched)
                } else {
                    itemView.context.getString(R.string.card_unwatched_episodes)
                }

            // Russian in either the app locale or the default locale selects 10sp. Every other
            // language uses 12sp.
            if (LocaleUtils.locale?.language == "ru" || LocaleUtils.defaultLocale.language == "ru") {
                viewBinding.timeRemaining.textSize = 10f
            } else {
                viewBinding.timeRemaining.textSize = 12f
            }

        } else {
            viewBinding.timeRemaining.visibility = View.GONE
            viewBinding.gradientBottom.visibility = View.GONE
        }
    }

    /**
     * Replaces the inflated width with MATCH_PARENT by mutating the existing layout params in
     * place.
     */
    fun setAdjustWidth() {
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun updateContentAccess(isContentUnavailable: Boolean) {
        // Views are looked up by id here, and each change is skipped if its view is absent.
        itemView.findViewById<View>(R.id.not_allowed_background)?.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.not_allowed_text)?.apply {
            visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
            setText(R.string.for_subscribers_only_message)
            // Dividing the pixel dimension by density gives a dp-sized number that is then applied
            // as SP. For example, 30px at density 3 becomes 10sp, so the user's font scale still
            // applies.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, resources.getDimension(R.dimen.text_smallest) / resources.displayMetrics.density)
        }
    }

    override fun placeholder() {
    }
}
