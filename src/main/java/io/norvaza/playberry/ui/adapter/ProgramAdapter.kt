/*
 * Shows programs in a RecyclerView grouped under date headers, with a ProgramItemViewHolder per
 * program and a DateHeaderViewHolder per day. getListWithHeaders turns the flat program list into
 * header and content items. onBindViewHolder either does a full bind through the base adapter or
 * applies icon-update payloads to rows already on screen.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsHeaderAdapter
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.interfaces.ProgramInfoUiHolder
import io.norvaza.phonecoreui.diffutil.DateDiffUtilItemCallback
import io.norvaza.phonecoreui.diffutil.ProgramDiffUtilItemCallback
import io.norvaza.phonecoreui.diffutil.ReminderItemPayloads
import io.norvaza.playberry.ui.viewholder.DateHeaderViewHolder
import io.norvaza.playberry.ui.viewholder.ProgramItemViewHolder

import java.util.Date

class ProgramAdapter<T : ProgramInfoUiHolder> : AbsHeaderAdapter<T, Date, ProgramItemViewHolder<T>, DateHeaderViewHolder>(
    ProgramDiffUtilItemCallback(),
    DateDiffUtilItemCallback
) {

    override fun createItemViewHolder(parent: ViewGroup): ProgramItemViewHolder<T> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ProgramItemViewHolder(layoutInflater, parent)
    }

    override fun createHeaderViewHolder(parent: ViewGroup): DateHeaderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return DateHeaderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: AbsSimpleAdapter.ViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means the row needs a full bind, while a non-empty one lets it be
        // refreshed in place.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                // Only UpdateIcon payloads are acted on, and header rows are skipped because they
                // are not ProgramItemViewHolder instances.
                when (it) {
                    is ReminderItemPayloads.UpdateIcon -> {
                        if (holder is ProgramItemViewHolder) {
                            updateItemViewHolder(holder, position) {
                                holder.updateIcon(it.isReminder, it.isLive)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reattaches the click and long-click handlers to the program found in currentList at this
     * position, then runs the payload action; for a header row nothing happens, not even the
     * action.
     */
    private fun updateItemViewHolder(holder: AbsSimpleAdapter.ViewHolder<*>, position: Int, payloadAction: () -> Unit) {
        ((currentList[position] as? AdapterItem.ContentItem<*>)?.data as? T)?.also {
            holder.itemView.setOnClickListener { _ ->
                onClick.invoke(it)
            }
            holder.itemView.setOnLongClickListener { _ ->
                onLongClick.invoke(it)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
            payloadAction.invoke()
        }
    }

    // Inserts a date header before the first program of each new day.
    override fun getListWithHeaders(data: List<T>): List<AdapterItem> {
        val list = mutableListOf<AdapterItem>()
        var lastHeader: Date? = null

        data.forEach {
            val itemHeader = it.startTime
            val itemHeaderDateString = TimeUtils.getDateString(itemHeader)
            // Only date strings are compared, and only against the last header, so programs on one
            // day share a header and a null startTime adds none. Example: Mon 10:00, Mon 22:00 and
            // Tue 01:00 give [Header(Mon 10:00), P1, P2, Header(Tue 01:00), P3].
            if (itemHeader != null && itemHeaderDateString != TimeUtils.getDateString(lastHeader)) {
                list.add(AdapterItem.HeaderItem(itemHeader))
                lastHeader = itemHeader
            }
            list.add(AdapterItem.ContentItem(it))
        }

        return list
    }
}
