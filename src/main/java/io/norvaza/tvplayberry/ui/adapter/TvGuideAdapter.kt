/*
 * Lays out an electronic programme guide as a table: one row per channel from dataList, with its
 * programs as the row's cells, time-slot headers across the top and a corner cell. update pads
 * each channel's programs with untitled filler entries so that each row starts at the first header
 * time. It then drops entries that end before that time and stores the channels sorted by title.
 * Cell and header widths come from timeWidthUtils, measured against headerDateList and scaled by
 * tvGuideSize. Focus and selection are tracked through selectorUtils and focusedView, and the
 * callbacks report clicks, long clicks and the selected program to the owner.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.norvaza.core.utils.SelectorUtils
import io.norvaza.core.utils.TimeWidthUtils
import io.norvaza.core.utils.getElder
import io.norvaza.core.utils.notNull
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tablerecyclerview.utils.ITableCornerViewProvider
import io.norvaza.tablerecyclerview.utils.ITableHeaderItemAdapter
import io.norvaza.tablerecyclerview.utils.ITableItemAdapter
import io.norvaza.tablerecyclerview.utils.ITableRowsAdapter
import io.norvaza.tvplayberry.ui.viewholder.tvguide.TvGuideCornerViewHolder
import io.norvaza.tvplayberry.ui.viewholder.tvguide.TvGuideItemViewHolder
import io.norvaza.tvplayberry.ui.viewholder.tvguide.TvGuideLeftHeaderViewHolder
import io.norvaza.tvplayberry.ui.viewholder.tvguide.TvGuideTopHeaderViewHolder
import java.util.Date

class TvGuideAdapter : ITableRowsAdapter<TvGuideLeftHeaderViewHolder>,
    ITableItemAdapter<TvGuideItemViewHolder>,
    ITableCornerViewProvider<TvGuideCornerViewHolder>,
    ITableHeaderItemAdapter<TvGuideTopHeaderViewHolder> {
    /**
     * Only used to highlight its row's left header when isAutoplay is false; a null or absent
     * channel gives index -1, so no row is highlighted.
     */
    var currentLiveTv: LiveTv? = null
    /**
     * Indexed by row number in every bind and click callback, so replacing its contents changes
     * which channel an already bound listener reports.
     */
    internal val dataList = mutableListOf<LiveTv>()

    var onBackClickListener: () -> Unit = {}
    var onProgramClick: (liveTv: LiveTv) -> Unit = {}
    var onProgramLongClick: (liveTv: LiveTv) -> Unit = {}
    /**
     * Holder treated as the guide's current cell; checkDeselect tests its focus to decide whether
     * the selection should be cleared.
     */
    var focusedView: TvGuideItemViewHolder? = null
    internal val selectorUtils = SelectorUtils()
    private val timeWidthUtils = TimeWidthUtils(DEFAULT_PIXEL_DISTANCE, DEFAULT_TIME_DISTANCE)
    /**
     * Built once from the construction time; update pads programs against this list, so updateTime
     * must run before update for the filler entries to match new headers.
     */
    private var headerDateList = timeWidthUtils.createDiscreteTimeList(Date(), TIME_SECTION_COUNT)
    var onProgramSelected: (liveTv: LiveTv, program: LiveTv.Program) -> Unit = { _, _ -> }
    var tvGuideSize = TvGuideFontSize.SMALL
    var nextTopFocusView: View? = null

    var isAutoplay = true

    val data: List<LiveTv>
        get() = dataList

    override fun getRowCount(): Int = dataList.size

    override fun getLeftView(parent: ViewGroup): TvGuideLeftHeaderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TvGuideLeftHeaderViewHolder(layoutInflater, parent)
    }

    override fun onLeftViewUpdated(holder: TvGuideLeftHeaderViewHolder, rowNumber: Int) {
        // indexOf compares against currentLiveTv, so with duplicate equal channels only the first
        // matching row is highlighted.
        if (!isAutoplay) holder.changeBackground(dataList.indexOf(currentLiveTv) == rowNumber)
        selectorUtils.bindLeftHeader(holder, rowNumber)
        val liveTv = dataList.getOrNull(rowNumber)
        holder.setImage(liveTv?.imageUrl)
        holder.setText(liveTv?.title.orEmpty())
        holder.starVisibility = liveTv?.isFavorite ?: false
        when (tvGuideSize) {
            TvGuideFontSize.SMALL -> {}
            TvGuideFontSize.MEDIUM -> {
                holder.mediumText()
            }
            TvGuideFontSize.LARGE -> {
                holder.enlargeText()
            }
        }
    }

    override fun onCreateRowItemViewHolder(parent: ViewGroup, viewType: Int): TvGuideItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TvGuideItemViewHolder(layoutInflater, parent, ONE_HOUR_PIXEL_DISTANCE)
    }

    override fun getRowItemCount(rowNumber: Int): Int
        = dataList.getOrNull(rowNumber)?.programs?.size.orZero()


    override fun onBindRowItemViewHolder(holder: TvGuideItemViewHolder, row: Int, column: Int) {
        // Falls back to the first cell as the focus target whenever no tracked view currently
        // holds focus, including when focusedView is null.
        if (row == 0 && column == 0 && focusedView?.isFocused() != true) {
            focusedView = holder
        }

        // A selected row with no selected column means the row's first cell becomes the focus
        // target.
        if (row == selectorUtils.selectedRow && column == 0
            && selectorUtils.selectedColumn == null
        ) {
            focusedView = holder
        }

        dataList.getOrNull(row)?.programs?.getOrNull(column)?.let { program ->
            val start = program.start.getElder(headerDateList[0])
            val stop = program.stop.getElder(headerDateList[0])
            val title = program.title
            val width = when(tvGuideSize) {
                TvGuideFontSize.SMALL -> timeWidthUtils.getWidth(start, stop)
                // Width is scaled per font size with the same rule as the headers; a base width of
                // 300 becomes 450 for MEDIUM after truncation and 600 for LARGE.
                TvGuideFontSize.MEDIUM -> (timeWidthUtils.getWidth(start, stop) * MEDIUM_SPACE_MULTIPLIER).toInt()
                TvGuideFontSize.LARGE -> timeWidthUtils.getWidth(start, stop) * LARGE_SPACE_MULTIPLIER
            }
            // Only cells in the first row receive nextTopFocusView; the others get null.
            val topFocusView = if (row == 0) nextTopFocusView else null
            holder.update(title, width, 4, topFocusView, column == 0)
            holder.onBackClickListener = { onBackClickListener() }
            // The listeners look the channel up by row when they fire rather than capturing it, so
            // they report whatever channel sits at that row at click time.
            holder.onClickListener = {
                dataList.getOrNull(row)?.let { onProgramClick(it) }
            }
            holder.onLongClickListener = {
                dataList.getOrNull(row)?.let { onProgramLongClick(it) }
            }
            // On focus gain the cell is recorded in selectorUtils and the program is reported
            // through onProgramSelected; focusedView is updated on both gain and loss.
            holder.onFocusListener = { focused ->
                holder.isSelected = focused
                if (focused) selectorUtils.select(holder, row, column)
                dataList.getOrNull(row)?.let { liveTv ->
                    liveTv.programs.getOrNull(column)?.let { onProgramSelected(liveTv, it) }
                }
                this.focusedView = holder
            }
        }
        // Asking for focus only when bindItem reports this cell and it is not already focused
        // restores focus to the selected cell after it is recycled, without repeating a focus
        // request.
        if (selectorUtils.bindItem(holder, row, column) && !holder.isFocused()) {
            holder.requestFocus()
        }
        when (tvGuideSize) {
            TvGuideFontSize.SMALL -> {}
            TvGuideFontSize.MEDIUM -> holder.mediumText()
            TvGuideFontSize.LARGE -> holder.enlargeText()
        }
    }

    /**
     * One fewer than the number of dates, because each header cell spans from
     * headerDateList[column] to headerDateList[column + 1].
     */
    override fun getHeaderItemCount(): Int = headerDateList.size - 1

    override fun onCreateHeader(parent: ViewGroup, viewType: Int): TvGuideTopHeaderViewHolder
        = TvGuideTopHeaderViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindHeader(holder: TvGuideTopHeaderViewHolder, column: Int) {
        val width = when(tvGuideSize) {
            TvGuideFontSize.SMALL -> timeWidthUtils.getWidth(headerDateList[column], headerDateList[column + 1])
            TvGuideFontSize.MEDIUM ->
                (timeWidthUtils.getWidth(headerDateList[column], headerDateList[column + 1])
                        * MEDIUM_SPACE_MULTIPLIER).toInt()
            TvGuideFontSize.LARGE ->
                timeWidthUtils.getWidth(headerDateList[column], headerDateList[column + 1]) * LARGE_SPACE_MULTIPLIER
        }
        holder.setWidth(width)
        holder.setDate(headerDateList[column])
        when(tvGuideSize) {
            TvGuideFontSize.SMALL -> {}
            TvGuideFontSize.MEDIUM -> holder.mediumText()
            TvGuideFontSize.LARGE -> holder.enlargeText()
        }
    }

    override fun getCornerView(parent: ViewGroup): TvGuideCornerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cornerViewHolder = TvGuideCornerViewHolder(layoutInflater, parent)
        when (tvGuideSize) {
            TvGuideFontSize.SMALL -> {}
            TvGuideFontSize.MEDIUM -> cornerViewHolder.mediumText()
            TvGuideFontSize.LARGE -> cornerViewHolder.enlargeText()
        }
        return cornerViewHolder
    }

    /**
     * map with apply returns the same channel objects, so their program lists are rewritten in
     * place and those same objects are then stored in dataList.
     */
    fun update(data: List<LiveTv>) {
        data
            .map { currentLiveTv ->
                currentLiveTv.apply {
                    val list = this.programs.filterNotNull().toMutableList()
                    // A channel with no non-null programs gets one filler spanning the whole
                    // header range, so list.first() and list.last() below always exist.
                    if (list.isEmpty()) {
                        list.add(
                            LiveTv.Program(
                                title = null, description = null,
                                start = headerDateList.first(),
                                stop = headerDateList.last()
                            )
                        )
                    }
                    // The leading filler runs from the header start to the first program's start.
                    // If the first program starts at or before that start, the filler's stop is
                    // not after the header start and the filter below drops it.
                    list.add(
                        0, LiveTv.Program(
                            title = null, description = null,
                            start = headerDateList.first(),
                            stop = list.first().start
                        )
                    )
                    // The trailing filler runs from the last entry's stop to the last header date.
                    list.add(
                        LiveTv.Program(
                            title = null, description = null,
                            start = list.last().stop,
                            stop = headerDateList.last()
                        )
                    )
                    // Drops entries with a null start or stop and any entry ending at or before
                    // the first header date. For example, with headers from 10:00, a program
                    // ending at 9:30 is removed and one running 9:30–10:30 is kept.
                    list.filter { it.start.notNull() && it.stop.notNull() }
                        .filter { it.stop!! > headerDateList[0] }
                        .run { programs.setAll(this) }
                }
            }
            .sortedBy { it.title }
            .let { dataList.setAll(it) }
    }

    /**
     * Does not rebind or re-pad; update has to be called again for programs to follow the new
     * header range.
     */
    fun updateTime(startTime: Date = Date()) {
        headerDateList = timeWidthUtils.createDiscreteTimeList(startTime, TIME_SECTION_COUNT)
    }

    /**
     * Returns null when the row, channel, column or program is missing, and Unit once
     * onProgramSelected has been called, so callers can test the result with ?:.
     */
    fun updateMetadata(): Unit? {
        val row = selectorUtils.selectedRow ?: return null
        val selectedTv = dataList.getOrNull(row) ?: return null
        val column = selectorUtils.selectedColumn ?: return null
        val selectedProgram = selectedTv.programs.getOrNull(column) ?: return null
        onProgramSelected(selectedTv, selectedProgram)
        return Unit
    }

    /**
     * Returns true, after clearing the selection, when the tracked view is null or not focused.
     */
    fun checkDeselect(): Boolean {
        if (focusedView?.isFocused() != true) {
            selectorUtils.unselect()
        }
        return (focusedView?.isFocused() != true)
    }

    // Splits the range into empty five-hour programs
    private fun getEmptyProgramList(startTime: Date, finishTime: Date): List<LiveTv.Program> {
        val list = mutableListOf<LiveTv.Program>()
        // Steps by 18,000,000 ms (five hours), and the last chunk is clipped to finishTime. A
        // 12-hour range gives 0–5, 5–10 and 10–12 hours, and a range whose start is not before its
        // finish gives an empty list.
        for (time in startTime.time until finishTime.time step 5 * 60 * 60 * 1000L) {
            list.add(
                LiveTv.Program(
                    title = null, description = null,
                    start = Date(time),
                    stop = Date(minOf(time + 5 * 60 * 60 * 1000L, finishTime.time))
                )
            )
        }
        return list
    }

    companion object {
        private const val LARGE_SPACE_MULTIPLIER = 2
        private const val MEDIUM_SPACE_MULTIPLIER = 1.5

        /**
         * Equal to DEFAULT_PIXEL_DISTANCE per DEFAULT_TIME_DISTANCE: 300 px per 30 minutes is 600
         * px per hour.
         */
        const val ONE_HOUR_PIXEL_DISTANCE = 600
        const val TEN_HOURS_PIXEL_DISTANCE = ONE_HOUR_PIXEL_DISTANCE * 10

        private const val DEFAULT_PIXEL_DISTANCE = 300
        private const val TIME_SECTION_COUNT = 100
        /**
         * 30 minutes in milliseconds, 1,800,000, paired with DEFAULT_PIXEL_DISTANCE in
         * timeWidthUtils.
         */
        private const val DEFAULT_TIME_DISTANCE = 30 * 60 * 1000L
    }

    }
