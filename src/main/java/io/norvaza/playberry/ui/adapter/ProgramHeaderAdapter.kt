/*
 * Shows paged live TV programs with date header rows mixed in, turning each loaded page into
 * header and content items for the paging base class. Each program row's click callback also
 * carries a trial lock state found from its position. The isSticky flag decides whether headers
 * repeat at each change of day or appear only once at the top.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.adapter.PagingHeaderAdapter
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.viewholder.LiveHeaderViewHolder
import io.norvaza.playberry.ui.viewholder.PagingProgramItemViewHolder
import java.util.Calendar
import java.util.Date

class ProgramHeaderAdapter(
    positionalDataSource: PositionalDataSource<LiveTv>,
    limit: Int = 30,
    private val isSticky: Boolean = true,
    val trialAccessType: Int? = null
) : PagingHeaderAdapter<LiveTv, Date, PagingProgramItemViewHolder, LiveHeaderViewHolder>(positionalDataSource, limit),
    IPhonePagingAdapter<LiveTv>, StickyHeaderHandler {

    override var onItemClick: (data: LiveTv, isLocked: Boolean) -> Unit = { _, _ -> }
    override var onItemLongClick: (data: LiveTv) -> Unit = {}

    override fun createItemViewHolder(parent: ViewGroup): PagingProgramItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PagingProgramItemViewHolder(inflater, parent)
    }

    override fun onBindItemViewHolder(holder: PagingProgramItemViewHolder, position: Int, data: LiveTv) {
        super.onBindItemViewHolder(holder, position, data)
        // Lock state is worked out at bind time and captured in the click lambda, so a click
        // reports the state the row was bound with.
        val isLocked = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
        holder.setOnClickListener {
            onItemClick.invoke(data, isLocked)
        }
        holder.setOnLongClickListener {
            onItemLongClick.invoke(data)
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup): LiveHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LiveHeaderViewHolder(inflater, parent)
    }

    /**
     * Creates list with header items
     */
    override fun getListWithHeaders(data: List<LiveTv>): List<AdapterItem> {
        val listWithHeader = mutableListOf<AdapterItem>()
        // Once headerData is set no further headers are added, and only the non-sticky path sets
        // it.
        var headerData: Date? = null
        var currentDate: Date? = null
        for (programData in data) {
            // A program with no current start time is grouped under the moment the list is built.
            val date = programData.now?.start ?: Calendar.getInstance().time
            val newDate = TimeUtils.getDateString(date)
            // Days are compared as formatted date strings, so programs on the same day share one
            // header. Example with days A, A, B: sticky gives header A, A1, A2, header B, B1;
            // non-sticky gives header A, A1, A2, B1.
            if (date != null && headerData == null &&
                (newDate != TimeUtils.getDateString(currentDate) || listWithHeader.isEmpty())
            ) {
                listWithHeader.add(AdapterItem.HeaderItem(date))
                if (!isSticky) {
                    currentDate = date
                    headerData = currentDate
                } else {
                    currentDate = date
                }
            }
            listWithHeader.add(AdapterItem.ContentItem(programData))
        }
        return listWithHeader
    }
}
