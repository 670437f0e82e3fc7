/*
 * Binds paged TvShow items to card view holders, working out from trialAccessType and each card's
 * position whether the card is locked, and wiring click handlers that pass that flag to the caller
 * and may log an analytics event.
 */
package io.norvaza.playberry.ui.adapter.card

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter

import io.norvaza.analytics.logOpenItemCard
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.adapter.base.GridAdapter
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.adapter.card.diffutil.TvShowDiffUtil
import io.norvaza.playberry.ui.viewholder.TvShowCardViewHolder

/**
 * trialAccessType has no default, so every caller must pass it, even as null; the other arguments
 * may be left out.
 */
class TvShowCardPagingDataAdapter(
    diffUtil: TvShowDiffUtil = TvShowDiffUtil(),
    override val onClick: (TvShow, Boolean) -> Unit = { _, _ -> },
    override val onLongClick: (TvShow) -> Unit = {},
    private val useDynamicSize: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int?,
    private val category: Category? = null,
    private val currentUserId: String? = null,
    private val currentProfileBackendId: String? = null
) : PagingDataAdapter<TvShow, TvShowCardViewHolder>(diffUtil), GridAdapter,
    PagingAdapterActions<TvShow> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TvShowCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TvShowCardViewHolder(inflater, parent, profileAge)
    }

    override fun onBindViewHolder(
        holder: TvShowCardViewHolder,
        position: Int
    ) {
        // getItem returns null for a placeholder slot that is not loaded yet, and then nothing is
        // bound or attached.
        getItem(position)?.let {
            holder.update(it)
            // The lock flag depends on the adapter position, not on the show, so the same show can
            // differ at another position.
            val isContentUnavailable = TrialUserHelper.isContentUnavailableForPosition(
                trialAccessType,
                position
            )

            holder.updateContentAccess(isContentUnavailable)

            holder.setOnClickListener {
                onClick(it, isContentUnavailable)
                // No event is sent when category is null or its title equals exactly
                // "Recommendations"; the comparison is case-sensitive.
                if (category != null && category.title != "Recommendations")
                    logOpenItemCard(it.id, currentUserId, currentProfileBackendId)
            }
            holder.setOnLongClickListener { onLongClick(it) }

            if (useDynamicSize) holder.setAdjustWidth()
        }
    }
}
