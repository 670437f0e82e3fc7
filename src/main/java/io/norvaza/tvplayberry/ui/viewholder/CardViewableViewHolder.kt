/*
 * Binds a CardViewable to a grid card in a paging list. It loads the card image at the grid item
 * width, shows a progress bar for partly watched VOD items and a favorite icon for favorited
 * items. When a branding color exists, it also tints the focus frame and the progress bar. The
 * branding step is queued with post, so it runs after the current bind call returns.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils

class CardViewableViewHolder<T : CardViewable>(inflater: LayoutInflater, parent: ViewGroup)
    : PagingAdapter.ViewHolder<T>(R.layout.card_viewable_item_layout, inflater, parent) {

    override fun update(item: T) {
        itemView.run {
            val itemWidth = context.resources.getDimensionPixelSize(R.dimen.grid_item_width)

            context?.let {
                ImageUtils.load(it, item.imageUrl, findViewById(R.id.art_image), defaultWidth = itemWidth)
            }

            findViewById<RoundCornerProgressBar>(R.id.progress_bar).run {
                // shown only after more than 30 seconds of progress
                isVisible = (item as? PlayableVod)?.progress.orZero() > 30_000L

                // Scales playbackProgress by 100, so 0.42 sets the bar to 42; null becomes 0.
                progress = (item.playbackProgress.orZero().times(100))
            }

            findViewById<ImageView>(R.id.icon_favorite).run {
                // Every bind sets an explicit value, so a recycled card never keeps a stale
                // favorite icon.
                visibility = if (item is Favorable && item.isFavorite) View.VISIBLE else View.GONE
            }

            post {
                // With no branding color nothing here runs, and a recycled card keeps whatever
                // foreground and bar colors it already had.
                BrandingUtils.color?.let { color ->
                    (this as? FrameLayout)?.foreground = DrawableUtils.getBackground(frameFocusedColor = color,
                        cornerRadius = resources.getDimension(R.dimen.corner_radius),
                        strokeWidth = resources.getDimension(R.dimen.stroke_width).toInt()
                    )

                    findViewById<RoundCornerProgressBar>(R.id.progress_bar).apply {
                        progressColor = color

                        // Alpha 77 of 255 gives a track at roughly 30 percent opacity of the
                        // branding color.
                        progressBackgroundColor = ColorUtils.setAlphaComponent(color, 77)
                    }
                }
            }
        }
    }

    /**
     * Sets which view receives focus when the user moves up from this card.
     */
    fun setNextFocus(@IdRes id: Int) {
        itemView.nextFocusUpId = id
    }

    override fun placeholder() {

    }

    /**
     * Replaces the fixed card width with the parent's full width by editing the existing layout
     * params in place; they must already be non-null.
     */
    fun setAdjustWidth() {
        itemView.run {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
