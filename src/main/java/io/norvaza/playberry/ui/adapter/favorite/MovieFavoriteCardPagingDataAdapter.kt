/*
 * Shows a paged list of favorite movies as cards, binding each loaded Movie to a
 * MovieFavoriteCardViewHolder. MovieDiffUtil compares pages for the PagingDataAdapter.
 * onCreateViewHolder builds holders that carry the profile age, and onBindViewHolder fills each
 * holder, wires the caller's callbacks and sets a per-position trial access flag.
 */
package io.norvaza.playberry.ui.adapter.favorite

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter

import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.playberry.ui.adapter.base.FavoritePagingAdapterActions
import io.norvaza.playberry.ui.adapter.card.diffutil.MovieDiffUtil
import io.norvaza.playberry.ui.viewholder.favorite.MovieFavoriteCardViewHolder

class MovieFavoriteCardPagingDataAdapter(
    diffUtil: MovieDiffUtil = MovieDiffUtil(),
    override val onClick: (Movie) -> Unit = {},
    override val onLongClick: (Movie) -> Unit = {},
    private val onItemTouch: (Float, Float) -> Unit = { _, _ -> },
    private val useDynamicSize: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int?
) :
    PagingDataAdapter<Movie, MovieFavoriteCardViewHolder>(diffUtil),
    FavoritePagingAdapterActions<Movie> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MovieFavoriteCardViewHolder(
        LayoutInflater.from(parent.context), parent, profileAge
    )

    override fun onBindViewHolder(holder: MovieFavoriteCardViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page has not loaded yet, so binding is
        // skipped there until the real movie arrives.
        getItem(position)?.let { item ->
            holder.update(item)
            // Listeners are reset on each bind because holders are recycled; each lambda captures
            // this item, so a click reports the movie now shown.
            holder.setOnClickListener { onClick.invoke(item) }
            holder.setOnLongClickListener { onLongClick.invoke(item) }
            holder.setOnTouchListener(onItemTouch)
            // The lock state comes only from trialAccessType and the list position; the movie
            // itself is not passed in.
            holder.updateContentAccess(
                TrialUserHelper.isContentUnavailableForPosition(
                    trialAccessType,
                    position
                )
            )
            if (useDynamicSize) {
                holder.setAdjustWidth()
            }
        }
    }

}
