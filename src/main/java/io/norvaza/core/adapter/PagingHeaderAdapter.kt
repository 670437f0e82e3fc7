/*
 * Shows items from a PositionalDataSource in a RecyclerView, split into sections of limit items
 * and mixed with header rows built by the subclass. Loading starts with section 0 on attach and
 * continues as item rows bind, each requested section being marked in loadedList so it is fetched
 * once until invalidate resets the marks. Loaded items land in dataMap keyed by absolute offset,
 * and every result posts updateData to the main thread. updateData filters and sorts that map into
 * dataList through getListWithHeaders. update and remove edit dataList in place and notify single
 * rows.
 */
package io.norvaza.core.adapter

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.paging.PositionalDataSource
import androidx.paging.PositionalDataSource.LoadRangeCallback
import androidx.paging.PositionalDataSource.LoadRangeParams
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.adapter.AdapterItem.ContentItem
import io.norvaza.core.adapter.AdapterItem.HeaderItem
import io.norvaza.core.utils.CheckedList
import io.norvaza.core.utils.runSynchronized
import io.norvaza.core.utils.setAll

abstract class PagingHeaderAdapter<Item : Any, Header : Any, ItemVH : PagingAdapter.ViewHolder<Item>, HeaderVH : PagingAdapter.ViewHolder<Header>>(
    private val positionalDataSource: PositionalDataSource<Item>,
    private val limit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IPagingAdapter<Item>, StickyHeaderHandler {

    /**
     * Load results are posted through this main-looper handler, so adapter changes run on the main
     * thread whatever thread the load callback uses.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Marks which section numbers have already been requested; both invalidate methods clear it.
     */
    private val loadedList = CheckedList()
    /**
     * Loaded items keyed by absolute position in the source (offset plus index in the page), so
     * pages can arrive in any order.
     */
    private val dataMap = mutableMapOf<Int, Item>()

    var onClick: (Item) -> Unit = {}
    var onLongClick: (Item) -> Unit = {}

    /**
     * Rows actually shown, headers and items together; rebuilt from dataMap by invalidateDataList.
     */
    val dataList = mutableListOf<AdapterItem>()

    override var onDataLoaded: ((List<Item>) -> Unit)? = null
    override var filterFunction: (Item) -> Boolean = { true }

    override fun getAdapterData(): List<*> = dataList

    override fun getItemCount(): Int = dataList.size

    /**
     * The ViewType ordinal serves as the view type id and is mapped back in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].viewType.ordinal

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadSection(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingAdapter.ViewHolder<*> {
        return when (ViewType.values()[viewType]) {
            ViewType.ITEM -> createItemViewHolder(parent)
            ViewType.HEADER -> createHeaderViewHolder(parent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterItem = dataList[position]

        when (adapterItem.viewType) {
            ViewType.ITEM -> {
                adapterItem as ContentItem<Item>
                onBindItemViewHolder(holder as ItemVH, position, adapterItem.data)
            }
            ViewType.HEADER -> {
                adapterItem as HeaderItem<Header>
                onBindHeaderViewHolder(holder as HeaderVH, position, adapterItem.data)
            }
        }
    }

    @CallSuper
    open fun onBindItemViewHolder(holder: ItemVH, position: Int, data: Item) {
        // Binding drives paging, so reaching this row may request more sections.
        tryLoadSectionAroundPosition(position)

        holder.apply {
            update(data)
            placeholder()
            setOnClickListener { onClick(data) }
            setOnLongClickListener { onLongClick(data) }
        }
    }

    @CallSuper
    open fun onBindHeaderViewHolder(holder: HeaderVH, position: Int, data: Header) {
        holder.apply {
            update(data)
            placeholder()
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup): ItemVH

    abstract fun createHeaderViewHolder(parent: ViewGroup): HeaderVH

    abstract fun getListWithHeaders(data: List<Item>): List<AdapterItem>

    @CallSuper
    protected open fun load(limit: Int, offset: Int, callback: (List<Item>) -> Unit) {
        positionalDataSource.loadRange(LoadRangeParams(offset, limit), object : LoadRangeCallback<Item>() {
            override fun onResult(data: List<Item>) = callback(data)
        })
    }

    @CallSuper
    protected open fun updateData() {
        invalidateDataList()
        notifyDataSetChanged()
    }

    // Every third bound position, make sure the current section and its neighbours are requested
    private fun tryLoadSectionAroundPosition(position: Int) {
        // With limit 20, position 2 asks for sections -1 (ignored), 0 and 1, and position 41 asks
        // for 1, 2 and 3; the position counts header rows too.
        if ((position + 1) % 3 == 0) {
            loadSection(position / limit - 1)
            loadSection(position / limit)
            loadSection(position / limit + 1)
        }
    }

    @Synchronized
    private fun loadSection(section: Int) {
        if (section < 0) {
            return
        }
        val offset = section * limit
        // The mark is set before the request, so binds during an unfinished load do not request
        // the same section again.
        if (loadedList.isChecked(section).not()) {
            loadedList.setChecked(section, true)
            load(limit, offset) {
                // Page index 0 of section 2 with limit 20 is stored at key 40.
                dataMap.runSynchronized { it.forEachIndexed { index, data -> dataMap[index + offset] = data } }
                handler.post { updateData() }
            }
        }
    }

    protected fun invalidateDataList() {
        // The map is copied under its lock, then only items passing filterFunction are kept, in
        // key order.
        val dataList = dataMap.runSynchronized { this.toList() }
            .filter { filterFunction(it.second) }
            .sortedBy { it.first }
            .map { it.second }

        this.dataList.setAll(getListWithHeaders(dataList))

        // Listeners get the filtered items without header rows.
        onDataLoaded?.invoke(dataList)
    }

    override fun invalidate() {
        // Only the marks are cleared; dataMap keeps its items, and sections are fetched again as
        // rows rebind.
        loadedList.reset()
        notifyDataSetChanged()
    }

    fun invalidate(item: Item) {
        loadedList.reset()
        notifyItemChanged(dataList.indexOf(ContentItem(item)), Unit)
    }

    override fun update(item: Item) {
        dataList.runSynchronized {
            val adapterItem = ContentItem(item)
            val position = indexOf(adapterItem)
            if (position >= 0) {
                // The change is made on a copy, which is then written back with setAll.
                val listCopy = toMutableList()
                listCopy[position] = adapterItem
                setAll(listCopy)
                notifyItemChanged(position)
            }
        }
    }

    override fun remove(item: Item) {
        dataMap.runSynchronized {
            // Keys are renumbered from 0 without the removed item, so {0:a, 1:b, 2:c} minus b
            // becomes {0:a, 1:c}.
            val dataList = toList()
                .filter { it.second != item }
                .sortedBy { it.first }
                .map { it.second }

            clear()
            dataList.forEachIndexed { index, data -> put(index, data) }
        }

        dataList.runSynchronized {
            val itemPosition = indexOf(ContentItem(item))
            if (itemPosition >= 0) {
                val dataListCopy = this.toMutableList()
                dataListCopy.removeAt(itemPosition)
                setAll(dataListCopy)
                notifyItemRemoved(itemPosition)
            }
        }

        // An empty list after removal is reported as an empty load.
        if (dataList.isEmpty()) {
            onDataLoaded?.invoke(emptyList())
        }
    }
}
