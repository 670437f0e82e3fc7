/*
 * Builds a vertical layout: a horizontal header row holding a corner view and the header list,
 * then the rows list, where each row holder puts the row's left view before its own horizontal
 * cell list. The header and each bound row are registered in syncables. When one reports a
 * sideways scroll, its dx is added to the shared offsetX and applied to every other registered
 * list. A row bound later is reset and then moved to offsetX. updateData rebinds only the adapters
 * already set through the two setters.
 */
package io.norvaza.tablerecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.tablerecyclerview.utils.ITableCornerViewProvider
import io.norvaza.tablerecyclerview.utils.ITableHeaderItemAdapter
import io.norvaza.tablerecyclerview.utils.ITableItemAdapter
import io.norvaza.tablerecyclerview.utils.ITableRowsAdapter
import io.norvaza.tablerecyclerview.utils.ScrollSyncUtils
import io.norvaza.tablerecyclerview.utils.ScrollSyncUtils.ISyncable
import io.norvaza.tablerecyclerview.viewholder.AbsRowViewHolder

/**
 * A table: a header row (corner view, then header cells) above a vertical list of rows, each row
 * a fixed left view and a horizontal list of cells. The header and every row scroll sideways
 * together.
 */
class TableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val headerRow = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val headerRecyclerView = RecyclerView(context)
    private val rowsRecyclerView = RecyclerView(context)
    /**
     * Holds the header plus each row holder currently bound; holders leave on recycling, so rows
     * that are not shown are not scrolled.
     */
    private val syncables = mutableListOf<ISyncable>()
    /**
     * Sum of every dx reported by a list the user moved: the header scrolled 40 and then a row
     * scrolled -10 gives 30.
     */
    private var offsetX = 0
    /**
     * True while the table moves lists itself. RecyclerView.scrollBy reports onScrolled at once,
     * and this flag keeps those echoes from being added to offsetX or spread again.
     */
    private var syncing = false
    private var rowIds = 0
    private var onRowFocused: () -> Unit = {}
    private var headerAdapter: RecyclerView.Adapter<*>? = null
    private var rowsAdapter: RecyclerView.Adapter<*>? = null

    init {
        orientation = VERTICAL
        headerRecyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        headerRecyclerView.itemAnimator = null
        // Zero width with weight 1 gives the header list whatever width the corner view leaves.
        headerRow.addView(headerRecyclerView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(headerRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rowsRecyclerView.layoutManager = LinearLayoutManager(context)
        rowsRecyclerView.itemAnimator = null
        rowsRecyclerView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onRowFocused() }
        addView(rowsRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val header = HeaderSyncable()
        // Hooks the header's scroll and touch events to the syncable, which then updates its dx
        // and dy; register then sets the listener that spreads them.
        ScrollSyncUtils.init(header, headerRecyclerView)
        register(header)
    }

    /**
     * Called when focus reaches the rows themselves rather than a cell.
     */
    fun setOnRowFocused(listener: () -> Unit) {
        onRowFocused = listener
    }

    fun <H : RecyclerView.ViewHolder, C : RecyclerView.ViewHolder> setHeaderAdapter(
        headerItemAdapter: ITableHeaderItemAdapter<H>,
        cornerViewProvider: ITableCornerViewProvider<C>
    ) {
        // With a corner already present the row has two children, the corner at index 0. On the
        // first call only the header list is there, so nothing is removed.
        if (headerRow.childCount > 1) headerRow.removeViewAt(0)
        headerRow.addView(cornerViewProvider.getCornerView(headerRow).itemView, 0)
        headerAdapter = HeaderAdapter(headerItemAdapter).also { headerRecyclerView.adapter = it }
    }

    fun <L : RecyclerView.ViewHolder, I : RecyclerView.ViewHolder> setItemAdapter(
        tableRowsAdapter: ITableRowsAdapter<L>,
        tableItemAdapter: ITableItemAdapter<I>
    ) {
        rowsAdapter = RowsAdapter(tableRowsAdapter, tableItemAdapter).also { rowsRecyclerView.adapter = it }
    }

    /**
     * Rebinds the header and every row.
     */
    fun updateData() {
        headerAdapter?.notifyDataSetChanged()
        rowsAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebinds only the left view of one row; cells and scroll position stay.
     */
    fun updateLeftHolder(position: Int) {
        // Negative positions such as RecyclerView.NO_POSITION are ignored; the payload sends
        // onBindViewHolder to its left-view-only branch.
        if (position >= 0) rowsAdapter?.notifyItemChanged(position, PAYLOAD_LEFT_VIEW)
    }

    private fun register(syncable: ISyncable) {
        // Only sideways moves count, and nothing is counted while the table is scrolling lists
        // itself.
        syncable.scrollListener = { source, dx, _ ->
            if (!syncing && dx != 0) {
                offsetX += dx
                syncOthers(source, dx)
            }
        }
        syncables.add(syncable)
    }

    private fun syncOthers(source: ISyncable, dx: Int) {
        syncing = true
        try {
            syncables.forEach { if (it !== source) it.scrollBy(dx, 0) }
        } finally {
            syncing = false
        }
    }

    /**
     * Moves a freshly bound row to the table's offset once its cells are laid out.
     */
    private fun align(row: RowViewHolder<*, *>, tries: Int = 3) {
        // Posting defers the alignment until after the current layout pass, when the row's cells
        // may be laid out.
        row.itemView.post {
            // If the row has cells but none are laid out yet, it tries again on a later post. The
            // default of 3 allows up to four posts, and the last one aligns regardless.
            if (row.recyclerView.childCount == 0 && row.itemAdapter.itemCount > 0 && tries > 0) {
                align(row, tries - 1)
                return@post
            }
            syncing = true
            try {
                // Scrolls by the gap between the table offset and the row's own: with offsetX 120
                // and row.dx 0, the row scrolls 120.
                row.scrollBy(offsetX - row.dx, 0)
            } finally {
                syncing = false
            }
        }
    }

    private inner class HeaderSyncable : ISyncable {
        override var scrollListener: (ISyncable, Int, Int) -> Unit = { _, _, _ -> }
        override var scrollStateListener: (ISyncable, Int) -> Unit = { _, _ -> }
        override var touchListener: (ISyncable, MotionEvent) -> Boolean = { _, _ -> false }
        override var dx: Int = 0
        override var dy: Int = 0
        override fun scrollBy(dx: Int, dy: Int) = headerRecyclerView.scrollBy(dx, dy)
        override fun scrollTo(x: Int, y: Int) = headerRecyclerView.scrollTo(x, y)
        override fun resetScroll() {
            dx = 0
            dy = 0
            (headerRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }

    private class HeaderAdapter<VH : RecyclerView.ViewHolder>(
        private val adapter: ITableHeaderItemAdapter<VH>
    ) : RecyclerView.Adapter<VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = adapter.onCreateHeader(parent, viewType)
        override fun getItemCount(): Int = adapter.getHeaderItemCount()
        override fun onBindViewHolder(holder: VH, position: Int) = adapter.onBindHeader(holder, position)
    }

    private class RowItemAdapter<VH : RecyclerView.ViewHolder>(
        private val adapter: ITableItemAdapter<VH>
    ) : RecyclerView.Adapter<VH>() {
        /**
         * The table row these cells belong to. RowsAdapter sets it before each rebind, because a
         * holder is reused for other rows.
         */
        var row = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            adapter.onCreateRowItemViewHolder(parent, viewType)
        override fun getItemCount(): Int = adapter.getRowItemCount(row)
        override fun onBindViewHolder(holder: VH, position: Int) = adapter.onBindRowItemViewHolder(holder, row, position)
    }

    private inner class RowViewHolder<L : RecyclerView.ViewHolder, I : RecyclerView.ViewHolder>(
        inflater: LayoutInflater,
        parent: ViewGroup,
        id: Int,
        rowsAdapter: ITableRowsAdapter<L>,
        itemAdapter: ITableItemAdapter<I>
    ) : AbsRowViewHolder(inflater, parent, id) {
        /**
         * The inflated row layout must contain a view with this id; the cells go into it.
         */
        val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_recycle_view)
        val itemAdapter = RowItemAdapter(itemAdapter)
        /**
         * Created with the row view as parent, then inserted at index 0 so it comes before the
         * cell list.
         */
        val left: L = rowsAdapter.getLeftView(itemView as ViewGroup)

        init {
            (itemView as ViewGroup).addView(left.itemView, 0)
            left.itemView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onRowFocused() }
            recyclerView.adapter = this.itemAdapter
            register(this)
        }
    }

    private inner class RowsAdapter<L : RecyclerView.ViewHolder, I : RecyclerView.ViewHolder>(
        private val rows: ITableRowsAdapter<L>,
        private val items: ITableItemAdapter<I>
    ) : RecyclerView.Adapter<RowViewHolder<L, I>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder<L, I> =
            RowViewHolder(LayoutInflater.from(parent.context), parent, rowIds++, rows, items)

        override fun getItemCount(): Int = rows.getRowCount()

        override fun onBindViewHolder(holder: RowViewHolder<L, I>, position: Int) {
            // A holder recycled earlier was removed from syncables, so it is registered again
            // here; the check stops a holder from being added twice.
            if (holder !in syncables) register(holder)
            rows.onLeftViewUpdated(holder.left, position)
            // The row index is set before notifyDataSetChanged, so counts and binds use the new
            // row.
            holder.itemAdapter.row = position
            holder.itemAdapter.notifyDataSetChanged()
            holder.resetScroll()
            align(holder)
        }

        override fun onBindViewHolder(holder: RowViewHolder<L, I>, position: Int, payloads: MutableList<Any>) {
            // The cell list is kept only when every payload is the left-view marker; an empty list
            // or any other payload does a full bind.
            if (payloads.isNotEmpty() && payloads.all { it == PAYLOAD_LEFT_VIEW }) {
                rows.onLeftViewUpdated(holder.left, position)
            } else {
                onBindViewHolder(holder, position)
            }
        }

        override fun onViewRecycled(holder: RowViewHolder<L, I>) {
            syncables.remove(holder)
        }
    }

    companion object {
        private const val PAYLOAD_LEFT_VIEW = "left_view"
    }
}
