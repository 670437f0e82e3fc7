/*
 * Adapts the shared AbsSearchResultFragment to sport events by supplying its search and favorite
 * view models, a grid adapter, a subtitle resource and a three-column grid size. Clicking a result
 * starts playback through PlayerUtils.
 */
package io.norvaza.tvplayberry.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.SportEventListAdapter
import io.norvaza.tvplayberry.ui.viewholder.SportEventGridItemViewHolder

class SportEventSearchResultFragment :
        AbsSearchResultFragment<SportEvent, SportEventGridItemViewHolder>() {

    companion object {
        /**
         * The keyword is assigned after construction, so an empty string is stored when none is
         * given.
         */
        fun create(keyword: String = "") = SportEventSearchResultFragment().also {
            it.keyword = keyword
        }

        private const val GRID_SIZE = 3
    }

    /**
     * Both view models are created on first access and scoped to this fragment, using
     * appViewModelFactory.
     */
    override val viewModel: SearchSportEventViewModel by viewModels { appViewModelFactory }
    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }

    override val itemGridAdapter by lazy { SportEventListAdapter(true) }

    override val subtitleStringRes: Int = R.string.search_sportevent

    override fun onItemClick(item: SportEvent) {
        // When the fragment is detached, context is null and the click is ignored.
        context?.let { PlayerUtils.play(it, item) }
    }

    override val gridSize: Int
        get() = GRID_SIZE
}
