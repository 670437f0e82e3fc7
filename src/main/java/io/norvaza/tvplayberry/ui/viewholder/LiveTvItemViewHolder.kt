/*
 * Binds one LiveTv channel into a card: its logo, the channel name, the programme airing now with
 * its time range, and a favourite marker. update picks the current programme by comparing the wall
 * clock with each programme's start and stop times. It then posts the branded focus frame to run
 * later on the view's message queue. setNextFocus and setAdjustWidth let the owner tune navigation
 * and width, and placeholder is overridden to do nothing.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.graphics.drawable.StateListDrawable

import androidx.core.view.isVisible

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView


private val View.banner_image: ImageView get() = findViewById(R.id.banner_image)
private val View.title_text: TextView get() = findViewById(R.id.title_text)
private val View.program_title_text: TextView get() = findViewById(R.id.program_title_text)
private val View.time_text: TextView get() = findViewById(R.id.time_text)
private val View.icon_favorite: ImageView get() = findViewById(R.id.icon_favorite)

class LiveTvItemViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<LiveTv>(R.layout.livetv_item_layout, inflater, parent) {
    override fun update(item: LiveTv) {
        itemView.context.resources.getDimensionPixelSize(R.dimen.live_tv_item_width).let {
            itemView.context?.let { context ->
                if (item.imageUrl != null) {
                    ImageUtils.loadWithTransparent(context, item.imageUrl, itemView.banner_image, it)
                } else {
                    ImageUtils.loadWithTransparent(context, R.drawable.ic_live_tv, itemView.banner_image)
                }
            }
        }

        itemView.title_text.text = item.title

        val currentTime = System.currentTimeMillis()
        // Picks the first programme whose start and stop times bracket the current time, with both
        // ends inclusive. If none matches, program is null, and the title and time texts below
        // fall back to no_info.
        val program = item.programs.firstOrNull {
            val programStartTime = it?.start?.time
            val programEndTime = it?.stop?.time
            currentTime >= programStartTime.orZero() && currentTime <= programEndTime.orZero()
        }

        itemView.program_title_text.text = program?.title ?: itemView.context.getString(R.string.no_info)
        // In right-to-left locales, long programme titles scroll as a marquee; in other locales
        // they are cut with an ellipsis at the end.
        itemView.program_title_text.ellipsize = if (itemView.context.isRtl) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END

        val startTime = TimeUtils.getTimeString(program?.start)
        val endTime = TimeUtils.getTimeString(program?.stop)
        // no_info replaces the time range only when both formatted times are null or empty;
        // otherwise both values go into the time template.
        itemView.time_text.text = if (startTime.isNullOrEmpty() && endTime.isNullOrEmpty()) itemView.context.getString(R.string.no_info) else itemView.context.getString(R.string.time, startTime, endTime)

        itemView.icon_favorite.isVisible = item.isFavorite

        // This runs later through post, and the frame is built only when a branding colour exists.
        itemView.post {
            BrandingUtils.color?.let { color ->
                val bgRadius = itemView.resources.getDimension(R.dimen.default_corner_size)
                val bgWidth = itemView.resources.getDimension((R.dimen.stroke_width)).toInt()

                val selectedDrawable = DrawableUtils.getBackground(frameFocusedColor = color, frameSelectedColor = color, cornerRadius = bgRadius, strokeWidth = bgWidth)

                (itemView as? FrameLayout)?.also {
                    it.foreground = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), selectedDrawable)
                    }
                }
            }
        }
    }

    // Sets which view receives focus when the user presses up from this card.
    fun setNextFocus(id: Int) {
        itemView.nextFocusUpId = id
    }

    override fun placeholder() {}

    // Makes the card fill its parent's width by editing its existing layout params.
    fun setAdjustWidth() {
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
