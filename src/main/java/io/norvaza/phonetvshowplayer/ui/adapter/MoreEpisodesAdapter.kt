/*
 * Shows episodes as EpisodeTvShowViewHolder rows, and MoreEpisodesDiffUtil works out the list
 * changes. Every holder gets the same two click callbacks, current-episode supplier, download
 * permission flag and unavailability check that the adapter was given. A full bind calls
 * holder.update with the episode at that position. A partial bind whose first payload is a
 * Downloadable refreshes only the download status.
 */
package io.norvaza.phonetvshowplayer.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonetvshowplayer.ui.viewholder.EpisodeTvShowViewHolder

/**
 * Both click callbacks default to doing nothing, so callers that do not need them can leave them
 * out.
 */
class MoreEpisodesAdapter(
    private val onEpisodePlayClick: (
        EpisodeDownload,
        Boolean
    ) -> Unit =
        { _, _ -> },
    private val onEpisodeDownloadClick: (EpisodeDownload) -> Unit = {},
    private val currentEpisodeAndPosition: () -> Pair<Long, EpisodeDownload?>,
    private val isAllowedToDownload: Boolean,
    private val currentEpisodeIsUnavailableCallback: (EpisodeDownload) -> Boolean
) :
    ListAdapter<EpisodeDownload, EpisodeTvShowViewHolder>(
        MoreEpisodesDiffUtil()
    ) {
    // A new holder is built for every view type, since viewType is ignored.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeTvShowViewHolder = EpisodeTvShowViewHolder(
        onEpisodePlayClick,
        onEpisodeDownloadClick,
        currentEpisodeAndPosition,
        isAllowedToDownload,
        currentEpisodeIsUnavailableCallback,
        LayoutInflater.from(parent.context),
        parent
    )

    override fun onBindViewHolder(
        holder: EpisodeTvShowViewHolder,
        position: Int
    ): Unit = holder.update(getItem(position))

    override fun onBindViewHolder(
        holder: EpisodeTvShowViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. Other payloads, and an empty list, go to the base
        // RecyclerView path, which falls through to the two-argument onBindViewHolder and a full
        // update.
        if (payloads.isNotEmpty()) {
            if (payloads[0] is Downloadable) {
                holder.updateDownloadStatus(
                    payloads[0] as Downloadable
                )
            } else {
                super.onBindViewHolder(
                    holder,
                    position,
                    payloads
                )
            }
        } else {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
        }
    }
}
