/*
 * Shows a Date as a short month-date label and adds the localized today word in front when the
 * date is today. It tints the label's background from a color resource that subclasses can
 * replace.
 */
package io.norvaza.playberry.ui.viewholder

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.TimeUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.DateItemLayoutBinding
import java.util.Date

open class DateHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<Date>(
    R.layout.date_item_layout, inflater, parent
) {
    private val viewBinding by viewBinding(DateItemLayoutBinding::bind)
    /**
     * This is open so subclasses can change the tint, and it is read on each update.
     */
    open val backgroundColorResId = R.color.sticky_header_date_color
    var shouldShowMargin = true

    override fun placeholder() = Unit

    override fun update(item: Date) {
        // DateUtils.isToday compares the timestamp with the device's current day in the default
        // time zone.
        viewBinding.text.text = if (DateUtils.isToday(item.time)) {
            "${itemView.context.getString(R.string.today)}, ${TimeUtils.getShortMonthDateString(item)}"
        } else {
            TimeUtils.getShortMonthDateString(item)
        }
        viewBinding.text.backgroundTintList =
            AppCompatResources.getColorStateList(itemView.context, backgroundColorResId)
    }
}
