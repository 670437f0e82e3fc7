/*
 * Grid adapter for card items that are also favorable and identifiable; after the base bind it can
 * apply width adjustment and a next-focus target to each holder.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.ui.viewholder.CardViewableViewHolder

class CardViewableGridAdapter<T>(
    private val setAdjustWidth: Boolean = false,
    private val showAdditionalInfo: Boolean = false
) : AbsFavorableAdapter<T, CardViewableViewHolder<T>>() where T : CardViewable, T : Favorable, T : Identifiable {

    /**
     * Only holders bound after this is set receive it; null leaves focus routing untouched.
     */
    var nextFocusId: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewableViewHolder<T> {
        return CardViewableViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        // The base bind runs first, so width and focus settings are applied on top of it.
        super.onBindViewHolder(holder, position)
        if (setAdjustWidth) holder.setAdjustWidth()
        nextFocusId?.let { holder.setNextFocus(it) }
    }
}
