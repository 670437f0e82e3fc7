/*
 * Pages SportEvents through AbsSportEventPageListAdapter as list rows, passing limit (30 by
 * default) on to it. shouldShowLogos is a public mutable property.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.viewholder.SportEventItemViewHolder

class SportEventPageListAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    var shouldShowLogos: Boolean = false,
    limit: Int = 30,
) : AbsSportEventPageListAdapter<SportEventItemViewHolder>(
    positionalDataSource,
    limit
) {
    /**
     * Unlike the grid adapter, these holders receive no size flag, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SportEventItemViewHolder(LayoutInflater.from(parent.context), parent)
}
