/*
 * Shows one home-screen category as a title above a horizontal list whose rows come from a
 * CardViewablePagingAdapter built over the category's data source. update(category, ...) must run
 * before update(item), which forwards one changed item to that adapter. invalidate does nothing
 * until an adapter has been created.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvplayberry.ui.decorations.HorizontalListItemDecoration
import android.view.View
import android.widget.TextView


private val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
private val View.title_text: TextView get() = findViewById(R.id.title_text)

class HomeSectionViewHolder<T>(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.home_section_item_layout, parent, false)) where T : Identifiable, T : CardViewable {
    private lateinit var adapter: CardViewablePagingAdapter<T>

    // The spacing decoration is added once per holder, so rebinding does not stack extra padding.
    init {
        itemView.recycler_view.let { recyclerView ->
            recyclerView.resources.getDimension(R.dimen.padding_normal).toInt().let {
                recyclerView.addItemDecoration(HorizontalListItemDecoration(it))
            }
        }
    }

    fun update(category: AbsHomeViewModel.PagedCategory<T>, onClick: (T) -> Unit, onLongClick: (T) -> Unit, onFocus: (T, Boolean) -> Unit) {
        // Each bind builds a fresh adapter, which replaces the previous one along with its
        // callbacks.
        adapter = CardViewablePagingAdapter(category.dataSource).apply {
            this.onClick = onClick
            this.onLongClick = onLongClick
            this.onFocus = onFocus
        }

        itemView.title_text.text = category.category.title
        itemView.recycler_view.adapter = adapter
    }

    // Throws if called before update(category, ...), because adapter is lateinit.
    fun update(item: T) {
        adapter.update(item)
    }

    fun invalidate() {
        if (this::adapter.isInitialized) {
            adapter.invalidate()
        }
    }
}
