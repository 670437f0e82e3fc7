/*
 * Shows a list of TV show categories, one section view holder per category, with diffing done by
 * the given TvShowSectionDiffUtil. Each holder is built with the same profile and account values
 * and is then bound with its category and the adapter's click, long-click, category-click and
 * category-loaded callbacks.
 */
package io.norvaza.playberry.ui.adapter.section

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.recyclerview.widget.ListAdapter

import io.norvaza.core.enums.PagingCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.adapter.base.SectionAdapter
import io.norvaza.playberry.ui.adapter.card.TvShowCardPagingDataAdapter
import io.norvaza.playberry.ui.adapter.section.diffutil.TvShowSectionDiffUtil
import io.norvaza.playberry.ui.viewholder.section.TvShowSectionViewHolder

import kotlinx.coroutines.flow.Flow

/**
 * isTrialAccount is the only constructor parameter without a default, so every caller must pass
 * it; all callbacks default to no-ops.
 */
class TvShowSectionAdapter(
    diffUtil: TvShowSectionDiffUtil = TvShowSectionDiffUtil(),
    override val onClick: (TvShow, Boolean) -> Unit = { _, _ -> },
    override val onLongClick: (TvShow) -> Unit = {},
    private val onCategoryClick: (Category) -> Unit = {},
    private val onCategoryLoaded: (
        adapter: TvShowCardPagingDataAdapter,
        pagingData: Flow<PagingData<TvShow>>
    ) -> Unit = { _, _ -> },
    private val profileAge: Int? = null,
    private val isTrialAccount: Boolean,
    private val currentUserId: String? = null,
    private val currentProfileBackendId: String? = null,
) : ListAdapter<PagingCategory<TvShow>, TvShowSectionViewHolder>(diffUtil),
    SectionAdapter,
    PagingAdapterActions<TvShow> {
    
    // The holder's profile and account values are fixed when it is created, so new values only
    // reach the rows through a new adapter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowSectionViewHolder {
        return TvShowSectionViewHolder(
            profileAge = profileAge,
            isTrialAccount = isTrialAccount,
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
            currentUserId = currentUserId,
            currentProfileBackendId = currentProfileBackendId
        )
    }

    override fun onBindViewHolder(holder: TvShowSectionViewHolder, position: Int) {
        // Binding is skipped when getItem returns null for this position.
        getItem(position)?.let { item ->
            holder.update(
                category = item,
                onClick = onClick,
                onLongClick = onLongClick,
                onCategoryClick = onCategoryClick,
                onCategoryLoaded = onCategoryLoaded
            )
        }
    }
}
