/*
 * Binds one row of the downloads list for either a movie or a TV episode, filling its title, a
 * size subtitle, a banner image and a status area driven by the download state. update picks a
 * branch from the concrete type of the selectable's identifiable. Each branch sets its own texts
 * and image, then calls the shared status logic. The base class update runs last. Identifiables of
 * any other type touch none of these views and go straight to the base update.
 */
package io.norvaza.playberry.ui.viewholder.download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.ByteSizeUtils
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.Selectable
import io.norvaza.playberry.utils.objects.ImageUtils

class DownloadMovieEpisodeViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseSelectableViewHolder(R.layout.downloaded_item_layout, inflater, parent), ClickableItemViewHolder {

    override fun update(item: Selectable) {
        when (val identifiable = item.identifiable) {
            is Movie -> updateMovie(identifiable)
            is TvShow.Episode -> updateEpisode(identifiable)
        }
        // Runs after the type-specific binding, so anything the base class sets on the row is
        // applied last.
        super.update(item)
    }

    private fun updateMovie(movie: Movie) {
        itemView.findViewById<MaterialTextView>(R.id.title_text).text = movie.title
        itemView.findViewById<MaterialTextView>(R.id.subtitle_text).text = getDurationWithSize(movie)
        itemView.context?.let {
            ImageUtils.load(
                context = it,
                url = movie.bannerUrl,
                imageView = itemView.findViewById<ShapeableImageView>(R.id.banner_image),
                widthInDp = BANNER_IMAGE_WIDTH_DP
            )
        }
        baseUpdate(movie)
    }

    private fun updateEpisode(episode: TvShow.Episode) {
        // Prefixes the episode number, so episode 3 titled "Pilot" shows as "3. Pilot".
        itemView.findViewById<MaterialTextView>(R.id.title_text).text =
            "${episode.episodeNumber}. ${episode.title}"
        itemView.findViewById<MaterialTextView>(R.id.subtitle_text).text = getDurationWithSize(episode)
        itemView.context?.let {
            // An episode without its own image falls back to the show's banner.
            ImageUtils.load(
                context = it,
                url = episode.imageUrl ?: episode.tvShowBannerUrl,
                imageView = itemView.findViewById<ShapeableImageView>(R.id.banner_image),
                widthInDp = BANNER_IMAGE_WIDTH_DP
            )
        }
        baseUpdate(episode)
    }

    private fun baseUpdate(downloadable: Downloadable) {
        // Rows are reused across binds and the FAILED branch hides the subtitle, so these views
        // are made visible again on every bind before the status is applied.
        itemView.findViewById<ImageView>(R.id.play_image).isVisible = true
        itemView.findViewById<ImageView>(R.id.play_image_background).isVisible = true
        itemView.findViewById<MaterialTextView>(R.id.subtitle_text).isVisible = true
        // A null progress shows as 0 rather than keeping the previous row's value.
        itemView.findViewById<ProgressBar>(R.id.download_progress).progress =
            downloadable.downloadProgress?.toInt() ?: 0
        // Gray is reset on each bind because only FAILED switches the status text to red; without
        // this a reused row would keep the red.
        itemView.findViewById<MaterialTextView>(R.id.status_text).setTextColor(
            itemView.resources.getColor(R.color.gray_disabled)
        )
        when (downloadable.status) {
            // Only this state shows the progress bar; the status icon is made invisible, so it
            // keeps its layout space.
            Downloadable.Status.IN_PROGRESS -> {
                itemView.findViewById<ProgressBar>(R.id.download_progress).isVisible = true
                itemView.findViewById<ImageView>(R.id.status_image).isInvisible = true
                itemView.findViewById<MaterialTextView>(R.id.status_text).text =
                    itemView.resources.getString(R.string.downloading_status)
            }
            // Every state other than IN_PROGRESS hides the bar with isInvisible, so it keeps its
            // space, and shows an icon in its place.
            Downloadable.Status.PENDING -> {
                itemView.findViewById<ProgressBar>(R.id.download_progress).isInvisible = true
                itemView.findViewById<ImageView>(R.id.status_image).isVisible = true
                itemView.findViewById<ImageView>(R.id.status_image)
                    .setImageResource(R.drawable.ic_access_time)
                itemView.findViewById<MaterialTextView>(R.id.status_text).text =
                    itemView.resources.getString(R.string.pending_status)
            }
            Downloadable.Status.PAUSED -> {
                itemView.findViewById<ProgressBar>(R.id.download_progress).isInvisible = true
                itemView.findViewById<ImageView>(R.id.status_image).isVisible = true
                itemView.findViewById<ImageView>(R.id.status_image)
                    .setImageResource(R.drawable.ic_motion_photos_paused)
                itemView.findViewById<MaterialTextView>(R.id.status_text).text =
                    itemView.resources.getString(R.string.paused_status)
            }
            Downloadable.Status.SUCCESS -> {
                itemView.findViewById<ProgressBar>(R.id.download_progress).isInvisible = true
                itemView.findViewById<ImageView>(R.id.status_image).isVisible = true
                itemView.findViewById<ImageView>(R.id.status_image)
                    .setImageResource(R.drawable.ic_download_done)
                itemView.findViewById<MaterialTextView>(R.id.status_text).text =
                    itemView.resources.getString(R.string.downloaded_message)
            }
            Downloadable.Status.FAILED -> {
                itemView.findViewById<ProgressBar>(R.id.download_progress).isInvisible = true
                itemView.findViewById<ImageView>(R.id.status_image).isVisible = true
                itemView.findViewById<ImageView>(R.id.status_image)
                    .setImageResource(R.drawable.ic_error_outline)
                itemView.findViewById<MaterialTextView>(R.id.status_text).text =
                    itemView.resources.getString(R.string.toast_download_failed)
                // FAILED clears the subtitle and uses isGone, which, unlike isInvisible, also
                // frees its layout space, so no size text is shown.
                itemView.findViewById<MaterialTextView>(R.id.subtitle_text).text = ""
                itemView.findViewById<MaterialTextView>(R.id.subtitle_text).isGone = true
                itemView.findViewById<MaterialTextView>(R.id.status_text).setTextColor(
                    itemView.resources.getColor(R.color.light_red)
                )
            }
            else -> {}
        }
    }

    /**
     * Returns only byte sizes. When both sizes are equal, including both null, it shows the single
     * total, e.g. fileSizeString(0) when nothing is known. Otherwise it shows downloaded over
     * total, formatted as fileSizeString(byteSize) + "/" + fileSizeString(totalByteSize). A null
     * size on either side is treated as 0.
     */
    private fun <T> getDurationWithSize(item: T): String
            where T : PlayableVod, T : Downloadable =
        if (item.byteSize == item.totalByteSize) {
            "${ByteSizeUtils.fileSizeString(item.totalByteSize ?: 0L)}"
        } else {
            "${ByteSizeUtils.fileSizeString(item.byteSize ?: 0L)}" +
                    "${SPLITTER}${ByteSizeUtils.fileSizeString(item.totalByteSize ?: 0L)}"
        }

    companion object {
        /**
         * Width in dp handed to ImageUtils.load for the banner.
         */
        private const val BANNER_IMAGE_WIDTH_DP = 256
        private const val SPLITTER = "/"
    }

}
