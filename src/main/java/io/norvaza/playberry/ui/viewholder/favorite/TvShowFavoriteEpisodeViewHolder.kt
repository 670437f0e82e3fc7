/*
 * Binds a downloaded TV episode (EpisodeDownload) into a paged list row and can overlay a
 * subscribers-only state on that row. update fills the art, titles, duration and date,
 * description, watch progress and download button state. updateContentAccess then shows or hides
 * the locked overlay on those same views. The click setters and the download-visibility setter are
 * separate from update, so the adapter wires them per holder, and each setOnClickListener call
 * replaces the previous listener.
 */
package io.norvaza.playberry.ui.viewholder.favorite

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.TvShowFavoriteEpisodeItemLayoutBinding

class TvShowFavoriteEpisodeViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<EpisodeDownload>(
    layoutId = R.layout.tv_show_favorite_episode_item_layout,
    inflater = inflater,
    parent = parent
), ContentAccessUpdater {

    private val viewBinding: TvShowFavoriteEpisodeItemLayoutBinding by viewBinding(TvShowFavoriteEpisodeItemLayoutBinding::bind)

    /**
     * Every field is rewritten on each call because the holder is recycled between episodes; the
     * download button's visibility is left to toggleDownloadButton.
     */
    override fun update(item: EpisodeDownload) {
        itemView.apply {
            // The pixel size of episode_art_width is passed as the default width for image
            // loading.
            val height = context.resources.getDimensionPixelSize(R.dimen.episode_art_width)
            context?.let {
                // Uses the episode image and falls back to the show banner when imageUrl is null;
                // failed loads show episode_default_poster over a light_black placeholder.
                ImageUtils.loadWithTransparent(
                    context = it,
                    url = item.imageUrl ?: item.tvShowBannerUrl,
                    view = viewBinding.artImage,
                    defaultWidth = height,
                    placeholder = R.color.light_black,
                    errorDrawable = R.drawable.episode_default_poster,
                    checkError = true
                )
            }
            viewBinding.titleText.text = item.tvShowTitle
            // Formats season, episode and title through details_tv_show_title, with both numbers
            // turned into strings first.
            viewBinding.subtitleText.text = context.getString(
                R.string.details_tv_show_title,
                item.seasonNumber.toString(),
                item.episodeNumber.toString(),
                item.title
            )
            viewBinding.timeText.text = context.getString(
                R.string.comma_splitted_string,
                TimeUtils.getHourMin(item.duration),
                TimeUtils.getShortMonthDateString(item.date)
            )
            viewBinding.description.text = item.description
            // The description is GONE for both null and empty text, so no blank space is left in
            // the row.
            viewBinding.description.visibility =
                if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE

            viewBinding.progressBar.apply {
                // The bar and its gradient appear together only when progress is above 30000; at
                // exactly 30000 or below, both are GONE. The shown value is progressPercentage
                // passed through orZero, then multiplied by 100.
                if (item.progress > 30000L) {
                    visibility = View.VISIBLE
                    progress = item.progressPercentage.orZero() * 100
                    viewBinding.progressBarGradient.visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                    viewBinding.progressBarGradient.visibility = View.GONE
                }
            }

            viewBinding.downloadButton.changeState(item)

            // set progress color
            context?.getBrandColor()?.let {
                // Recolors the bar on each bind: the bar gets the brand color and its track gets
                // the same color at alpha 77 of 255. If no brand color is returned, the earlier
                // colors stay.
                viewBinding.progressBar.setProgressColor(it)
                viewBinding.progressBar.setProgressBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        it,
                        77
                    )
                )
            }
        }
    }

    fun setOnPlayClickListener(onClick: () -> Unit) {
        viewBinding.artImage.setOnClickListener {
            onClick()
        }
    }

    /**
     * Locking only hides the progress views and unlocking never shows them again, so their
     * visibility comes from update. The play icon trades places with the locked background and
     * text.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) {
        viewBinding.apply {
            if (isContentUnavailable) {
                progressBar.visibility = View.GONE
                progressBarGradient.visibility = View.GONE
            }
            playIcon.visibility = if (isContentUnavailable) View.GONE else View.VISIBLE
            notAllowedBackground.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
            notAllowedText.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
            // The text is set on every call, even while it is hidden. Below, the text_smallest
            // pixel value is divided by density to get sp, so 24 px at density 2 gives 12 sp.
            notAllowedText.setText(R.string.for_subscribers_only_message)
            // the dimension is in pixels, convert it back to sp
            notAllowedText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                notAllowedText.resources.getDimension(R.dimen.text_smallest) /
                    notAllowedText.resources.displayMetrics.density
            )
        }
    }

    /**
     * This is independent of update, which changes only the button's state and not its visibility.
     */
    fun toggleDownloadButton(allowDownload: Boolean) {
        viewBinding.downloadButton.visibility = if (allowDownload) View.VISIBLE else View.GONE
    }

    fun setOnDownloadClickListener(onClick: () -> Unit) {
        viewBinding.downloadButton.setOnClickListener {
            onClick()
        }
    }

    override fun placeholder() {}
}
