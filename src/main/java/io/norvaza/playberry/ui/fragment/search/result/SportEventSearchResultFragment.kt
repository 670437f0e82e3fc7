/*
 * Specializes the generic search-result screen for sport events. It supplies a sport-event search
 * view model, a favorite-update view model, a grid adapter, the SPORT_EVENT search type and a
 * two-column grid, and a click hands the chosen event to PlayerUtils.play.
 */
package io.norvaza.playberry.ui.fragment.search.result

import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.SportEventGridAdapter
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.viewholder.SportEventGridItemViewHolder
import io.norvaza.playberry.utils.objects.PlayerUtils

class SportEventSearchResultFragment : AbsSearchResultFragment<SportEvent, SportEventGridItemViewHolder>() {

    companion object {
        private const val GRID_SIZE = 2

        fun create(): SportEventSearchResultFragment {
            return SportEventSearchResultFragment()
        }
    }

    override val title: Int
        get() = R.string.search_sportevent

    /**
     * The viewModels delegate creates this view model from appViewModelFactory on first access and
     * scopes it to this fragment.
     */
    override val viewModel: SearchSportEventViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }

    /**
     * With lazy, each fragment instance builds one adapter, and every read of itemGridAdapter
     * returns that same object.
     */
    override val itemGridAdapter by lazy { SportEventGridAdapter() }

    override val type: SearchType
        get() = SearchType.SPORT_EVENT

    override val gridSize: Int
        get() = GRID_SIZE

    override fun onItemClick(item: SportEvent) {
        // Playback starts only inside the ifNetworkConnected block and uses the value that block
        // passes in as it.
        ifNetworkConnected {
            PlayerUtils.play(it, item)
        }
    }

}
