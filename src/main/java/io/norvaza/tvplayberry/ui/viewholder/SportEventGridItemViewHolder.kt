/*
 * Binds a sport event card in a paged grid: banner image, category and event titles, date, a
 * favourite icon, and a bar showing progress against duration. Branding is applied in a posted
 * runnable after the bind. It gives the card a frame shown only on focus and tints the progress
 * bar, and it does nothing when no branding colour is set. setNextFocus and setAdjustWidth let the
 * owning adapter change focus order and width for each card.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.isRtl
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils

class SportEventGridItemViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_grid_item_layout, inflater, parent) {

    override fun update(sportEvent: SportEvent) {
        // The banner image is loaded at the live TV item width.
        val width = itemView.context.resources.getDimensionPixelSize(R.dimen.live_tv_item_width)

        itemView.context?.let { context ->
            ImageUtils.loadWithTransparent(context, sportEvent.imageUrl, itemView.findViewById(R.id.banner_image), width)
        }

        itemView.findViewById<MaterialTextView>(R.id.title_text).text = sportEvent.category?.title ?: itemView.context.getString(R.string.no_info)
        itemView.findViewById<MaterialTextView>(R.id.program_title_text).text = sportEvent.title ?: itemView.context.getString(R.string.no_info)
        // In right-to-left layouts a long title scrolls as a marquee instead of ending in an
        // ellipsis.
        itemView.findViewById<MaterialTextView>(R.id.program_title_text).ellipsize = if (itemView.context.isRtl) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
        itemView.findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
            // Progress is shown only once more than 30 seconds have passed
            visibility = if (sportEvent.progress > 30000L) View.VISIBLE else View.GONE
            // The value is a percentage: for example, progress 45000 against duration 90000 gives
            // 50.
            progress = (sportEvent.progress / sportEvent.duration.toFloat()) * 100
        }
        itemView.findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
            progress = (sportEvent.progress / sportEvent.duration.toFloat()) * 100
        }
        itemView.findViewById<MaterialTextView>(R.id.time_text).apply {
            text = TimeUtils.getShortMonthDateString(sportEvent.date)
        }

        itemView.findViewById<ImageView>(R.id.icon_favorite).visibility = if (sportEvent.isFavorite) View.VISIBLE else View.GONE

        // Posting runs the styling after update has returned, not during the bind itself.
        itemView.post {
            BrandingUtils.color?.let { focusedColor ->
                val drawable = DrawableUtils.getBackground(
                    frameFocusedColor = focusedColor,
                    frameSelectedColor = focusedColor,
                    cornerRadius = itemView.resources.getDimension(R.dimen.default_corner_size),
                    strokeWidth = itemView.resources.getDimension(R.dimen.stroke_width).toInt()
                )

                (itemView as? FrameLayout)?.apply {
                    val stateListDrawable = StateListDrawable()
                    // Only the focused state has a drawable, so cards without focus show no frame.
                    stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), drawable)
                    foreground = stateListDrawable
                }

                itemView.findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgressColor(focusedColor)
                // An alpha of 77 out of 255 makes the track a faint version of the bar colour.
                itemView.findViewById<RoundCornerProgressBar>(R.id.progress_bar).setProgressBackgroundColor(ColorUtils.setAlphaComponent(focusedColor, 77))
            }
        }
    }

    fun setNextFocus(nextFocusId: Int) {
        itemView.nextFocusUpId = nextFocusId
    }

    fun setAdjustWidth() {
        // Makes the card span the full width of its parent.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * No placeholder look is applied; the card's views stay as they were.
     */
    override fun placeholder() {

    }
}
