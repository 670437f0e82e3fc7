/*
 * Decides how the live TV list, made of day header rows and channel content rows, is matched and
 * updated during a RecyclerView diff. Rows of different kinds never match; headers are matched by
 * day and compared by exact timestamp, content rows are matched by channel id and compared by id
 * and title.
 */
package io.norvaza.playberry.ui.adapter.livetv.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.core.utils.LiveTvUiModel

class LiveTvUiModelDiffUtil : DiffUtil.ItemCallback<LiveTvUiModel>() {
    override fun areItemsTheSame(oldItem: LiveTvUiModel, newItem: LiveTvUiModel): Boolean {
        return when {
            oldItem is LiveTvUiModel.ContentHeader && newItem is LiveTvUiModel.ContentHeader -> {
                // Two headers for the same day count as one row even if their dates differ;
                // areContentsTheSame then checks the exact time in milliseconds, so a changed
                // timestamp rebinds the header instead of replacing it.
                oldItem.day == newItem.day
            }
            oldItem is LiveTvUiModel.Content && newItem is LiveTvUiModel.Content -> {
                oldItem.liveTv.id == newItem.liveTv.id
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: LiveTvUiModel, newItem: LiveTvUiModel): Boolean {
        return when {
            oldItem is LiveTvUiModel.ContentHeader && newItem is LiveTvUiModel.ContentHeader -> {
                oldItem.date.time == newItem.date.time
            }
            oldItem is LiveTvUiModel.Content && newItem is LiveTvUiModel.Content -> {
                // Only id and title are compared, so a change to any other field of liveTv will
                // not rebind the row.
                oldItem.liveTv.id == newItem.liveTv.id &&
                        oldItem.liveTv.title == newItem.liveTv.title
            }
            else -> {
                false
            }
        }
    }

    override fun getChangePayload(
        oldItem: LiveTvUiModel,
        newItem: LiveTvUiModel
    ): Any? {
        return when {
            // A non-null payload lets RecyclerView rebind the existing header holder in place
            // instead of animating a swap between two holders.
            oldItem is LiveTvUiModel.ContentHeader && newItem is LiveTvUiModel.ContentHeader -> {
                // Headers always get a non-null payload.
                Any()
            }
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
