/*
 * Tells RecyclerView's list differ how to match and compare sport event rows, which are either
 * header or content variants of SportEventUiModel. Rows of different variants never match, so a
 * row that changes variant is removed and re-inserted rather than updated. Content rows that
 * changed get a non-null payload, so they are rebound with a payload instead of as a full change.
 */
package io.norvaza.playberry.ui.adapter.sport.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.core.utils.SportEventUiModel

class SportEventDiffUtil : DiffUtil.ItemCallback<SportEventUiModel>() {
    override fun areItemsTheSame(oldItem: SportEventUiModel, newItem: SportEventUiModel): Boolean {
        return when {
            // A header matches only when both its date timestamp and its data id are equal, so the
            // same event under two different dates counts as two separate rows.
            oldItem is SportEventUiModel.ContentHeader && newItem is SportEventUiModel.ContentHeader ->
                (oldItem.date.time == newItem.date.time && oldItem.data.id == newItem.data.id)
            oldItem is SportEventUiModel.Content && newItem is SportEventUiModel.Content ->
                oldItem.data.id == newItem.data.id
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: SportEventUiModel,
        newItem: SportEventUiModel
    ): Boolean {
        return when {
            // Headers compare only date, title and favourite flag; a change to any other data
            // field leaves a header row unrebound.
            oldItem is SportEventUiModel.ContentHeader && newItem is SportEventUiModel.ContentHeader ->
                (oldItem.date.time == newItem.date.time
                        && oldItem.data.title == newItem.data.title
                        && oldItem.data.isFavorite == newItem.data.isFavorite)
            // Only content rows also compare progressPercentage, so a progress change rebinds the
            // row in place.
            oldItem is SportEventUiModel.Content && newItem is SportEventUiModel.Content ->
                (oldItem.data.title == newItem.data.title
                        && oldItem.data.isFavorite == newItem.data.isFavorite
                        && oldItem.data.progressPercentage == newItem.data.progressPercentage)
            else -> false
        }
    }

    override fun getChangePayload(oldItem: SportEventUiModel, newItem: SportEventUiModel): Any? {
        return if (oldItem is SportEventUiModel.Content && newItem is SportEventUiModel.Content) {
            // A fresh Any() carries no data; it only makes the payload non-null, so
            // onBindViewHolder receives a non-empty payload list.
            Any()
        } else {
            // Headers use the base callback, which returns null, so they get a full change bind.
            super.getChangePayload(oldItem, newItem)
        }
    }
}
