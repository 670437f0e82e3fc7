/*
 * Binds a live TV channel into a grid card. The card shows the banner with a placeholder overlay,
 * the channel title, and the title of the programme airing right now, or a no-info text when none
 * is airing. The overlay is shown before every image load and hidden only by the load's completion
 * callback for a real URL. setAdjustWidth is an optional extra step that turns the card into a
 * full-width square.
 */
package io.norvaza.playberry.ui.viewholder.link

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.LiveTv
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.widget.ProportionalMaterialCardView
import io.norvaza.playberry.utils.objects.ImageUtils

class LinkLiveTvCardViewableGridViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<LiveTv>(
        R.layout.link_livetv_card_viewable_grid_item_layout,
        inflater,
        parent
    ) {

    override fun update(item: LiveTv) {
        loadImage(itemView.findViewById(R.id.link_livetv_banner), item.imageUrl)
        itemView.findViewById<MaterialTextView>(R.id.live_tv_title).text = item.title
        val now = System.currentTimeMillis()
        // A programme matches when start ≤ now ≤ stop. A null entry or a null stop gives 0 through
        // orZero, so it can never match a positive current time. A null start counts as 0, so only
        // its stop bounds it.
        val program = item.programs.firstOrNull { now >= it?.start?.time.orZero() && now <= it?.stop?.time.orZero() }
        itemView.findViewById<MaterialTextView>(R.id.live_tv_info).text =
            program?.title ?: itemView.context.getString(R.string.no_info)
    }

    private fun loadImage(imageView: ImageView, imageUrl: String?) {
        val context = imageView.context
        // The pixel width comes from a dimension resource and is handed to the loader as the
        // target width.
        val mediaWidth = context.resources.getDimensionPixelSize(R.dimen.link_live_image_width)

        imageView.context?.let { ctx ->
            showPlaceholderForeground()
            if (imageUrl != null) {
                ImageUtils.loadWithTransparentLinkLiveTv(ctx, imageUrl, imageView, mediaWidth) {
                    hidePlaceholderForeground()
                }
            } else {
                // Without a URL, the placeholder background drawable is loaded and nothing hides
                // the overlay, so it stays visible.
                ImageUtils.loadWithTransparent(ctx, R.drawable.ic_link_livetv_placeholder_background, imageView)
            }
        }
    }

    private fun showPlaceholderForeground() {
        itemView.findViewById<FrameLayout>(R.id.placeholder).isVisible = true
    }

    private fun hidePlaceholderForeground() {
        itemView.findViewById<FrameLayout>(R.id.placeholder).isVisible = false
    }

    fun setAdjustWidth() {
        // The cast requires the inflated root to be a ProportionalMaterialCardView and throws
        // otherwise.
        val itemLayout = itemView as ProportionalMaterialCardView
        itemLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemLayout.setAspectRatio(ASPECT_RATIO_SQUARE)

        val title = itemLayout.findViewById<MaterialTextView>(R.id.live_tv_title)
        // The extra top padding on the title is applied only in this adjusted layout.
        title.updatePaddingRelative(top = itemLayout.context.resources.getDimensionPixelOffset(R.dimen.default_margin_ultra_small))
    }

    companion object {
        private const val ASPECT_RATIO_SQUARE = "1:1"
    }
}
