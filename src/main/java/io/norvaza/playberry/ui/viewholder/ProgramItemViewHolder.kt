/*
 * Binds one program schedule row: start time, title, channel title and a status icon. update fills
 * every field from a ProgramInfoUiHolder and dims the title once the program's stop time has
 * passed. It then picks the icon using the same live-before-reminder order that updateIcon offers
 * for refreshing only the icon. setLive and setReminder both make the shared isLive image visible,
 * and when neither applies it is made INVISIBLE so the row keeps its layout space.
 */
package io.norvaza.playberry.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.setImageResource
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.interfaces.ProgramInfoUiHolder
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.ProgramItemLayoutBinding
import java.util.Calendar

class ProgramItemViewHolder<T : ProgramInfoUiHolder>(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<T>(R.layout.program_item_layout, inflater, parent) {

    private val viewBinding by viewBinding(ProgramItemLayoutBinding::bind)

    override fun update(item: T) {
        itemView.run {
            viewBinding.run {
                time.text = TimeUtils.getTimeString(item.startTime)
                val layoutParam = time.layoutParams
                // The width is set on every bind because a recycled row may have been sized under
                // the other clock format; twelve-hour format takes the wider dimension.
                layoutParam.width = if (TimeUtils.timeFormat == TimeFormat.TWELVE_HOUR) {
                    resources.getDimension(R.dimen.time_text_max_width)
                } else {
                    resources.getDimension(R.dimen.time_text_min_width)
                }.toInt()
                // A null stop time counts as not finished, so the title keeps colorOnPrimary; only
                // a stop time strictly before now switches it to the hint color.
                val color = if (item.stopTime?.before(Calendar.getInstance().time) == true) {
                    R.attr.hintTextColor
                } else {
                    R.attr.colorOnPrimary
                }
                programTitle.setTextColor(context.getColorFromAttr(color))
                programTitle.text = item.programTitle
                liveTvTitle.text = item.liveTvTitle
                // An empty channel title is hidden so it takes no space.
                liveTvTitle.isVisible = item.liveTvTitle.isNotEmpty()
                // Live wins over reminder: an item with both flags shows the live icon.
                when {
                    item.isLive -> setLive()
                    item.isReminder -> setReminder()
                    else -> isLive.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun setReminder() {
        viewBinding.run {
            isLive.setImageResource(R.drawable.ic_bell_fill_small, R.color.white)
            isLive.isVisible = true
        }
    }

    private fun setLive() {
        viewBinding.run {
            isLive.run {
                // Falls back to the app accent color when no branding color is set.
                val brandColor = BrandingUtils.color
                    ?: ContextCompat.getColor(itemView.context, R.color.colorAccent)
                setImageResource(R.drawable.ic_sensors)
                ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(brandColor))
                isVisible = true
            }
        }
    }

    /**
     * Changes only the icon, with the same order as update, without rebinding the texts.
     */
    fun updateIcon(isReminder: Boolean, isLive: Boolean) {
        when {
            isLive -> setLive()
            isReminder -> setReminder()
            else -> viewBinding.isLive.visibility = View.INVISIBLE
        }
    }

}
