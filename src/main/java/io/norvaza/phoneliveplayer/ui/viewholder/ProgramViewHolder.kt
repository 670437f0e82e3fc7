/*
 * Binds a ProgramUi into a schedule row that shows its start time and title. The text is disabled
 * for ended programs, and the row shows one indicator: a brand-tinted live icon, a reminder bell,
 * or nothing. A long press sets a pressed text color before running the caller's callback. The
 * touch listener, installed again on every bind, puts back the color state list when the finger
 * lifts or the gesture is cancelled.
 */
package io.norvaza.phoneliveplayer.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isEnded
import io.norvaza.core.utils.setImageResource
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.ProgramUi
import io.norvaza.phoneliveplayer.R
import io.norvaza.phoneliveplayer.databinding.PlayerProgramItemLayoutBinding

class ProgramViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<ProgramUi>(R.layout.player_program_item_layout, inflater, parent) {

    private val binding by viewBinding(PlayerProgramItemLayoutBinding::bind)

    override fun update(item: ProgramUi) {
        binding.timeTextView.text = TimeUtils.getTimeString(item.startTime)
        binding.programTextView.text = item.programTitle
        // The enabled state is set on every bind, so a recycled row from an ended program does not
        // stay disabled.
        setEnabledForProgram(!item.isEnded())
        // Restore the normal text colors once the touch ends (after a long press changed them)
        itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.program_text_color_list
                ).also {
                    binding.programTextView.setTextColor(it)
                    binding.timeTextView.setTextColor(it)
                }
            }
            // Returning false leaves the touch unconsumed, so normal click and long-click handling
            // still runs.
            false
        }
        // An ended program shows no icon even if it is flagged live or reminder. Otherwise live
        // wins over reminder. isInvisible keeps the icon's layout space.
        if (item.isEnded()) binding.isLive.isInvisible = true
        else when {
            item.isLive -> setLive()
            item.isReminder -> setReminder()
            else -> binding.isLive.isInvisible = true
        }
    }

    override fun setOnLongClickListener(onLongClick: () -> Unit) {
        // The pressed color is applied before onLongClick runs. It stays until the touch listener
        // sees ACTION_UP or ACTION_CANCEL.
        super.setOnLongClickListener {
            setTextColorForProgram(R.color.program_text_color_pressed)
            onLongClick()
        }
    }

    private fun setEnabledForProgram(isEnabled: Boolean) = with(binding) {
        programTextView.isEnabled = isEnabled
        timeTextView.isEnabled = isEnabled
    }

    private fun setReminder() {
        binding.isLive.setImageResource(R.drawable.ic_bell_fill_small, R.color.white)
        binding.isLive.isVisible = true
    }

    private fun setLive() {
        val tintColor =
            BrandingUtils.getColor() ?: run {
                ContextCompat.getColor(itemView.context, R.color.colorAccent)
            }
        with(binding.isLive) {
            setImageResource(R.drawable.ic_sensors)
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(tintColor)
            )
            isVisible = true
        }
    }

    /**
     * Sets one solid color on both text views, which replaces their color state list until the
     * touch listener restores it.
     */
    private fun setTextColorForProgram(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(itemView.context, colorRes)
        with(binding) {
            programTextView.setTextColor(color)
            timeTextView.setTextColor(color)
        }
    }
}
