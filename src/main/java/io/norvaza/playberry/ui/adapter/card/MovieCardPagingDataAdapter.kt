package io.norvaza.playberry.ui.adapter.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import io.norvaza.analytics.logOpenItemCard
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.playberry.ui.adapter.base.GridAdapter
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.adapter.card.diffutil.MovieDiffUtil
import io.norvaza.playberry.ui.viewholder.card.MovieCardViewHolder

class MovieCardPagingDataAdapter(
    diffUtil: MovieDiffUtil = MovieDiffUtil(),
    override val onClick: (data: Movie, isLocked: Boolean) -> Unit = { _, _ -> },
    override val onLongClick: (data: Movie) -> Unit = {},
    private val useDynamicSize: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int?,
    private val category: Category? = null,
    private val currentUserId:String? = null,
    private val currentProfileBackendId:String? = null

) : PagingDataAdapter<Movie, MovieCardViewHolder>(diffUtil),
    GridAdapter, PagingAdapterActions<Movie> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MovieCardViewHolder(inflater, parent, profileAge)
    }

    override fun onBindViewHolder(holder: MovieCardViewHolder, position: Int) {
        // A null item leaves the holder unbound and without listeners.
        val item = getItem(position)
        if (item != null) {
            holder.update(item)
            // The lock state comes from the position alone and is fixed into the click listener at
            // bind time.
            val isLocked = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
            holder.updateContentAccess(isLocked)
            // onClick runs before logging, and it receives the lock flag. The card is logged even
            // when it is locked.
            holder.setOnClickListener { onClick.invoke(item, isLocked)
                // Opens are logged only when a category is given and its title is not exactly
                // "Recommendations".
                if(category != null && category.title != "Recommendations") {
                    logOpenItemCard(
                    itemId = item.id,
                    currentUserId = currentUserId,
                    currentProfileBackendId = currentProfileBackendId)
                }
            }
            holder.setOnLongClickListener { onLongClick.invoke(item) }
            if (useDynamicSize) holder.setAdjustWidth()
        }
    }
}
