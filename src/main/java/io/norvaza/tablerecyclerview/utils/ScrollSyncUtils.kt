package io.norvaza.tablerecyclerview.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a horizontal list's scrolls and touches to the ISyncable that owns it, which keeps its
 * offset in dx and dy, so that the table can move the other lists by the same amount.
 */
object ScrollSyncUtils {

    interface ISyncable {
        var scrollListener: (ISyncable, Int, Int) -> Unit
        var scrollStateListener: (ISyncable, Int) -> Unit
        var touchListener: (ISyncable, MotionEvent) -> Boolean
        var dx: Int
        var dy: Int
        fun scrollBy(dx: Int, dy: Int)
        fun scrollTo(x: Int, y: Int)
        fun resetScroll()
    }

    fun init(syncable: ISyncable, recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                syncable.dx += dx
                syncable.dy += dy
                syncable.scrollListener(syncable, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                syncable.scrollStateListener(syncable, newState)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                syncable.touchListener(syncable, e)
        })
    }
}
