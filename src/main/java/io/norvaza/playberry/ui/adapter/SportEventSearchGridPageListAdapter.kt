/*
 * Shows sport-event search results in grid cells. The data source, trial access type and page size
 * go to AbsSportEventPageListAdapter, and this class only creates the grid view holders.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.viewholder.SportEventGridItemViewHolder

class SportEventSearchGridPageListAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    trialAccessType: Int?,
    limit: Int = 30
) : AbsSportEventPageListAdapter<SportEventGridItemViewHolder>(positionalDataSource, trialAccessType, limit) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportEventGridItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SportEventGridItemViewHolder(layoutInflater, parent)
    }
}
