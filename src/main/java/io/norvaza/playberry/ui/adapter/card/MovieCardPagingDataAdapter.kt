/*
 * Binds paged movies into card view holders for a grid, and the DiffUtil passed in decides which
 * cards change. Each bound card shows a lock state taken from the trial access type and its
 * position. A click passes the movie and that state to onClick and may also log an open-card
 * analytics event, while a long click goes to onLongClick.
 */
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
import io.norvaza.playberry.ui.viewholder.favorite.MovieFavoriteCardViewHolder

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

) : PagingDataAdapter<Movie, MovieFavoriteCardViewHolder>(diffUtil),
    GridAdapter, PagingAdapterActions<Movie> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieFavoriteCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MovieFavoriteCardViewHolder(inflater, parent, profileAge)
    }

    override fun onBindViewHolder(holder: MovieFavoriteCardViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a position whose page is not loaded yet when placeholders are
        // used, and such a holder is not updated.
        if (item != null) {
            holder.update(item)
            val isLocked = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
            holder.updateContentAccess(isLocked)
            holder.setOnClickListener { onClick.invoke(item, isLocked)
                // The event is logged after onClick, only when a category is given and its title
                // is not Recommendations, so a null category logs nothing.
                if(category != null && category.title != "Recommendations") {
                    logOpenItemCard(
                    imdbId = item.id,
                    userId = currentUserId,
                    profileId = currentProfileBackendId)
                }
            }
            holder.setOnLongClickListener { onLongClick.invoke(item) }
            if (useDynamicSize) holder.setAdjustWidth()
        }
    }
}
