/*
 * Binds a selectable download entry that wraps a TV show into a row: it sets the title, loads the
 * banner, and hides the play controls in favour of a chevron. It also sorts the show's episodes by
 * download status to fill a status line and a subtitle. The status line shows a paused or
 * downloading count. The subtitle joins the finished-episode count with the total size of the
 * finished episodes. The base class's update runs only after all of this is set.
 */
package io.norvaza.playberry.ui.viewholder.download

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.ByteSizeUtils
import io.norvaza.core.utils.ifNotEmpty
import io.norvaza.core.utils.isRtl
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.Selectable
import io.norvaza.playberry.utils.objects.ImageUtils

class DownloadTvShowViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseSelectableViewHolder(R.layout.downloaded_item_layout, inflater, parent) {

    @SuppressLint("SetTextI18n")
    override fun update(item: Selectable) {
        // The unchecked cast throws if the wrapped item is not a TvShow, so only TV show entries
        // may be bound here.
        val tvShow = item.identifiable as TvShow

        itemView.findViewById<MaterialTextView>(R.id.title_text).apply {
            text = item.identifiable.title
        }
        // The banner is loaded only when the item view has a context; otherwise the image is left
        // as it was.
        itemView.context?.let { context ->
            itemView.findViewById<ShapeableImageView>(R.id.banner_image).apply {
                ImageUtils.load(context, tvShow.bannerUrl, this, BANNER_IMAGE_WIDTH_DP)
            }
        }
        // Despite its name, this returns nothing and writes the status and subtitle views
        // directly.
        getLengthWithSize(tvShow)

        // These visibilities and the chevron are set again on every update rather than left to the
        // layout.
        itemView.findViewById<ImageView>(R.id.play_image).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.play_image_background).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.status_image).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.status_image).setImageResource(R.drawable.ic_chevron_right)
        // Called last, after every view of this row has been filled.
        super.update(item)
    }

    private fun getLengthWithSize(tvShow: TvShow) {
        // Episodes that are neither finished nor untouched count as in progress
        val inProgressItemList =
            tvShow.allEpisodes.filter { it.status != Downloadable.Status.SUCCESS && it.status != Downloadable.Status.NOT_DOWNLOADED }
        val successItemList = tvShow.allEpisodes.filter { it.status == Downloadable.Status.SUCCESS }

        val inProgressCount = inProgressItemList.size
        val successItemCount = successItemList.size

        // Paused episodes are counted from the in-progress list, so this count never exceeds
        // inProgressCount and the downloading figure below is never negative.
        val pausedItemCount = inProgressItemList.filter { it.status == Downloadable.Status.PAUSED }.size

        // The status line is gone when nothing is in progress. The subtitle turns invisible but
        // keeps its space when no episode has finished.
        itemView.findViewById<MaterialTextView>(R.id.status_text).isVisible = inProgressCount > 0
        itemView.findViewById<MaterialTextView>(R.id.subtitle_text).isInvisible = successItemCount <= 0
        val subtitleText =
            if (successItemCount > 0) {
                FORCE_RTL + itemView.resources.getQuantityString(
                    R.plurals.episodes_count,
                    successItemCount,
                    successItemCount
                )
            } else {
                ""
            }
        val pausedStatusText = "${itemView.resources.getString(R.string.paused_status)}$COLON$pausedItemCount"
        // With 5 episodes in progress and 2 paused, this reads the downloading label followed by
        // "3 / 5".
        val downloadingStatusText =
            "${itemView.resources.getString(R.string.downloading_status)} ${inProgressCount - pausedItemCount}$SLASH$inProgressCount"

        // The size is the sum of byteSize over finished episodes, with null sizes skipped. If no
        // sizes remain, the size part is empty; in RTL contexts it is still prefixed with
        // FORCE_LTR.
        val totalBytes =
            "${if (itemView.context.isRtl) FORCE_LTR else ""}${successItemList.ifNotEmpty()?.mapNotNull { it.byteSize }?.reduceOrNull { acc, i -> acc + i }
                ?.let { ByteSizeUtils.fileSizeString(it) } ?: ""}"

        // Equal counts mean every in-progress episode is paused. For example, 3 of 3 gives the
        // paused label followed by ": 3". Both counts being zero also lands here, but the view is
        // then hidden.
        itemView.findViewById<MaterialTextView>(R.id.status_text).text =
            if (pausedItemCount == inProgressCount) {
                pausedStatusText
            } else {
                downloadingStatusText
            }
        itemView.findViewById<MaterialTextView>(R.id.subtitle_text).apply {
            textDirection = View.TEXT_DIRECTION_LOCALE
            // With no finished episodes this still yields the splitter and any RTL prefix, but the
            // view is invisible in that case.
            text = "$subtitleText$SPLITTER$totalBytes"
        }
    }

    companion object {
        private const val BANNER_IMAGE_WIDTH_DP = 256
        private const val COLON = ": "
        // Bidi control characters wrapped around the size and count parts
        private const val FORCE_LTR = " \u202A "
        private const val FORCE_RTL = "\u202C"
        private const val SLASH = " / "
        private const val SPLITTER = " | "
    }
}
