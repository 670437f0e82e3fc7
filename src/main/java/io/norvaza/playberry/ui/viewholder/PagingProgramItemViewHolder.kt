/*
 * Binds a LiveTv channel into a program row showing the start time of its current program, the
 * program title, the channel name and a live indicator. The width of the time column depends on
 * the app's time format. Content access is handled separately by updateContentAccess, which
 * toggles the subscribers-only overlay.
 */
package io.norvaza.playberry.ui.viewholder

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.ProgramItemLayoutBinding
import java.util.Calendar

class PagingProgramItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<LiveTv>(R.layout.program_item_layout, inflater, parent),
    ContentAccessUpdater {

    private val viewBinding by viewBinding(ProgramItemLayoutBinding::bind)

    override fun update(item: LiveTv) {
        with(itemView) {
            // The 12-hour format takes the max-width dimen and every other format the min-width
            // one. The width is set on every bind because recycled rows may have been laid out
            // under another format.
            val layoutParamsResource: Int = if (TimeUtils.timeFormat == TimeFormat.TWELVE_HOUR){
                R.dimen.time_text_max_width
            } else {
                R.dimen.time_text_min_width
            }
            viewBinding.time.layoutParams.width =
                context.resources.getDimension(layoutParamsResource).toInt()
            // Without a current program, the time shows the present clock time and the title shows
            // no_info. Otherwise both come from item.now.
            if (item.now == null) {
                viewBinding.time.text = TimeUtils.getTimeString(Calendar.getInstance().time)
                viewBinding.programTitle.text = context.getString(R.string.no_info)
            } else {
                viewBinding.time.text = TimeUtils.getTimeString(item.now?.start)
                viewBinding.programTitle.text = item.now?.title
            }
            viewBinding.liveTvTitle.text = item.title

            // The live icon is tinted only when a branding color exists, and it is made visible on
            // every bind regardless.
            BrandingUtils.getColor()?.let {
                ImageViewCompat.setImageTintList(
                    viewBinding.isLive,
                    ColorStateList.valueOf(it)
                )
            }
            viewBinding.isLive.isVisible = true
        }
    }

    override fun updateContentAccess(isContentUnavailable: Boolean) {
        with(itemView) {
            // Overlay views are optional; missing ids are skipped. The sp size is the pixel
            // dimension over density, for example 24px at density 2 gives 12sp.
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
     * Placeholder items leave the row's views unchanged.
     */
    override fun placeholder() {}
}
