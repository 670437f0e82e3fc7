/*
 * Tells the list differ how to match Movie items: by id, with contents compared on id, title,
 * favorite flag and progress.
 */
package io.norvaza.playberry.ui.adapter.card.diffutil

import androidx.recyclerview.widget.DiffUtil

import io.norvaza.data.entity.movie.Movie

class MovieDiffUtil : DiffUtil.ItemCallback<Movie>() {

    override fun areItemsTheSame(
        oldItem: Movie,
        newItem: Movie
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: Movie,
        newItem: Movie
    ): Boolean = oldItem.id == newItem.id && oldItem.title == newItem.title
            && oldItem.isFavorite == newItem.isFavorite
            && oldItem.progress == newItem.progress

    /**
     * A favorite or progress change gives a non-null marker payload for a partial refresh; a
     * title-only change falls to the default null payload and a full rebind.
     */
    override fun getChangePayload(oldItem: Movie, newItem: Movie): Any? {
        return when {
            oldItem.isFavorite != newItem.isFavorite -> Any()
            oldItem.progress != newItem.progress -> Any()
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
