/*
 * Pages SportEvents through AbsSportEventPageListAdapter as grid cells, passing limit (30 by
 * default) on to it. Each SportEventViewHolder gets the useDynamicSize flag.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.viewholder.SportEventViewHolder

class SportEventGridPageListAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    limit: Int = 30,
    private val useDynamicSize: Boolean = false,
) : AbsSportEventPageListAdapter<SportEventViewHolder>(
    positionalDataSource,
    limit
) {
    /**
     * viewType is ignored, so every cell uses the same holder type and size flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SportEventViewHolder(LayoutInflater.from(parent.context), parent, useDynamicSize)
}
