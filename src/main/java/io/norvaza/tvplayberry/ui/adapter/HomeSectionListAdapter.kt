/*
 * Shows one row per paged category, each bound to a HomeSectionViewHolder along with the shared
 * click, long-click and focus callbacks. Calling update with a list replaces all categories and
 * redraws every row. Calling update with one item, or calling invalidateChildren, goes to every
 * holder recorded in holderList, not just the rows currently bound.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvplayberry.ui.viewholder.HomeSectionViewHolder

class HomeSectionListAdapter<T>() : RecyclerView.Adapter<HomeSectionViewHolder<T>>(),
    ITvSectionListAdapter<T> where T : Identifiable, T : CardViewable {

    /**
     * Returns dataList itself behind a read-only type, so it reflects later update calls.
     */
    val data: List<PagedCategory<T>>
        get() = dataList

    override var onClick: (T) -> Unit = {}
    override var onLongClick: (T) -> Unit = {}
    override var onFocus: (T, Boolean) -> Unit = { _, _ -> }

    private val dataList = mutableListOf<PagedCategory<T>>()

    /**
     * Holders are added on creation and never removed, so the list grows with each holder the
     * RecyclerView creates.
     */
    private val holderList = mutableListOf<HomeSectionViewHolder<T>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSectionViewHolder<T> {
        return HomeSectionViewHolder<T>(
            parent.context,
            LayoutInflater.from(parent.context),
            parent
        ).also { holderList.add(it) }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Passes the callback values current at bind time, so reassigning one affects only later
     * binds.
     */
    override fun onBindViewHolder(holder: HomeSectionViewHolder<T>, position: Int) {
        holder.update(
            dataList[position],
            onClick,
            onLongClick,
            onFocus
        )
    }

    override fun update(data: List<PagedCategory<T>>) {
        dataList.setAll(data)
        // The whole data set is reported as changed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun update(item: T) {
        holderList.forEach { it.update(item) }
    }

    fun invalidateChildren() {
        holderList.forEach { it.invalidate() }
    }
}
