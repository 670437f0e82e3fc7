/*
 * Binds one LiveTv item into a grid card that shows a banner image, a title and a download button
 * wired to the callback given to the constructor. While an image URL loads, a placeholder view
 * stays visible, and the lambda handed to the loader hides it. With no URL, a placeholder drawable
 * is loaded and the placeholder view stays shown. setAdjustWidth lets the card fill its parent's
 * width.
 */
package io.norvaza.phonefakescreen.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.phonecoreui.widgets.ProportionalMaterialCardView
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.databinding.LinkLivetvCardViewableGridItemLayoutBinding

class LinkLiveTvCardViewableGridViewHolder(
    private val onDownloadClick: (LiveTv) -> Unit,
    inflater: LayoutInflater,
    parent: ViewGroup
): AbsSimpleAdapter.ViewHolder<LiveTv>(R.layout.link_livetv_card_viewable_grid_item_layout, inflater, parent) {
    private val viewBinding by viewBinding(LinkLivetvCardViewableGridItemLayoutBinding::bind)

    override fun update(item: LiveTv) {
        loadImage(viewBinding.linkLivetvBanner, item.imageUrl)
        viewBinding.liveTvTitle.text = item.title

        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        viewBinding.downloadButton.setOnClickListener { onDownloadClick(item) }
    }

    private fun loadImage(view: ImageView, imageUrl: String?) {
        val imageWidth = view.context.resources.getDimensionPixelSize(R.dimen.link_live_image_width)

        view.context?.let { context ->
            showPlaceholderForeground()
            if (imageUrl != null) {
                ImageUtils.loadWithTransparentLinkLiveTv(
                    context,
                    imageUrl,
                    view,
                    imageWidth
                ) { hidePlaceholderForeground() }
            } else {
                ImageUtils.loadWithTransparent(
                    context, R.drawable.ic_link_livetv_placeholder_background, view
                )
            }
        }
    }

    private fun showPlaceholderForeground() {
        viewBinding.placeholder.visibility = View.VISIBLE
    }

    private fun hidePlaceholderForeground() {
        viewBinding.placeholder.visibility = View.GONE
    }

    /**
     * itemView is cast without a check, so the layout's root must be a
     * ProportionalMaterialCardView or this throws ClassCastException.
     */
    fun setAdjustWidth() {
        val rootView = itemView as ProportionalMaterialCardView
        rootView.setMeasureTypeByWidth()
        rootView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        viewBinding.liveTvTitle.apply {
            val marginSize = rootView.context.resources.getDimensionPixelOffset(R.dimen.default_margin_ultra_small)
            // Only the top padding changes; start, end and bottom keep their current values.
            setPaddingRelative(paddingStart, marginSize, paddingEnd, paddingBottom)
        }
    }
}
