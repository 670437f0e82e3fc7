/*
 * Shows a paged list of favorite TV shows as cards. TvShowDiffUtil lets the PagingDataAdapter diff
 * incoming pages. Holders are created with the profile age, and each bind fills the card from the
 * TvShow, attaches the caller's click, long-click and touch callbacks, and flags trial access for
 * that position.
 */
package io.norvaza.playberry.ui.adapter.favorite

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter

import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.adapter.base.FavoritePagingAdapterActions
import io.norvaza.playberry.ui.adapter.card.diffutil.TvShowDiffUtil
import io.norvaza.playberry.ui.viewholder.favorite.TvShowFavoriteCardViewHolder

class TvShowFavoriteCardPagingDataAdapter(
    diffUtil: TvShowDiffUtil = TvShowDiffUtil(),
    override val onClick: (TvShow) -> Unit = {},
    override val onLongClick: (TvShow) -> Unit = {},
    private val onItemTouch: (Float, Float) -> Unit = { _, _ -> },
    private val useDynamicSize: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int?
) :
    PagingDataAdapter<TvShow, TvShowFavoriteCardViewHolder>(diffUtil),
    FavoritePagingAdapterActions<TvShow> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = TvShowFavoriteCardViewHolder(
            LayoutInflater.from(parent.context), parent, profileAge
    )

    override fun onBindViewHolder(holder: TvShowFavoriteCardViewHolder, position: Int) {
        // Unloaded placeholder positions return null from getItem and are not bound until their
        // page loads.
        getItem(position)?.let { item ->
            holder.update(item)
            // Holders are reused across positions, so the listeners are replaced on each bind to
            // close over the show currently displayed.
            holder.setOnClickListener { onClick.invoke(item) }
            holder.setOnLongClickListener { onLongClick.invoke(item) }
            // The touch callback receives two Float values and no TvShow, so it cannot tell which
            // card was touched.
            holder.setOnTouchListener(onItemTouch)
            holder.updateContentAccess(
                TrialUserHelper.isContentUnavailableForPosition(
                    trialAccessType,
                    position
                )
            )
            // setAdjustWidth is called on each bind of each holder while useDynamicSize is true.
            if (useDynamicSize) {
                holder.setAdjustWidth()
            }
        }
    }

}
