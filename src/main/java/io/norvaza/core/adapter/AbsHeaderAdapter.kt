/*
 * Builds a sticky-header list for a ListAdapter. Submitted items are kept as-is, and the
 * subclass's getListWithHeaders turns them into AdapterItem rows, which are diffed by a
 * UIModelItemCallback built from the item and header callbacks. Each row's ViewType ordinal is its
 * view type, and it picks both the creating and the binding path. Item clicks are forwarded to the
 * replaceable onClick and onLongClick lambdas.
 */
package io.norvaza.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.utils.setAll
import timber.log.Timber

/**
 * AbsHeaderAdapter
 *
 * Abstract adapter for simple list only with item/header
 *
 */

@Suppress("MemberVisibilityCanBePrivate")
abstract class AbsHeaderAdapter<Item : Any, Header : Any, ItemVH : AbsSimpleAdapter.ViewHolder<Item>, HeaderVH : AbsSimpleAdapter.ViewHolder<Header>> (
    itemDiffUtil: DiffUtil.ItemCallback<Item>,
    headerDiffUtil: DiffUtil.ItemCallback<Header>
) : ListAdapter<AdapterItem, AbsSimpleAdapter.ViewHolder<*>>(UIModelItemCallback(itemDiffUtil, headerDiffUtil)), StickyHeaderHandler {

    private val _dataList = mutableListOf<Item>()
    /**
     * Read-only view of the same list, so it reflects each setAll in submitData.
     */
    val currentData: List<Item> = _dataList

    var onClick: ((Item) -> Unit) = {}
    var onLongClick: ((Item) -> Unit) = {}

    override fun getAdapterData(): List<*> {
        // Returns a copy, so the sticky-header library cannot change the adapter's current list.
        return currentList.toMutableList()
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbsSimpleAdapter.ViewHolder<*> {
        // The view type is a ViewType ordinal, so reordering the enum keeps this mapping
        // consistent, but both values must stay handled.
        return when (ViewType.values()[viewType]) {
            ViewType.ITEM -> createItemViewHolder(parent)
            ViewType.HEADER -> createHeaderViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: AbsSimpleAdapter.ViewHolder<*>, position: Int) {
        val item = currentList[position]
        Timber.tag("ProgramAdapter").d("header data: $item")
        when (item.viewType) {
            // These unchecked casts hold only if getListWithHeaders pairs ITEM with ContentItem of
            // Item and HEADER with HeaderItem of Header; a mismatch throws ClassCastException at
            // bind time.
            ViewType.ITEM -> onBindItemViewHolder(holder as ItemVH, position, (item as AdapterItem.ContentItem<*>).data as Item)
            ViewType.HEADER -> onBindHeaderViewHolder(holder as HeaderVH, position, (item as AdapterItem.HeaderItem<*>).data as Header)
        }
    }

    open fun onBindItemViewHolder(holder: ItemVH, position: Int, data: Item) {
        holder.update(data)

        holder.setOnClickListener {
            onClick(data)
        }
        holder.setOnLongClickListener {
            onLongClick(data)
        }
    }

    open fun onBindHeaderViewHolder(holder: HeaderVH, position: Int, data: Header) {
        holder.update(data)
    }

    /**
     * to get all list with separator
     *
     * @param data
     * @return
     */
    abstract fun getListWithHeaders(data: List<Item>): List<AdapterItem>

    abstract fun createItemViewHolder(parent: ViewGroup): ItemVH

    abstract fun createHeaderViewHolder(parent: ViewGroup): HeaderVH

    fun submitData(data: List<Item>, commitCallback: (() -> Unit)? = null) {
        // The raw list is replaced at once, while ListAdapter computes the diff off the main
        // thread. Until commitCallback runs, currentData may already hold the new items while
        // currentList still shows the old rows.
        _dataList.setAll(data)
        // A null callback stays null; otherwise it is wrapped in the Runnable that submitList
        // expects.
        submitList(getListWithHeaders(data), commitCallback?.let { callback -> Runnable { callback() } })
    }
}
