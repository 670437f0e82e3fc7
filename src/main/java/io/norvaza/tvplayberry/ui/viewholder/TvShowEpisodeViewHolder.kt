/*
 * Fills an episode row with two images, show and episode titles, an optional description, a
 * watch-progress bar and a duration and date line. Text is built from string resources used as
 * format templates. Two levels of nesting are used: the duration and date are joined first, and
 * the result is then wrapped again. The progress value and its visibility are set separately:
 * percentage drives the fill and elapsed progress decides whether the bar shows at all. When
 * BrandingUtils.color is null, the progress colors and the item background are not touched here.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils

class TvShowEpisodeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<Episode>(R.layout.tv_show_episode_item_layout, inflater, parent)
{
    override fun update(item: Episode)
    {
        val artImageView = itemView.findViewById<ImageView>(R.id.art_image)
        val tvShowImageView = itemView.findViewById<ImageView>(R.id.tv_show_image)
        val showTitleTextView = itemView.findViewById<TextView>(R.id.show_title_text)
        val showDescriptionTextView = itemView.findViewById<TextView>(R.id.show_description_text)
        val titleTextView = itemView.findViewById<TextView>(R.id.title_text)
        val descriptionTextView = itemView.findViewById<TextView>(R.id.description_text)
        val progressBar = itemView.findViewById<RoundCornerProgressBar>(R.id.progress_bar)
        val showDurationTextView = itemView.findViewById<TextView>(R.id.show_duration_text)

        itemView.context?.let { context ->
            val artWidth = context.resources.getDimensionPixelOffset(R.dimen.episode_image_width)
            // The episode's own image wins; when imageUrl is null the show's banner is loaded
            // instead.
            ImageUtils.load(context, item.imageUrl ?: item.tvShowBannerUrl, artImageView, defaultWidth = artWidth)

            val tvShowWidth = context.resources.getDimensionPixelOffset(R.dimen.grid_item_width)
            ImageUtils.load(context, item.tvShowImageUrl, tvShowImageView, defaultWidth = tvShowWidth)
        }

        showTitleTextView.text = item.tvShowTitle

        showDescriptionTextView.text = itemView.context.getString(R.string.details_season_episode_full, item.seasonNumber.toString(), item.episodeNumber.toString())
        // The episode number and title are passed as two arguments to dot_splitted_string; episode
        // 3 passes "3" and its title.
        titleTextView.text = itemView.context.getString(R.string.dot_splitted_string, item.episodeNumber.toString(), item.title)
        descriptionTextView.text = item.description
        // Checked after assignment, so a null, empty or whitespace-only description hides the view
        // entirely.
        descriptionTextView.isVisible = !descriptionTextView.text.isNullOrBlank()

        // progressPercentage is scaled by 100, so 0.25 becomes 25; a null percentage gives an
        // empty bar.
        progressBar.progress = (item.progressPercentage ?: 0f) * 100
        // Progress is only shown after 30 seconds of watching
        progressBar.visibility = if (item.progress > 30_000L) View.VISIBLE else View.INVISIBLE

        val duration = TimeUtils.getHourMin(item.duration)
        val date = TimeUtils.getShortMonthDateString(item.date)

        // The duration and date are joined with comma_splitted_string, then that result is wrapped
        // by details_braces.
        val durationAndDate = itemView.context.getString(R.string.comma_splitted_string, duration, date)
        showDurationTextView.text = itemView.context.getString(R.string.details_braces, durationAndDate)

        BrandingUtils.color?.let { color ->
            val progressBackgroundColor = ColorUtils.setAlphaComponent(color, 0x4D)

            progressBar.progressColor = color
            progressBar.progressBackgroundColor = progressBackgroundColor

            // The frame is built from the stroke width, the brand color and gray_light.
            itemView.background = DrawableUtils.getSelectableFrame(itemView.resources.getDimensionPixelSize(R.dimen.stroke_width), color, ContextCompat.getColor(itemView.context, R.color.gray_light))
        }
    }

    /**
     * Does nothing, so the view keeps its previous content.
     */
    override fun placeholder()
    {

    }
}
