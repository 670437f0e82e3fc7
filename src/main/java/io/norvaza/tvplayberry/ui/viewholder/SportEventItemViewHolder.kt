/*
 * Shows one sport event as a card with its title, a favorite icon, a logo and a background and
 * text color that depend on selection. The isSelected property reads and writes itemView's own
 * selected flag. That one flag drives both the StateListDrawable background and the ColorStateList
 * text color that update installs. Because update builds these, toggling isSelected only changes
 * the look after update has run at least once.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils

class SportEventItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_item_layout, inflater, parent)
{
    /**
     * Delegating to itemView lets the view's drawable state, and with it every state-based
     * drawable and color below, follow selection directly.
     */
    var isSelected: Boolean
        get() = itemView.isSelected
        set(value) { itemView.isSelected = value }

    override fun update(sportEvent: SportEvent)
    {
        val eventTextView = itemView.findViewById<MaterialTextView>(R.id.event)
        eventTextView.text = sportEvent.title

        val favoriteImageView = itemView.findViewById<ImageView>(R.id.icon_favorite)
        // INVISIBLE rather than GONE keeps the icon's layout space, so the title does not shift
        // between favorite and non-favorite events.
        favoriteImageView.visibility = if (sportEvent.isFavorite) View.VISIBLE else View.INVISIBLE

        itemView.context?.let { context ->
            val logoWidth = context.resources.getDimensionPixelSize(R.dimen.sport_events_card_logo_width)
            ImageUtils.loadWithTransparent(context, sportEvent.imageUrl, itemView.findViewById(R.id.icon_logo), logoWidth)
        }

        // Falls back to the theme's colorAccent resource when no brand color is set.
        val color = BrandingUtils.color ?: ContextCompat.getColor(itemView.context, R.color.colorAccent)
        val onPrimary = itemView.context.getColorFromAttr(R.attr.colorOnPrimary)

        val radius = itemView.resources.getDimension(R.dimen.default_corner_size)
        val strokeWidth = itemView.resources.getDimension(R.dimen.stroke_width).toInt()

        val activeStateDrawable = DrawableUtils.getBackground(frameSelectedColor = color, frameFocusedColor = color, cornerRadius = radius, strokeWidth = strokeWidth)

        // Only the selected state has a drawable, so an unselected card matches no state and draws
        // no background.
        itemView.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), activeStateDrawable)
        }
        // ColorStateList takes the first matching state set; the empty array matches anything, so
        // a selected card gets the brand color and every other card gets colorOnPrimary.
        eventTextView.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(color, onPrimary)))
    }

    /**
     * Does nothing, so the view keeps whatever it last showed.
     */
    override fun placeholder()
    {

    }
}
