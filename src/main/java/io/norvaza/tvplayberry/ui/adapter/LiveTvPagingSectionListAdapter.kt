/*
 * Shows a vertical list of live TV categories, with one LiveTvPagingSectionViewHolder per
 * PagedCategory row. Every holder that gets created is kept in holderList. Later broadcasts use
 * that list: a single-channel update, invalidation, and the focused-channel lookup. Focus
 * bookkeeping goes through the shared LifecycleBuffer. Binding saves the category title there, and
 * holders read the saved channel position back from it.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvplayberry.ui.viewholder.LiveTvPagingSectionViewHolder

class LiveTvPagingSectionListAdapter(private val buffer: LifecycleBuffer) :
    RecyclerView.Adapter<LiveTvPagingSectionViewHolder>(),
    ITvSectionListAdapter<LiveTv> {
    override var onClick: (LiveTv) -> Unit = {}
    override var onLongClick: (LiveTv) -> Unit = {}
    override var onFocus: (LiveTv, Boolean) -> Unit = { _, _ -> }
    var onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit = {}

    /**
     * Backing list that update(data) replaces wholesale. The public data view reads through to it,
     * so getItemCount always matches the last update.
     */
    private val _data = mutableListOf<AbsHomeViewModel.PagedCategory<LiveTv>>()
    val data: List<AbsHomeViewModel.PagedCategory<LiveTv>> = _data

    /**
     * Grows with every onCreateViewHolder call and holds both bound and currently unbound holders.
     */
    private val holderList = mutableListOf<LiveTvPagingSectionViewHolder>()

    /**
     * Holds a category title and a channel. Setting it finds the first category with that title
     * and passes the channel to the holder currently bound at that position, if any; null just
     * clears the field.
     */
    var focusedLiveTv: Pair<String, LiveTv>? = null
        set(value) {
            field = value

            // A null value compares titles against null, which normally yields -1.
            val index = _data.indexOfFirst { it.category.title == value?.first }
            val holder = holderList.firstOrNull { it.bindingAdapterPosition == index }
            // The index check is needed because a holder not bound to any row reports position -1
            // (NO_POSITION). A missing category would also give index -1, and that holder would
            // then wrongly match.
            if (index >= 0 && holder != null) {
                field?.second?.let { holder.setFocusedLiveTv(it) }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvPagingSectionViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder = LiveTvPagingSectionViewHolder(context, layoutInflater, parent)
        holderList.add(holder)
        return holder
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: LiveTvPagingSectionViewHolder, position: Int) {
        // The position is captured at bind time in both lambdas. The first lambda stores this
        // row's category title under FOCUS_CATEGORY_NAME. The second reads
        // LIVE_TV_CHANNEL_POSITION and falls back to 0 when the key is absent or not an Int.
        holder.update(
            _data[position],
            onCategoryItemClick,
            onLongClick,
            onFocus,
            { buffer.save("FOCUS_CATEGORY_NAME", _data[position].category.title) },
            { buffer.get("LIVE_TV_CHANNEL_POSITION") as? Int ?: 0 }
        )
    }

    override fun update(data: List<AbsHomeViewModel.PagedCategory<LiveTv>>) {
        _data.setAll(data)
        // A full refresh, because the new list may differ in length and order from the old one.
        notifyDataSetChanged()
    }

    override fun update(item: LiveTv) {
        // Sent to all created holders, because the adapter does not track which category contains
        // the channel.
        holderList.forEach { holder -> holder.update(item) }
    }

    fun invalidateChildren() {
        holderList.forEach { holder -> holder.invalidate() }
    }
}
