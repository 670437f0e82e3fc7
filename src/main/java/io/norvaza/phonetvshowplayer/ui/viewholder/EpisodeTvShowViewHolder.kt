/*
 * Binds one EpisodeDownload to an episode row with artwork, title, duration, a watch-progress bar,
 * a download button and a subscribers-only overlay. update fills the views and wires the clicks,
 * then runs updateProgress, updateDownloadStatus and checkIfCurrentEpisode in that order, so later
 * steps override earlier ones. The live playback position replaces stored progress, and some
 * download statuses clear the download listener that was just set. Availability and the currently
 * playing episode come from constructor callbacks that are queried on every bind rather than
 * stored in the holder.
 */
package io.norvaza.phonetvshowplayer.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.EpisodeItemLayoutBinding

/**
 * isAllowedToDownload is fixed for the holder, and update only ever hides the download button, so
 * a recycled row never needs it shown again.
 */
class EpisodeTvShowViewHolder(
    private val onEpisodePlayClick: (EpisodeDownload, contentUnavailable: Boolean) -> Unit,
    private val onEpisodeDownloadClick: (EpisodeDownload) -> Unit,
    private val currentEpisodeAndPosition: () -> Pair<Long, EpisodeDownload?>,
    private val isAllowedToDownload: Boolean,
    private val currentEpisodeIsUnavailableCallback: (EpisodeDownload) -> Boolean,
    inflater: LayoutInflater,
    parent: ViewGroup,
) : AbsSimpleAdapter.ViewHolder<EpisodeDownload>(
    R.layout.episode_item_layout, inflater, parent
) , ContentAccessUpdater{

    private val binding: EpisodeItemLayoutBinding by viewBinding(EpisodeItemLayoutBinding::bind)

    override fun update(item: EpisodeDownload) {
        itemView.context?.let { context ->

            val imageSize = itemView.context.resources.getDimensionPixelSize(R.dimen.episode_card_width)
            // An alpha of 77 out of 255, about 30% opacity, tints the brand color for the track
            // behind the progress.
            val accentColor = ColorUtils.setAlphaComponent(itemView.context.getBrandColor(), 77)
            // Episodes without their own image fall back to the show's banner.
            val imageUrl = item.imageUrl ?: item.tvShowBannerUrl
            ImageUtils.loadWithTransparent(context, imageUrl, binding.artImageEpisode, imageSize,
                    R.color.light_black, R.drawable.episode_default_poster, true)
            binding.apply {
                playButtonEpisode.visibility = View.VISIBLE
                descriptionTextEpisode.text = item.description
                durationTextEpisode.text = TimeUtils.getHourMin(item.duration)
                titleTextEpisode.text = "${item.episodeNumber}. ${item.title}"
                if (!isAllowedToDownload) {
                    downloadButton.visibility = View.GONE
                }
                progressBarEpisode.progressColor = itemView.context.getBrandColor()
                progressBarEpisode.progressBackgroundColor = accentColor
                // Evaluated once per bind, and the play click captures this value, so a tap
                // reports the availability from the last bind.
                val contentUnavailable = currentEpisodeIsUnavailableCallback(item)
                updateContentAccess(contentUnavailable)
                artImageEpisode.setOnClickListener { onEpisodePlayClick(item,contentUnavailable) }
                downloadButton.setOnClickListener {
                    // The listener is set on every bind, and updateDownloadStatus, which runs
                    // afterwards, removes it again for finished or active downloads.
                    if (item.isAbleToDownload) {
                        onEpisodeDownloadClick(item)
                    }
                }
            }
        }
        // Order matters here: checkIfCurrentEpisode must run last so its live progress and
        // play-button visibility win over updateProgress and the values set above.
        updateProgress(item)
        updateDownloadStatus(item)
        checkIfCurrentEpisode(item, currentEpisodeAndPosition)
    }

    /**
     * When content is unavailable, the play, progress, gradient and duration views are hidden. Only
     * the gradient and duration are restored here; the overlay and its text toggle both ways.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) {
        if (isContentUnavailable) {
            itemView.findViewById<View>(R.id.play_button_episode).visibility = View.GONE
            itemView.findViewById<View>(R.id.progress_bar_episode).visibility = View.GONE
            itemView.findViewById<View>(R.id.progress_bar_gradient_episode).visibility = View.GONE
            itemView.findViewById<View>(R.id.duration_text_episode).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.progress_bar_gradient_episode).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.duration_text_episode).visibility = View.VISIBLE
        }
        // Safe calls let layouts without the overlay views skip this step.
        itemView.findViewById<View>(R.id.not_allowed_background)?.visibility =
            if (isContentUnavailable) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.not_allowed_text)?.let { localTextView ->
            localTextView.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
            localTextView.setText(R.string.for_subscribers_only_message)
            // getDimension returns pixels, and dividing by density gives the dp number, which is
            // applied as sp so the text also follows the user's font scale. For example, 24px at
            // density 2 becomes 12sp.
            localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, localTextView.resources.getDimension(R.dimen.text_smallest) / localTextView.resources.displayMetrics.density)
        }
    }

    private fun updateProgress(item: EpisodeDownload) {
        // Stored progress shows only above 30000 and only for available episodes. Progress 45000
        // shows the bar, and 20000 hides it.
        if (item.progress.orZero() > 30000L && !currentEpisodeIsUnavailableCallback(item)) {
            binding.progressBarEpisode.visibility = View.VISIBLE
            binding.progressBarEpisode.progress = item.progressPercentage.orZero() * 100
        } else binding.progressBarEpisode.visibility = View.GONE
    }

    // The episode currently being played shows its live position instead of the stored progress
    private fun checkIfCurrentEpisode(
        item: EpisodeDownload,
        currentEpisodeAndPosition: () -> Pair<Long, EpisodeDownload?>
    ) {
        if (item.seasonNumber == currentEpisodeAndPosition().second?.seasonNumber &&
                item.episodeNumber == currentEpisodeAndPosition().second?.episodeNumber) {
            // Current position over the current episode's duration as a percentage. For example,
            // 60000 of 600000 gives 10.
            val percent = (currentEpisodeAndPosition().first.toFloat() /
                    currentEpisodeAndPosition().second?.duration?.toFloat().orZero()) * 100
            binding.progressBarEpisode.progress = percent
            if (currentEpisodeAndPosition().first > 30000L) {
                binding.progressBarEpisode.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the bar's space in the layout while the
                // position is still at or below 30000.
                binding.progressBarEpisode.visibility = View.INVISIBLE
            }
            // The playing row hides its play button but keeps the button's space.
            binding.playButtonEpisode.visibility = View.INVISIBLE
        } else {
            binding.playButtonEpisode.visibility =
                if (currentEpisodeIsUnavailableCallback(item)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Public so download state can be refreshed without a full rebind. The download listener is
     * not reattached here; only update sets it.
     */
    fun updateDownloadStatus(item: Downloadable) {
        binding.downloadButton.changeState(item)
        if (item.status == Downloadable.Status.SUCCESS ||
                item.status == Downloadable.Status.IN_PROGRESS ||
                item.status == Downloadable.Status.PAUSED ||
                item.status == Downloadable.Status.PENDING) {
            binding.downloadButton.setOnClickListener(null)
        }
    }
}
