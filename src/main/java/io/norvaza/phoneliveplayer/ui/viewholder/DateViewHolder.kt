/*
 * Binds a Date into a list row. The label is grey unless the date is later than now. A date
 * falling on the device's current day gets the localized "today" string before its short
 * month-date text.
 */
package io.norvaza.phoneliveplayer.ui.viewholder

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.TimeUtils
import io.norvaza.phoneliveplayer.R
import io.norvaza.phoneliveplayer.databinding.ProgramDateItemLayoutBinding

import java.util.Calendar
import java.util.Date

class DateViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<Date>(R.layout.program_date_item_layout, inflater, parent) {

    private val binding by viewBinding(ProgramDateItemLayoutBinding::bind)

    override fun update(item: Date) {
        binding.timeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (item.after(Calendar.getInstance().time)) R.color.white else R.color.gray
            )
        )
        // A time earlier today gets this prefix even though the check above has already turned it
        // grey.
        binding.timeTextView.text = if (DateUtils.isToday(item.time))
            itemView.context.getString(R.string.today) + ", " + TimeUtils.getShortMonthDateString(item)
        else
            TimeUtils.getShortMonthDateString(item)
    }
}
