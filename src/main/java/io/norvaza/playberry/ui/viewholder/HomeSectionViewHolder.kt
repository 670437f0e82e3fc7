/*
 * Holds one home-screen section, made of a titled header and a horizontal RecyclerView of cards
 * for a PagedCategory. The layout manager and item spacing are set once in init. Each update call
 * builds a fresh CardViewablePagingAdapter from the category's data source, wires item and header
 * clicks, and attaches it. The single-item update and invalidate calls forward to that adapter and
 * do nothing before the first bind.
 */
package io.norvaza.playberry.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.playberry.ui.decorations.HorizontalListItemDecoration

class HomeSectionViewHolder<T>(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.home_section_item_layout, parent, false))
        where T : Identifiable, T : CardViewable {
    /**
     * Null until the first update(category, ...) call, and replaced on every rebind, so the
     * forwarding calls reach only the current section's adapter.
     */
    private var adapter: CardViewablePagingAdapter<T>? = null

    init {
        itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            val padding = resources.getDimension(R.dimen.padding_normal).toInt()
            // Added only in init because item decorations accumulate, and adding one on each bind
            // would stack the padding.
            addItemDecoration(HorizontalListItemDecoration(padding))
        }
    }

    fun update(
        category: PagedCategory<T>,
        onClick: (T) -> Unit,
        onLongClick: (T) -> Unit,
        onCategoryClick: (PagedCategory<T>) -> Unit
    ) {
        adapter = CardViewablePagingAdapter(category.dataSource).apply {
            setOnClick(onClick)
            setOnLongClick(onLongClick)
        }
        itemView.run {
            findViewById<MaterialTextView>(R.id.title).text = category.category.title
            findViewById<LinearLayoutCompat>(R.id.clickable_category).setOnClickListener {
                onCategoryClick(category)
            }
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    fun update(item: T) {
        adapter?.update(item)
    }

    fun invalidate() {
        adapter?.invalidate()
    }
}
