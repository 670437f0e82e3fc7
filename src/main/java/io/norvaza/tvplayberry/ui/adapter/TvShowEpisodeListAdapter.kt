/*
 * Shows a fixed list of episodes and sends clicks and key presses on each row to two callbacks the
 * owner can replace. Each bind attaches both listeners to the holder again.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvplayberry.ui.viewholder.EpisodeItemViewHolder

class TvShowEpisodeListAdapter : AbsSimpleAdapter<Episode, EpisodeItemViewHolder>() {
    var onPlayClick: (Episode) -> Unit = {}
    /**
     * Until it is replaced, the default answers false for every key.
     */
    var onKeyListener: (Episode, KeyEvent) -> Boolean = { _, _ -> false }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeItemViewHolder {
        return EpisodeItemViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: EpisodeItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Both listeners look up the episode using the position captured at bind time, and do so
        // only when the event fires.
        holder.setOnClickListener { onPlayClick(dataList[position]) }
        holder.setOnKeyListener { event -> onKeyListener(dataList[position], event) }
    }
}
