/*
 * Renders one season entry in a selection list and highlights the row whose adapter position
 * matches the index returned by selectedItemCallback. Selection state and text color are
 * recomputed on each bind, and taps go to the assignable onItemClick.
 */
package io.norvaza.phonetvshowplayer.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.SelectSeasonItemLayoutBinding

class SelectSeasonViewHolder(
    private val selectedItemCallback: () -> Int,
    inflater: LayoutInflater,
    parent: ViewGroup,
) : AbsSimpleAdapter.ViewHolder<Season>(
    R.layout.select_season_item_layout, inflater, parent) {

    /**
     * This is a no-op by default, so taps do nothing until the owner assigns it.
     */
    var onItemClick: () -> Unit = {}

    private val binding: SelectSeasonItemLayoutBinding by viewBinding(SelectSeasonItemLayoutBinding::bind)

    override fun update(item: Season) {
        binding.checkboxText.apply {
            text = resources.getString(R.string.season_dropdown, item.title)
            // The selection is compared against bindingAdapterPosition, so rows must be rebound
            // after the selection changes for the highlight to follow.
            isSelected = bindingAdapterPosition == selectedItemCallback()
            val color = if (isSelected())  context.getBrandColor() else ContextCompat.getColor(context,R.color.link_category_selector)
            setTextColor(color)
        }
    }

    // Clicks are routed to onItemClick; the passed callback is not used
    override fun setOnClickListener(onClick: () -> Unit) {
        itemView.setOnClickListener { onItemClick() }
    }

}
