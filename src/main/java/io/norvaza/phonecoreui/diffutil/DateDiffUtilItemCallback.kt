package io.norvaza.phonecoreui.diffutil

import androidx.recyclerview.widget.DiffUtil
import java.util.Date

/**
 * Date headers are the same item and the same content when they hold the same time.
 */
object DateDiffUtilItemCallback : DiffUtil.ItemCallback<Date>() {
    override fun areItemsTheSame(oldItem: Date, newItem: Date): Boolean = oldItem.time == newItem.time

    override fun areContentsTheSame(oldItem: Date, newItem: Date): Boolean = oldItem == newItem
}
