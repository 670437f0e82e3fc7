/*
 * Binds one Episode into an episode row: artwork, a watch-progress bar, a numbered title, the
 * description, a duration-and-date line and a season/episode label, all reached through the
 * findViewById extensions declared below. update does all the binding and then, only when
 * BrandingUtils.color is set, tints the progress bar and installs a framed background.
 * setOnKeyListener lets the owner handle key presses on the row.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils
import android.widget.ImageView
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar


/**
 * Each extension calls findViewById on every access, so update looks a view up again each time it
 * touches it.
 */
private val View.art_image: ImageView get() = findViewById(R.id.art_image)
private val View.progress_bar: RoundCornerProgressBar get() = findViewById(R.id.progress_bar)
private val View.title_text: TextView get() = findViewById(R.id.title_text)
private val View.description_text: TextView get() = findViewById(R.id.description_text)
private val View.duration_text: TextView get() = findViewById(R.id.duration_text)
private val View.season_episode_text: TextView get() = findViewById(R.id.season_episode_text)

class EpisodeItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<Episode>(R.layout.episode_item_layout, inflater, parent) {
    companion object {
        private const val THREE_LINES_TEXT = 3
        private const val TWO_LINES_TEXT = 2
    }

    override fun update(item: Episode) {
        // The episode_image_width dimension is passed to ImageUtils.load as its last argument; the
        // episode's own imageUrl is preferred, and the show banner is used when it is null.
        itemView.context.resources.getDimensionPixelSize(R.dimen.episode_image_width).let {
            itemView.context?.let { context ->
                val imageUrl = item.imageUrl ?: item.tvShowBannerUrl
                ImageUtils.load(context, imageUrl, itemView.art_image, null, it)
            }
        }

        // progressPercentage is a fraction scaled up by 100, e.g. 0.25 becomes 25; a null value
        // shows an empty bar.
        itemView.progress_bar.progress = (item.progressPercentage ?: 0f) * 100
        // The bar is shown only once progress exceeds 30000; INVISIBLE keeps its space, so the
        // other views in the row do not shift.
        itemView.progress_bar.visibility = if (item.progress > 30000) View.VISIBLE else View.INVISIBLE

        itemView.title_text.text = itemView.context.getString(R.string.dot_splitted_string, item.episodeNumber.toString(), item.title)
        itemView.description_text.text = item.description
        val duration = TimeUtils.getHourMin(item.duration)
        val date = TimeUtils.getShortMonthDateString(item.date)
        // The duration and the short date are joined by the comma template, and the result is then
        // wrapped by details_braces.
        val durationAndDate = itemView.context.getString(R.string.comma_splitted_string, duration, date)
        itemView.duration_text.text = itemView.context.getString(R.string.details_braces, durationAndDate)
        itemView.season_episode_text.text = itemView.context.getString(R.string.details_season_episode, item.seasonNumber.toString(), item.episodeNumber.toString())

        // Without a branding colour, the bar and the background keep what the layout defines; with
        // one, the bar's track uses that colour at alpha 0x4D (77 of 255, about 30%).
        BrandingUtils.color?.let { color ->
            val normalColor = ColorUtils.setAlphaComponent(color, 0x4D)
            itemView.progress_bar.setProgressColor(color)
            itemView.progress_bar.setProgressBackgroundColor(normalColor)
            itemView.background = DrawableUtils.getSelectableFrame(itemView.resources.getDimensionPixelSize(R.dimen.stroke_width), color, ContextCompat.getColor(itemView.context, R.color.gray_light))
        }
    }

    // Only the KeyEvent reaches the callback, and its Boolean is returned as the listener's
    // result, so returning true consumes the key.
    fun setOnKeyListener(onKey: (KeyEvent) -> Boolean) {
        itemView.setOnKeyListener { _, i, keyEvent -> onKey(keyEvent) }
    }
}
