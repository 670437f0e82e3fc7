/*
 * Fills one live TV channel row in a paging list with the channel logo, title, current and next
 * program titles and the favorite icon. updateContentAccess separately shows or hides a
 * subscription overlay, using the same lookup as the card holder.
 */
package io.norvaza.playberry.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.ChannelsItemLayoutBinding

class ChannelItemViewHolder(
    inflater: LayoutInflater, parent: ViewGroup) :
    PagingAdapter.ViewHolder<LiveTv>(
        R.layout.channels_item_layout, inflater, parent
    ), ContentAccessUpdater {
    /**
     * The binding delegate is tied to itemView and used by update.
     */
    private val viewBinding by viewBinding(ChannelsItemLayoutBinding::bind)

    override fun placeholder() = Unit

    override fun update(liveTv: LiveTv) {
        val context = itemView.context
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.icon_live_tv_item)
        context?.let {
            // A null imageUrl loads the bundled no-logo drawable, and a present URL is loaded at
            // the live-TV icon size.
            liveTv.imageUrl?.let { marketLogo ->
                ImageUtils.loadWithTransparent(
                    it, marketLogo, viewBinding.bannerImage, iconSize
                )
            } ?: ImageUtils.loadWithTransparent(
                it, R.drawable.ic_channel_without_logo, viewBinding.bannerImage,
            )
        }
        viewBinding.titleText.text = liveTv.title
        // A missing current program falls back to the no-info string.
        viewBinding.programTitleText.text = liveTv.now?.title ?: context.getString(R.string.no_info)
        // The next program's title, or the no-info string, is inserted into the download_next
        // format string.
        viewBinding.nextText.text =
            context.getString(R.string.download_next, liveTv.next?.title ?: context.getString(R.string.no_info))
        // INVISIBLE keeps the icon's space in the row layout.
        viewBinding.iconFavorite.visibility = if (liveTv.isFavorite) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The overlay views are found by id and skipped if absent, and when shown the text is set to
     * the subscriber message at text_smallest converted from pixels to SP.
     */
    override fun updateContentAccess(isContentUnavailable: Boolean) {
        (itemView.findViewById<View>(R.id.not_allowed_background))?.let {
            it.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
        }

        (itemView.findViewById<TextView>(R.id.not_allowed_text))?.let {
            it.visibility = if (isContentUnavailable) View.VISIBLE else View.GONE
            it.setText(R.string.for_subscribers_only_message)
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                it.resources.getDimension(R.dimen.text_smallest) / it.resources.displayMetrics.density
            )
        }
    }
}
