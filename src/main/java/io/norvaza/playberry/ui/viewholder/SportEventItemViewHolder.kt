/*
 * Binds a SportEvent to a paged list row with its title, a favorite marker, and a logo loaded
 * through ImageUtils at the sport_event_icon_size width.
 */
package io.norvaza.playberry.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isInvisible

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.objects.ImageUtils

class SportEventItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<SportEvent>(
    layoutId = R.layout.sport_event_item_layout,
    inflater = inflater, parent = parent
) {

    /**
     * Placeholder binding does nothing, so a row shown before its data arrives keeps whatever its
     * layout or last bind left in it.
     */
    override fun placeholder() {}

    override fun update(item: SportEvent): Unit = with(itemView) {
        findViewById<MaterialTextView>(R.id.event_title).text = item.title
        // isInvisible keeps the icon's space when it is hidden, so the row layout does not shift
        // between favorite and non-favorite events.
        findViewById<ImageView>(R.id.icon_favorite).isInvisible = !item.isFavorite
        context?.let { context ->
            ImageUtils.loadWithTransparent(
                context = context,
                url = item.imageUrl,
                view = findViewById<ImageView>(R.id.icon_logo),
                defaultWidth = context.resources.getDimensionPixelSize(R.dimen.sport_event_icon_size)
            )
        }
    }
}
