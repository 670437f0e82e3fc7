/*
 * Binds a list of paged categories, one row per category, into HomeSectionViewHolders and forwards
 * item clicks, long clicks and header clicks to callbacks the caller sets. Each holder it creates
 * is also kept in holderList. That lets invalidateChildren and update(item) reach every row holder
 * created so far, not only the visible ones. update(data) replaces the whole list and redraws
 * every row.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.ui.viewholder.HomeSectionViewHolder

class HomeSectionListAdapter<T>
    : RecyclerView.Adapter<HomeSectionViewHolder<T>>() where T : Identifiable, T : CardViewable {

    /**
     * Grows by one for each holder created and nothing here removes entries, so it also holds
     * holders that are currently recycled or off screen.
     */
    private val holderList = ArrayList<HomeSectionViewHolder<T>>()
    private val dataList = ArrayList<AbsHomeViewModel.PagedCategory<T>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSectionViewHolder<T> {
        val context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val holder = HomeSectionViewHolder<T>(context, inflater, parent)
        holderList.add(holder)
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: HomeSectionViewHolder<T>, position: Int) {
        // getOrNull skips binding for a position past the data, and the holder keeps whatever it
        // showed before.
        dataList.getOrNull(position)?.let { category ->
            holder.update(
                items = category,
                onClick = { onClick?.invoke(it) },
                onLongClick = { onLongClick?.invoke(it) },
                onHeaderClick = { onCategoryClick(it.category) },
            )
        }
    }

    fun update(data: List<AbsHomeViewModel.PagedCategory<T>>) {
        dataList.setAll(data)
        // There is no diffing, so every row is rebound after each replacement.
        notifyDataSetChanged()
    }

    fun invalidateChildren() {
        holderList.forEach { it.invalidate() }
    }

    var onClick: ((item: T) -> Unit)? = null
    var onLongClick: ((item: T) -> Unit)? = null
    /**
     * Unlike the two nullable callbacks above, this one is non-null and defaults to doing nothing.
     */
    var onCategoryClick: (category: Category) -> Unit = {}

    fun update(item: T) {
        holderList.forEach { it.update(item) }
    }

    /**
     * Returns the adapter's own backing list, not a copy, so its contents change on the next
     * update(data).
     */
    fun getData(): List<AbsHomeViewModel.PagedCategory<T>> = dataList
}
