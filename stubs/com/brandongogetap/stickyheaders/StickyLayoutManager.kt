// Stand-in for com.brandongogetap.stickyheaders.StickyLayoutManager (stickyheaders, not served by the
// registry): a vertical LinearLayoutManager that draws the header of the section at the top of the list
// pinned over it (bound by the list's own adapter), pushed up by the next header as it arrives.
package com.brandongogetap.stickyheaders

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

open class StickyLayoutManager(
    context: Context?,
    private val headerHandler: StickyHeaderHandler
) : LinearLayoutManager(context) {

    private val decoration = StickyHeaderDecoration()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        super.onDetachedFromWindow(view, recycler)
    }

    /**
     * The pinned header is only painted over the list by this decoration, while the library adds
     * it as a real view above the list, so here it takes no clicks or touches.
     */
    private inner class StickyHeaderDecoration : RecyclerView.ItemDecoration() {
        private var headerItem: Any? = null
        private var headerView: View? = null

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val firstChild = parent.getChildAt(0) ?: return
            val firstPosition = parent.getChildAdapterPosition(firstChild)
            if (firstPosition == RecyclerView.NO_POSITION) return
            val data = headerHandler.getAdapterData()
            if (firstPosition >= data.size) return
            val headerPosition = (firstPosition downTo 0).firstOrNull { data[it] is StickyHeader } ?: return
            // The header is drawn in place by the list itself while it is fully in view.
            if (headerPosition == firstPosition && firstChild.top >= parent.paddingTop) return
            val view = headerViewFor(parent, headerPosition, data[headerPosition]) ?: return

            var top = parent.paddingTop
            for (i in 1 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position < data.size && data[position] is StickyHeader) {
                    if (child.top < top + view.height) top = child.top - view.height
                    break
                }
            }
            c.save()
            c.translate(parent.paddingLeft.toFloat(), top.toFloat())
            view.draw(c)
            c.restore()
        }

        @Suppress("UNCHECKED_CAST")
        private fun headerViewFor(parent: RecyclerView, position: Int, item: Any?): View? {
            headerView?.takeIf { headerItem === item }?.let { return it }
            val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val view = holder.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            headerItem = item
            headerView = view
            return view
        }
    }
}
