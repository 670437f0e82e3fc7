/*
 * Shows downloaded titles as a mixed list of TV show, season and movie-or-episode rows, each
 * wrapped in a Selectable. getItemViewType picks a row kind from the type of the wrapped
 * identifiable, and onCreateViewHolder builds the matching holder. onBindViewHolder wires the two
 * click callbacks to each bound row. update merges incoming items into dataList in place,
 * inserting new ones and replacing matches, while deleteItem removes a row and then any season row
 * left without episodes.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.entity.Selectable
import io.norvaza.playberry.ui.viewholder.download.ClickableItemViewHolder
import io.norvaza.playberry.ui.viewholder.download.DownloadMovieEpisodeViewHolder
import io.norvaza.playberry.ui.viewholder.download.DownloadSeasonViewHolder
import io.norvaza.playberry.ui.viewholder.download.DownloadTvShowViewHolder
import io.norvaza.playberry.ui.viewholder.download.SelectableCardViewHolder

class DownloadItemAdapter : AbsSimpleAdapter<Selectable, AbsSimpleAdapter.ViewHolder<Selectable>>() {
    companion object {
        private const val MOVIE_EPISODE_VIEW_TYPE = 0
        private const val TV_SHOW_VIEW_TYPE = 1
        private const val SEASON_VIEW_TYPE = 2
    }

    /**
     * Receives the Selectable bound at that row; it is wired only on holders that are
     * ClickableItemViewHolder.
     */
    var onItemClickListener: (Selectable) -> Unit = {}
    /**
     * Receives the row position read at click time rather than the item; a negative position,
     * reported when the holder no longer stands for a row, is dropped.
     */
    var onSelectClickListener: ((Int) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Selectable> {
        return when (viewType) {
            TV_SHOW_VIEW_TYPE -> {
                DownloadTvShowViewHolder.newInstance(LayoutInflater.from(parent.context), parent)
            }
            SEASON_VIEW_TYPE -> {
                DownloadSeasonViewHolder(LayoutInflater.from(parent.context), parent)
            }
            else -> DownloadMovieEpisodeViewHolder.newInstance(LayoutInflater.from(parent.context), parent)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<Selectable>, position: Int) {
        super.onBindViewHolder(holder, position)

        dataList.getOrNull(position)?.let { selectable ->
            (holder as? ClickableItemViewHolder)?.setOnItemClickListener {
                onItemClickListener(selectable)
            }
            (holder as? SelectableCardViewHolder)?.setOnSelectClickListener {
                // Read on click rather than captured at bind, so a row shifted by later inserts or
                // removals reports its current index.
                val currentPosition = holder.adapterPosition
                if (currentPosition >= 0) onSelectClickListener(currentPosition)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The TvShow check comes first, so an identifiable matching it never reaches the Season
        // branch; anything matching neither is drawn as a movie-or-episode row.
        return when (dataList[position].identifiable) {
            is TvShow -> TV_SHOW_VIEW_TYPE
            is TvShow.Season -> SEASON_VIEW_TYPE
            else -> MOVIE_EPISODE_VIEW_TYPE
        }
    }

    override fun update(data: List<Selectable>) {
        // An empty list wipes every row; with no data the loop below then adds nothing.
        if (data.isEmpty()) {
            dataList.clear()
            notifyDataSetChanged()
        }

        // Seasons are matched by their number, everything else by its identifiable
        data.forEach { selectable ->
            val isASeason = dataList.any { selectable.identifiable is TvShow.Season && (it.identifiable as? TvShow.Season)?.number == (selectable.identifiable as TvShow.Season).number }
            // For example, an incoming Season 2 whose object is not equal to the stored Season 2
            // is absent here, but isASeason still sends it down the replace branch.
            val identifiableIsPresent = dataList.map { it.identifiable }.contains(selectable.identifiable)
            if (!identifiableIsPresent && !isASeason) {
                dataList.add(selectable)
                notifyItemInserted(dataList.indexOf(selectable))
            } else {
                val index = if (selectable.identifiable !is TvShow.Season) dataList.map { it.identifiable }
                    .indexOf(selectable.identifiable) else dataList.indexOfFirst { (it.identifiable as? TvShow.Season)?.number == (selectable.identifiable as TvShow.Season).number }
                // Keeps the stored Selectable and swaps only its identifiable through
                // getWithNewIdentifiable, then redraws just that row.
                dataList[index] = dataList[index].getWithNewIdentifiable(selectable.identifiable)
                notifyItemChanged(index)
            }
        }
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun deleteItem(item: Identifiable) {
        // Rows are matched by id rather than by equality, and only the first match is removed.
        val index = dataList.indexOfFirst { it.identifiable.id == item.id }
        if (index >= 0 && dataList.size > index) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
        // -1 marks a deleted item that is not an episode, so only episode deletions go on to the
        // season check.
        val seasonNumber = when (item) {
            is TvShow.Episode -> item.seasonNumber
            else -> -1
        }
        // Once no episode of the season is left, its season row goes too
        if (seasonNumber != -1) if (dataList.any { (it.identifiable as? TvShow.Episode)?.seasonNumber == seasonNumber }.not()) {
            val seasonItem = dataList.firstOrNull { (it.identifiable as? TvShow.Season)?.number == seasonNumber }
            // Taken before the removal so that notifyItemRemoved reports where the season row was.
            val seasonIndex = dataList.indexOfFirst { it == seasonItem }
            seasonItem?.let {
                dataList.remove(it)
                notifyItemRemoved(seasonIndex)
            }
        }
    }
}
