/*
 * Keeps a mutable list of items behind a RecyclerView adapter and binds each item to a ViewHolder
 * subclass that draws it. Callers change the list through the IAdapter methods, and each of these
 * notifies the RecyclerView. onBindViewHolder then pushes the item into the holder and wires the
 * adapter-wide click, long-click and focus callbacks to it. Focus takes two steps: requestFocus
 * stores a pending index and rebinds that row, and the next bind of that position clears the index
 * and asks the holder to focus.
 */
package io.norvaza.core.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.interfaces.GetSingleClickerInstance
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.utils.setAll

abstract class AbsSimpleAdapter<T, E : AbsSimpleAdapter.ViewHolder<T>> : RecyclerView.Adapter<E>(), IAdapter<T> {

    override fun getItemCount(): Int = dataList.size
    /**
     * Position waiting for focus; set by requestFocus and consumed on the next bind of that
     * position, so each request fires once.
     */
    protected var focusedIndex: Int? = null

    protected val dataList = mutableListOf<T>()
    val data: List<T>
        get() = dataList

    /**
     * The listeners are read when the event fires, not at bind time, so reassigning one also
     * affects rows that are already bound.
     */
    var onClickListener: (item: T) -> Unit = { _: T -> }
    var onLongClickListener: (item: T) -> Unit = { _: T -> }
    var onFocusChangedListener: (item: T, hasFocus: Boolean) -> Unit = { _: T, _: Boolean -> }

    override fun onBindViewHolder(holder: E, position: Int) {
        // A position outside the list leaves the holder untouched instead of throwing.
        val item = dataList.getOrNull(position) ?: return

        holder.update(item)
        holder.setOnClickListener { onClickListener(item) }
        holder.setOnLongClickListener { onLongClickListener(item) }
        holder.setOnFocusChangedListener { hasFocus ->
            onFocusChangedListener(
                item,
                hasFocus
            )
        }

        focusedIndex?.let { index ->
            if (position == index) {
                // Cleared before focusing so a later rebind of the same row does not take focus
                // again.
                focusedIndex = null
                holder.requestFocus()
            }
        }
    }

    override fun update(data: List<T>) {
        dataList.setAll(data)
        notifyDataSetChanged()
    }

    override fun updateSoftly(data: List<T>) {
        val size = dataList.size
        dataList.setAll(data)
        // With an equal size, for example 5 items replaced by 5, rows 0 to 4 are rebound in place;
        // any change in size falls back to a full refresh.
        if(size == dataList.size) {
            notifyItemRangeChanged(0, size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun updateItem(item: T) {
        // indexOf uses equals, so the passed item must compare equal to the stored one; the
        // Favorite payload tags the change for payload-aware binds.
        val index = dataList.indexOf(item)
        if (index >= 0 && index < dataList.size) {
            dataList[index] = item
            notifyItemChanged(index, ChangePayload.Favorite)
        }
    }

    override fun removeItem(item: T) {
        val index = dataList.indexOf(item)
        dataList.remove(item)
        notifyItemRemoved(index)
        // Rebinds the rows after the removed one so their bound positions stay current; removing
        // index 2 of 6 rebinds 3 rows starting at 2.
        notifyItemRangeChanged(index, dataList.size - index)
    }

    fun notifyItemsChanged(positions: List<Int>) {
        positions.forEach { position ->
            notifyItemChanged(position)
        }
    }

    fun requestFocus(predicate: (item: T) -> Boolean) {
        // With no match the index is null, so no row is rebound and any earlier pending focus is
        // dropped.
        focusedIndex = data.indexOfFirst { predicate(it) }.takeIf { it >= 0 }
        notifyItemChanged(focusedIndex ?: return)
    }

    interface ChangePayload {
        data object Favorite : ChangePayload
    }

    abstract class ViewHolder<T>(
        @LayoutRes layoutId: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                layoutId,
                parent,
                false
            )
        ) {

        abstract fun update(item: T)
        /**
         * Looked up once per holder from the inflating context; null when that context does not
         * implement GetSingleClickerInstance.
         */
        val singleClickHandler: SingleClickHandler? = (itemView.context as? GetSingleClickerInstance)?.singleClickHandler

        open fun setOnClickListener(onClick: () -> Unit) {
            itemView.setOnClickListener {
                // The click goes through only when isNullOrTrue accepts the handler's answer,
                // including when there is no handler.
                if (singleClickHandler?.canHandleClick().isNullOrTrue()) {
                    onClick()
                }
            }
        }

        open fun setOnLongClickListener(onLongClick: () -> Unit) {
            itemView.setOnLongClickListener {
                onLongClick()
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }

        open fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
            itemView.setOnFocusChangeListener { v, hasFocus ->
                onFocusChanged(hasFocus)
            }
        }

        open fun requestFocus() {
            // Posted so the focus call runs after the current bind pass instead of inside it.
            itemView.post {
                itemView.requestFocus()
            }
        }

        fun setOnTouchListener(
            onItemTouch: (x: Float, y: Float) -> Unit
        ) {
            itemView.setOnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_DOWN) {
                    // Reports the touch point in screen coordinates
                    val location = IntArray(2)
                    v.getLocationOnScreen(location)
                    // Adds the view's screen origin to the view-relative touch; a view at (100,
                    // 200) touched at (5, 7) reports (105, 207).
                    val x: Float = location[0] + event.x
                    val y: Float = location[1] + event.y
                    onItemTouch(x,y)
                }
                // Returning false leaves the event to the view's own click and long-click
                // handling.
                false
            }
        }

        companion object {
            internal const val COLOR_ALPHA = 77
        }

    }

}
