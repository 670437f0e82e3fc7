/*
 * Shows live-TV search results in a three-column grid and starts playback when a channel is
 * clicked. It gives the shared search-result base a live-TV search view model, a live-TV favourite
 * view model and a list adapter. A click hands the player the adapter's full result list plus the
 * clicked channel's index. Each refresh runs the base refresh first, then scrolls back to a
 * channel position saved in the lifecycle buffer.
 */
package io.norvaza.tvplayberry.ui.fragment.search.result

import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.LiveTvListAdapter
import io.norvaza.tvplayberry.ui.viewholder.LiveTvItemViewHolder
import io.norvaza.tvplayberry.ui.widget.SmoothVerticalGridView

class LiveTvSearchResultFragment : AbsSearchResultFragment<LiveTv, LiveTvItemViewHolder>() {
    companion object {
        /**
         * Builds the fragment and assigns the search keyword on the new instance before returning
         * it.
         */
        fun create(keyword: String = ""): LiveTvSearchResultFragment {
            return LiveTvSearchResultFragment().apply {
                this.keyword = keyword
            }
        }

        private const val GRID_SIZE = 3
    }

    override val gridSize: Int = GRID_SIZE

    /**
     * Both view models are created through appViewModelFactory and scoped to this fragment by
     * viewModels.
     */
    override val viewModel by viewModels<SearchLiveTvViewModel>(factoryProducer = { appViewModelFactory })
    override val favoriteViewModel by viewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }

    override val itemGridAdapter by lazy { LiveTvListAdapter(true) }

    @StringRes
    override val subtitleStringRes: Int = R.string.search_livetv

    /**
     * Holds values across lifecycle changes; refresh reads a saved channel position from it.
     */
    private val buffer: LifecycleBuffer by lifecycleBuffer()

    override fun onItemClick(item: LiveTv) {
        with(itemGridAdapter) {
            // The play object gets the whole result list together with the clicked item's position
            // in it, found with indexOf.
            val playObject = LiveTvPlayObject(data, data.indexOf(item))
            // If the fragment has no context, the click is ignored instead of throwing.
            PlayerUtils.play(context ?: return, playObject, true)
        }
    }

    override fun refresh() {
        super.refresh()

        // Restore the channel position kept in the buffer, if any
        (buffer.get("LIVE_TV_CHANNEL_POSITION") as? Int)?.let { pos ->
            view!!.findViewById<SmoothVerticalGridView>(R.id.recycler_view).scrollToPosition(pos)
        }
    }
}
