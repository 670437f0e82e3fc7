/*
 * Shows sport events in a list whose rows are marked available or not according to the trial
 * access type passed in.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.viewholder.SportEventViewHolder

class SportEventListAdapter(private val trialAccessType: Int?) : AbsSimpleAdapter<SportEvent, SportEventViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportEventViewHolder =
        SportEventViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: SportEventViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Availability depends only on row position and trial access type, so it is rechecked
        // after each base bind.
        holder.updateContentAccess(TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position))
    }
}
