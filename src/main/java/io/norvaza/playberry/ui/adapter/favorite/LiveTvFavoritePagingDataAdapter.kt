/*
 * Binds paged LiveTv favorites to view holders and sends taps, long presses and raw touch
 * coordinates to the constructor callbacks. Through FavoritePagingAdapterActions, callers can
 * reach onClick and onLongClick without knowing the concrete adapter. Each bind fills the holder,
 * attaches the item listeners, sets trial access for the position and then the touch listener.
 */
package io.norvaza.playberry.ui.adapter.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.adapter.base.FavoritePagingAdapterActions
import io.norvaza.playberry.ui.adapter.favorite.diffutil.LiveTvDiffUtil
import io.norvaza.playberry.ui.viewholder.favorite.LiveTvFavoriteViewHolder

class LiveTvFavoritePagingDataAdapter(
    diffUtil: LiveTvDiffUtil = LiveTvDiffUtil(),
    override val onClick: (item: LiveTv) -> Unit = {},
    override val onLongClick: (item: LiveTv) -> Unit = {},
    private val onItemTouch: (x: Float, y: Float) -> Unit = { _, _ -> },
    private val useDynamicSize: Boolean = false,
    private val trialAccessType: Int?
) : PagingDataAdapter<LiveTv, LiveTvFavoriteViewHolder>(diffUtil),
    FavoritePagingAdapterActions<LiveTv>{

    // useDynamicSize is fixed when the adapter is built and is passed to every holder it creates.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvFavoriteViewHolder =
        LiveTvFavoriteViewHolder(LayoutInflater.from(parent.context), parent, useDynamicSize)

    override fun onBindViewHolder(holder: LiveTvFavoriteViewHolder, position: Int) {
        // Null placeholder positions skip all binding, including listeners and trial access.
        getItem(position)?.let { item ->
            holder.update(item)
            holder.setOnClickListener { onClick.invoke(item) }
            holder.setOnLongClickListener { onLongClick.invoke(item) }

            holder.updateContentAccess(
                isContentUnavailable = TrialUserHelper.isContentUnavailableForPosition(
                    trialAccessType = trialAccessType,
                    position = position
                )
            )

            // Every holder shares one onItemTouch lambda, which gets only x and y and never the
            // item.
            holder.setOnTouchListener(onItemTouch)
        }
    }
}
