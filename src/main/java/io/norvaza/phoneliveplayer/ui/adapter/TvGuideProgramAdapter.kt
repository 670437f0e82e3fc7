/*
 * Turns a list of programs into adapter items and places a date header before each program whose
 * TimeUtils date string differs from the last header's. The base header adapter receives these
 * items. It uses the two view-holder factories to inflate program rows and date headers, and the
 * two diff callbacks to compare them.
 */
package io.norvaza.phoneliveplayer.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsHeaderAdapter
import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.ProgramUi
import io.norvaza.phonecoreui.diffutil.DateDiffUtilItemCallback
import io.norvaza.phonecoreui.diffutil.ProgramDiffUtilItemCallback
import io.norvaza.phoneliveplayer.ui.viewholder.DateViewHolder
import io.norvaza.phoneliveplayer.ui.viewholder.ProgramViewHolder
import java.util.Date

class TvGuideProgramAdapter : AbsHeaderAdapter<ProgramUi, Date, ProgramViewHolder, DateViewHolder>(
        ProgramDiffUtilItemCallback<ProgramUi>(),
        DateDiffUtilItemCallback
) {

    override fun getListWithHeaders(data: List<ProgramUi>): List<AdapterItem> {
        val adapterItemList = mutableListOf<AdapterItem>()
        // Start time of the last emitted header; programs without a start time never change it.
        var lastHeaderDatePublished: Date? = null

        data.forEach { programUi: ProgramUi ->

            val headerDatePublished = programUi.startTime

            val headerDateString = TimeUtils.getDateString(headerDatePublished)
            val lastHeaderDateString = TimeUtils.getDateString(lastHeaderDatePublished)

            // For programs P1, P2 starting on day A and P3 on day B, this yields Header(A), P1,
            // P2, Header(B), P3. A program with a null start time gets no header.
            if (headerDatePublished != null && headerDateString != lastHeaderDateString) {
                adapterItemList.add(
                        AdapterItem.HeaderItem(headerDatePublished)
                )
                lastHeaderDatePublished = headerDatePublished
            }

            adapterItemList.add(
                    AdapterItem.ContentItem(programUi)
            )
        }

        // When the first program has a start time, the first item is removed, which is that
        // program's header whenever one was added. The list then opens on content, and headers
        // mark only later day changes.
        if (adapterItemList.isNotEmpty() && data.first().startTime != null) {
            adapterItemList.removeAt(0)
        }

        return adapterItemList
    }

    override fun createItemViewHolder(parent: ViewGroup): ProgramViewHolder =
            ProgramViewHolder(LayoutInflater.from(parent.context), parent)

    override fun createHeaderViewHolder(parent: ViewGroup): DateViewHolder =
            DateViewHolder(LayoutInflater.from(parent.context), parent)
}
