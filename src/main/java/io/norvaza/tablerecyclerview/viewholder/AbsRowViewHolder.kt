/*
 * Abstract row holder whose item view holds a horizontal RecyclerView, handed with the holder
 * itself to ScrollSyncUtils.init. It keeps dx and dy offsets, which start at zero and go back to
 * zero on resetScroll. Its scroll calls forward to the inner list. Equality depends on id and both
 * offsets, while the hash uses id alone.
 */
package io.norvaza.tablerecyclerview.viewholder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.tablerecyclerview.R
import io.norvaza.tablerecyclerview.utils.Logger
import io.norvaza.tablerecyclerview.utils.ScrollSyncUtils
import io.norvaza.tablerecyclerview.utils.ScrollSyncUtils.ISyncable

abstract class AbsRowViewHolder(inflater: LayoutInflater, parent: ViewGroup, val id:Int)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.table_row_layout,parent,false)), ScrollSyncUtils.ISyncable {

    private var dxValue = 0
    private var dyValue = 0

    /**
     * The defaults do nothing, and touchListener returns false until ScrollSyncUtils or a caller
     * replaces it.
     */
    override var scrollListener: (ISyncable, Int, Int) -> Unit = { _, _, _ -> }
    override var scrollStateListener: (ISyncable, Int) -> Unit = { _, _ -> }
    override var touchListener: (ISyncable, MotionEvent) -> Boolean = { _, _ -> false }

    init {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_recycle_view)
        // With no item animator, item changes inside the row are shown without animation.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL,false)
        // This runs after the layout manager is set, so the list passed on is already horizontal.
        ScrollSyncUtils.init(this, recyclerView)
    }

    override var dx: Int
        get() = dxValue
        set(value) {
            dxValue = value
        }

    override var dy: Int
        get() = dyValue
        set(value) {
            dyValue = value
        }

    override fun scrollBy(dx: Int, dy: Int) {
        // Any exception from the lookup or the scroll is only logged, so the caller sees no
        // failure.
        try {
            itemView.findViewById<RecyclerView>(R.id.horizontal_recycle_view).scrollBy(dx, dy)
        }catch (e: Exception){
            Logger.d("exception $e")
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        try {
            itemView.findViewById<RecyclerView>(R.id.horizontal_recycle_view).scrollTo(x, y)
        }catch (e:Exception){
            Logger.d("exception $e")
        }
    }

    /**
     * Zeroes the stored offsets, then puts the inner list at item 0 with offset 0.
     */
    override fun resetScroll(){
        dx = 0
        dy = 0
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_recycle_view)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    override fun equals(other: Any?): Boolean {
        // Equal only when id, dx and dy all match; a null or non-row argument fails the id check
        // first.
        if (id == (other as? AbsRowViewHolder)?.id && dx == other.dx
                && dy == other.dy)
            return true
        return false
    }

    /**
     * Equal holders share an id, so their hashes match. Id 3 with dx 10 and id 3 with dx 0 are
     * unequal but still hash alike.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String = "${this::class.java} {id = $id, pos = $position, dx = $dx, dy = $dy}"
}
