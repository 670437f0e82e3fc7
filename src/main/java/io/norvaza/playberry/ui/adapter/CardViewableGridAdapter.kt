/*
 * Lays out CardViewable items in a grid and builds every view holder with the same
 * showAdditionalInfo and profileAge settings. On bind, each card gets the touch handler and an
 * access state from the trial rules for its position. When setAdjustWidth is true, the holder is
 * also asked to adjust its width.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.playberry.ui.viewholder.CardViewableViewHolder

class CardViewableGridAdapter<T : CardViewable>(

    private val setAdjustWidth: Boolean = true,
    private val showAdditionalInfo: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int? = null,
    private val onItemTouch: (x: Float, y: Float) -> Unit = { _, _ -> }
) : AbsSimpleAdapter<T, CardViewableViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewableViewHolder<T> {
        return CardViewableViewHolder(LayoutInflater.from(parent.context), parent, showAdditionalInfo, profileAge)
    }

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        super.onBindViewHolder(holder, position)
        val isContentUnavailable = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
        holder.setOnTouchListener(onItemTouch)
        holder.updateContentAccess(isContentUnavailable)
        // setAdjustWidth is fixed at construction, so every card in one adapter gets the same
        // width handling.
        if (setAdjustWidth) {
            holder.setAdjustWidth()
        }
    }
}
