/*
 * Binds a LiveTv channel into a grid cell that shows its logo, name, the program airing at bind
 * time with its time span, and a favorite marker. The paging adapter fills the cell through
 * update. It calls updateContentAccess separately, which only touches the subscribers-only overlay
 * views and never the ones update writes.
 */
package io.norvaza.playberry.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.LivetvGridItemLayoutBinding

class LiveTvGridItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : PagingAdapter.ViewHolder<LiveTv>(R.layout.livetv_grid_item_layout, inflater, parent),
    ContentAccessUpdater {

    private val viewBinding by viewBinding(LivetvGridItemLayoutBinding::bind)

    override fun update(item: LiveTv) {
        with(itemView) {
            val defaultSize =
                context.resources.getDimensionPixelSize(R.dimen.live_tv_default_image_size)
            // The channel logo loads at the default live-TV size. The no-logo drawable is the
            // fallback whenever the let block yields null, which includes a channel with no
            // imageUrl.
            context?.let { context ->
                item.imageUrl?.let {
                    ImageUtils.loadWithTransparent(
                        context,
                        it,
                        viewBinding.bannerImage,
                        defaultSize
                    )
                } ?: Unit.also {
                    ImageUtils.loadWithTransparent(
                        context,
                        R.drawable.ic_channel_without_logo,
                        viewBinding.bannerImage
                    )
                }
            }

            viewBinding.titleText.text = item.title

            // The program that is on air right now
            val currentTime = System.currentTimeMillis()
            // Picks the first program whose start and stop bracket the current clock, both ends
            // included. For example, at 20:00 both 19:00–20:00 and 20:00–21:00 match, and
            // whichever comes first in the list wins.
            val program =
                item.programs.firstOrNull { currentTime >= it?.start?.time.orZero() && currentTime <= it?.stop?.time.orZero() }
            viewBinding.programTitleText.text = program?.title ?: context.getString(R.string.no_info)

            val start = TimeUtils.getTimeString(program?.start)
            val stop = TimeUtils.getTimeString(program?.stop)
            // no_info appears only when both formatted times are null or empty. Every other
            // combination goes through the time format string with both values.
            viewBinding.timeText.text = if (start.isNullOrEmpty()) {
                if (stop.isNullOrEmpty()) {
                    context.getString(R.string.no_info)
                } else {
                    context.getString(R.string.time, start, stop)
                }
            } else {
                context.getString(R.string.time, start, stop)
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between favorite and non-favorite channels.
            viewBinding.iconFavorite.visibility = if (item.isFavorite) View.VISIBLE else View.INVISIBLE

            // The title is recolored only when a branding color exists. Otherwise the color from
            // the layout stays.
            BrandingUtils.getColor()?.let {
                viewBinding.titleText.setTextColor(it)
            }
        }
    }

    override fun updateContentAccess(isContentUnavailable: Boolean) {
        with(itemView) {
            // The safe calls make this a no-op for layouts without the overlay views. The text
            // size converts the pixel dimension back to dp and applies it as sp: 24px at density 2
            // becomes 12sp, so the user's font scale still applies.
            findViewById<View>(R.id.not_allowed_background)?.isVisible =
                isContentUnavailable
            findViewById<TextView>(R.id.not_allowed_text)?.apply {
                isVisible = isContentUnavailable
                setText(R.string.for_subscribers_only_message)

                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    resources.getDimension(R.dimen.text_smallest) / resources.displayMetrics.density
                )
            }
        }
    }

    /**
     * Placeholder items leave the views as they are.
     */
    override fun placeholder() {}
}
