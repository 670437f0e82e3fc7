/*
 * Shows a paged list of favorite sport events, binding each loaded SportEvent to a
 * SportEventFavoriteViewHolder with click and long-click callbacks and a per-position trial access
 * flag. Unlike the movie and TV show adapters, this adapter passes useDynamicSize to the holder
 * constructor rather than applying it during binding.
 */
package io.norvaza.playberry.ui.adapter.favorite

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter

import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.adapter.base.FavoritePagingAdapterActions
import io.norvaza.playberry.ui.adapter.favorite.diffutil.SportEventDiffUtil
import io.norvaza.playberry.ui.viewholder.favorite.SportEventFavoriteViewHolder

class SportEventFavoritePagingDataAdapter(
    diffUtil: SportEventDiffUtil = SportEventDiffUtil(),
    override val onClick: (SportEvent) -> Unit = {},
    override val onLongClick: (SportEvent) -> Unit = {},
    private val useDynamicSize: Boolean = false,
    private val trialAccessType: Int?
) :
    PagingDataAdapter<SportEvent, SportEventFavoriteViewHolder>(diffUtil),
    FavoritePagingAdapterActions<SportEvent> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SportEventFavoriteViewHolder(
        LayoutInflater.from(parent.context),
        parent,
        useDynamicSize
    )

    override fun onBindViewHolder(holder: SportEventFavoriteViewHolder, position: Int) {
        // A null item means a placeholder whose page has not loaded, and the holder is left
        // unbound.
        getItem(position)?.let { item ->
            holder.update(item)
            holder.setOnClickListener { onClick.invoke(item) }
            holder.setOnLongClickListener { onLongClick.invoke(item) }
            // Access is decided by position, so the same event can be locked or open depending on
            // where it sits in the list.
            holder.updateContentAccess(
                TrialUserHelper.isContentUnavailableForPosition(
                    trialAccessType,
                    position
                )
            )
        }
    }

}
