package io.norvaza.phonecoreui.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.interfaces.ProgramInfoUiHolder

/**
 * Programs are matched by id. When only the reminder or live flag changed, the change is handed
 * on as [ReminderItemPayloads.UpdateIcon], so the row redraws just its icon.
 */
class ProgramDiffUtilItemCallback<T : ProgramInfoUiHolder> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        sameProgram(oldItem, newItem) &&
            oldItem.isReminder == newItem.isReminder &&
            oldItem.isLive == newItem.isLive

    override fun getChangePayload(oldItem: T, newItem: T): Any? =
        if (sameProgram(oldItem, newItem)) {
            ReminderItemPayloads.UpdateIcon(newItem.isReminder, newItem.isLive)
        } else {
            null
        }

    private fun sameProgram(oldItem: T, newItem: T) =
        oldItem.startTime == newItem.startTime &&
            oldItem.stopTime == newItem.stopTime &&
            oldItem.liveTvTitle == newItem.liveTvTitle &&
            oldItem.programTitle == newItem.programTitle &&
            oldItem.programDescription == newItem.programDescription &&
            oldItem.imageUrl == newItem.imageUrl
}
