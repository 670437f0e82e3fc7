/*
 * Drives list diffing for sport events: rows match by id, and contents are compared by title,
 * category, date, progress and favorite flag.
 */
package io.norvaza.playberry.ui.adapter.favorite.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.SportEvent

class SportEventDiffUtil : DiffUtil.ItemCallback<SportEvent>() {

    override fun areItemsTheSame(oldItem: SportEvent, newItem: SportEvent): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SportEvent, newItem: SportEvent): Boolean {
        // Dates are compared by their millisecond value, so two null dates count as equal.
        return oldItem.title == newItem.title
                && oldItem.categoryTitle == newItem.categoryTitle
                && oldItem.date?.time == newItem.date?.time
                && oldItem.progress == newItem.progress
                && oldItem.isFavorite == newItem.isFavorite
    }

    override fun getChangePayload(oldItem: SportEvent, newItem: SportEvent): Any? {
        // Only a progress change yields a payload for an in-place rebind. Title, category, date or
        // favorite changes fall back to the default null payload, which means a full rebind.
        if (oldItem.progress != newItem.progress) return Object()

        return super.getChangePayload(oldItem, newItem)
    }
}
