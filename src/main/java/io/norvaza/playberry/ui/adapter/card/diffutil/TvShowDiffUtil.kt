/*
 * Tells the list differ how to match TvShow items: by id, with contents compared on id, title,
 * favorite flag and watched status.
 */
package io.norvaza.playberry.ui.adapter.card.diffutil

import androidx.recyclerview.widget.DiffUtil

import io.norvaza.data.entity.tvshow.TvShow

class TvShowDiffUtil : DiffUtil.ItemCallback<TvShow>() {

    override fun areItemsTheSame(
        oldItem: TvShow,
        newItem: TvShow
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TvShow,
        newItem: TvShow
    ): Boolean = oldItem.id == newItem.id && oldItem.title == newItem.title
            && oldItem.isFavorite == newItem.isFavorite
            && oldItem.watchedStatus == newItem.watchedStatus

    /**
     * A favorite or watched-status change gives a non-null marker payload for a partial refresh; a
     * title-only change falls to the default null payload and a full rebind.
     */
    override fun getChangePayload(oldItem: TvShow, newItem: TvShow): Any? {
        return when {
            oldItem.isFavorite != newItem.isFavorite -> Any()
            oldItem.watchedStatus != newItem.watchedStatus -> Any()
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
