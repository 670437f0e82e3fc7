/*
 * Binds LiveTv items into LiveTvItemViewHolder rows from a simple list adapter. After the base
 * binding, each row is marked as available or unavailable from the trial access type and the row's
 * position. The touch handler given at construction is attached to every bound row and does
 * nothing by default.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.viewholder.LiveTvItemViewHolder

class LiveTvListAdapter(
    private val trialAccessType: Int?,
    private val onItemTouch: (Float, Float) -> Unit = { _, _ -> }
) : AbsSimpleAdapter<LiveTv, LiveTvItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvItemViewHolder {
        return LiveTvItemViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: LiveTvItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.updateContentAccess(
            TrialUserHelper.isContentUnavailableForPosition(
                trialAccessType,
                position
            )
        )
        holder.setOnTouchListener(onItemTouch)
    }
}
