/*
 * Fills a live-TV favorites tile from a LiveTv: logo, channel title, current program and time
 * range, favorite icon and brand-colored title, optionally sized square from the real screen
 * width. updateContentAccess separately toggles the subscribers-only overlay and is not called
 * from update, so callers apply it after binding.
 */
package io.norvaza.playberry.ui.viewholder.favorite

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.LivetvItemLayoutBinding

/**
 * With useDynamicSize set, the holder's context must be an AbsActivity, since update casts it to
 * read the display metrics.
 */
class LiveTvFavoriteViewHolder(inflater: LayoutInflater,
                               parent: ViewGroup,
                               private val useDynamicSize: Boolean = false) :
        PagingAdapter.ViewHolder<LiveTv>(R.layout.livetv_item_layout, inflater, parent),
        ContentAccessUpdater {

    private val viewBinding: LivetvItemLayoutBinding by viewBinding(LivetvItemLayoutBinding::bind)

    override fun update(item: LiveTv): Unit = with(viewBinding) {
        val itemView = itemView
        if (useDynamicSize) {
            val metrics = DisplayMetrics()
            (itemView.context as AbsActivity).windowManager
                    .defaultDisplay.getRealMetrics(metrics)
            // Integer math: a 1080 px screen with a 48 px icon_size gives 540 - 48 = 492 px, which
            // is then reused as the height for a square tile.
            itemView.layoutParams.width = metrics.widthPixels / GRID_SIZE -
                    itemView.context.resources.getDimensionPixelSize(R.dimen.icon_size)
            itemView.layoutParams.height = itemView.layoutParams.width
        }
        val defaultSize = itemView.context.resources.getDimensionPixelSize(R.dimen.live_tv_default_image_size)
        itemView.context?.let {
            // A null URL falls back to the no-logo drawable, and only the URL path passes
            // defaultSize to the loader.
            if (item.imageUrl != null) {
                ImageUtils.loadWithTransparent(it, item.imageUrl, bannerImage, defaultSize)
            } else {
                ImageUtils.loadWithTransparent(it, R.drawable.ic_channel_without_logo, bannerImage)
            }
        }

        titleText.text = item.title

        val currentTime = System.currentTimeMillis()
        // Picks the first program whose start-to-stop range contains now, with both ends
        // inclusive; the result is null when none does.
        val nowProgram = item.programs.find {
            currentTime >= it?.start?.time.orZero() && currentTime <= it?.stop?.time.orZero()
        }
        // Only an empty string shows no_info, and the title comes from the item, not from the
        // matched program.
        programTitleText.text = if (item.nowProgramTitle != "") item.nowProgramTitle
        else itemView.context.getString(R.string.no_info)

        val programStart = TimeUtils.getTimeString(nowProgram?.start)
        val programStop = TimeUtils.getTimeString(nowProgram?.stop)
        // Shows no_info only when both times are null or empty; otherwise both strings go into the
        // time format.
        timeText.text = if (programStart.isNullOrEmpty()) {
            if (programStop.isNullOrEmpty()) itemView.context.getString(R.string.no_info)
            else itemView.context.getString(R.string.time, programStart, programStop)
        } else itemView.context.getString(R.string.time, programStart, programStop)

        iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE

        itemView.context?.apply {
            val color = getBrandColor()
            titleText.setTextColor(color)
        }
    }

    override fun placeholder() {}

    override fun updateContentAccess(isContentUnavailable: Boolean) = with(viewBinding) {
        notAllowedBackground.isVisible = isContentUnavailable
        notAllowedText.isVisible = isContentUnavailable
        notAllowedText.setText(R.string.for_subscribers_only_message)
        // Pixels divided by density give a dp number that is applied as sp, so 20 px at density
        // 2.0 becomes 10 sp.
        notAllowedText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                notAllowedText.resources.getDimension(R.dimen.text_smallest) /
                        notAllowedText.resources.displayMetrics.density)
    }

    companion object {
        /**
         * Number of columns the dynamic width splits the screen into.
         */
        private const val GRID_SIZE = 2
    }
}
