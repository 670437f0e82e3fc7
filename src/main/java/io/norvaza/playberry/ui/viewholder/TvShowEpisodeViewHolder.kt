/*
 * Binds a TV show episode into a paged list row: artwork, title, duration and date, description,
 * watch progress and download state. The constructor flag showTvShowInfo decides whether the title
 * also carries the show name and a season/episode label. Each call to update sets the text,
 * visibility and progress of every view it touches, so a recycled row does not keep stale values.
 * The adapter's owner attaches play and download callbacks through the two setters.
 */
package io.norvaza.playberry.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.TvShow
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.widget.DownloadStatusItem
import io.norvaza.playberry.utils.objects.ImageUtils

class TvShowEpisodeViewHolder(
    private val showTvShowInfo: Boolean,
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<TvShow.Episode>(
    R.layout.tv_show_episode_item_layout,
    inflater,
    parent
) {

    override fun update(item: TvShow.Episode) {
        val artWidth = itemView.context.resources.getDimensionPixelSize(R.dimen.episode_art_width)
        itemView.context?.let {
            // Uses the episode's own image and falls back to the show banner when imageUrl is
            // null; the requested width is the episode_art_width dimension in pixels.
            ImageUtils.load(
                it,
                item.imageUrl ?: item.tvShowBannerUrl,
                itemView.findViewById(R.id.art_image),
                artWidth
            )
        }

        // With showTvShowInfo set, three parts are joined: the show title, a season/episode label
        // built from the two numbers, and the episode title. Otherwise only the episode number and
        // the title are joined.
        itemView.findViewById<MaterialTextView>(R.id.title_text).text = if (showTvShowInfo) {
            itemView.context.getString(
                R.string.space_splitted_string,
                item.tvShowTitle,
                itemView.context.getString(
                    R.string.details_season_episode,
                    item.seasonNumber.toString(),
                    item.episodeNumber.toString()
                ),
                item.title
            )
        } else {
            itemView.context.getString(
                R.string.dot_splitted_string,
                item.episodeNumber.toString(),
                item.title
            )
        }

        itemView.findViewById<MaterialTextView>(R.id.subtitle_text).text =
            itemView.context.getString(
                R.string.comma_splitted_string,
                TimeUtils.getHourMin(item.duration),
                TimeUtils.getShortMonthDateString(item.date)
            )

        itemView.findViewById<MaterialTextView>(R.id.description_text).text = item.description
        itemView.findViewById<MaterialTextView>(R.id.description_text).visibility =
            if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The bar stays hidden until progress exceeds 30 * 1000 = 30000, so 30000 hides it and
        // 30001 shows it.
        itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility =
            if(item.progress <= 30 * 1000) View.GONE else View.VISIBLE

        // The percentage is treated as a fraction and scaled by 100: 0.25 gives 25, and a null
        // percentage gives 0.
        itemView.findViewById<ProgressBar>(R.id.progress_bar).progress =
            ((item.progressPercentage ?: 0f) * 100).toInt()

        // The nullable lookup with a safe call lets a layout without download_button skip this
        // step.
        itemView.findViewById<DownloadStatusItem?>(R.id.download_button)?.changeState(item.status)

        BrandingUtils.color?.let {
            itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
                progressTintList = ColorStateList.valueOf(it)
                // Alpha 77 of 255 makes the track about 30% opaque in the branding color. Without
                // a branding color, the tints are not changed.
                progressBackgroundTintList =
                    ColorStateList.valueOf(ColorUtils.setAlphaComponent(it, 77))
            }
        }
    }

    override fun placeholder() {

    }

    /**
     * Each call replaces any earlier click listener on the art image.
     */
    fun setOnPlayClickListener(onClick: () -> Unit) {
        itemView.findViewById<ImageView>(R.id.art_image)
            .setOnClickListener {
                onClick.invoke()
            }
    }

    fun setOnDownloadClickListener(onClick: () -> Unit) {
        itemView.findViewById<DownloadStatusItem>(R.id.download_button)
            .setOnClickListener {
                onClick.invoke()
            }
    }
}
