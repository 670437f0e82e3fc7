/*
 * Shows a list of movie categories, one MovieSectionViewHolder per PagingCategory. Creating a row
 * passes profile age, trial status and user ids into its holder. Binding passes the category item
 * along with the click, long-click, category-click and onCategoryLoaded callbacks.
 * onCategoryLoaded receives an inner MovieCardPagingDataAdapter together with a paging Flow, which
 * the caller handles.
 */
package io.norvaza.playberry.ui.adapter.section

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.recyclerview.widget.ListAdapter

import io.norvaza.core.enums.PagingCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.adapter.base.SectionAdapter
import io.norvaza.playberry.ui.adapter.card.MovieCardPagingDataAdapter
import io.norvaza.playberry.ui.adapter.section.diffutil.MovieSectionDiffUtil
import io.norvaza.playberry.ui.viewholder.section.MovieSectionViewHolder

import kotlinx.coroutines.flow.Flow

/**
 * isTrialAccount has no default and must always be supplied; the callbacks default to no-ops, so
 * an omitted one silently ignores its event.
 */
class MovieSectionAdapter(
    diffUtil: MovieSectionDiffUtil = MovieSectionDiffUtil(),
    override val onClick: (Movie, Boolean) -> Unit = { _, _ -> },
    override val onLongClick: (Movie) -> Unit = {},
    private val onCategoryClick: (Category) -> Unit = {},
    private val onCategoryLoaded: (MovieCardPagingDataAdapter, Flow<PagingData<Movie>>) -> Unit = { _, _ -> },
    private val profileAge: Int? = null,
    private val isTrialAccount: Boolean,
    private val currentUserId: String? = null,
    private val currentProfileBackendId: String? = null,
) : ListAdapter<PagingCategory<Movie>, MovieSectionViewHolder>(diffUtil),
    SectionAdapter, PagingAdapterActions<Movie> {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MovieSectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Arguments are positional, so their order must match the holder's constructor, with
        // profileAge and isTrialAccount before the inflater.
        return MovieSectionViewHolder(
            profileAge,
            isTrialAccount,
            inflater,
            parent,
            currentUserId,
            currentProfileBackendId
        )
    }

    override fun onBindViewHolder(
        holder: MovieSectionViewHolder,
        position: Int
    ) {
        getItem(position)?.let {
            holder.update(
                it,
                onClick,
                onLongClick,
                onCategoryClick,
                onCategoryLoaded
            )
        }
    }
}
