/*
 * Lists favourite TV-show episodes in a paged vertical grid, with a loading spinner and top and
 * bottom edge gradients. initViewModels builds episodeAdapter from the view model's data source,
 * and initViews then attaches it, so initViewModels must run first or the lateinit read throws.
 * When the adapter reports loaded data, an empty result fires onEmptyData and loading is switched
 * off. refresh invalidates the adapter so the data is loaded again.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.TvShowEpisodePagingAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment

class TvShowFavoriteEpisodesFragment : AbsRefreshableFragment(R.layout.fragment_favorite_episodes),
    ISpinnerHandler,
    FavoriteCoordinatorFragment.IEmptyFragment {
    override var spinner: Spinner? = null
    /**
     * Defaults to a no-op, so an empty result before a handler is assigned does nothing.
     */
    override var onEmptyData: () -> Unit = {}

    companion object {
        fun create(): TvShowFavoriteEpisodesFragment {
            return TvShowFavoriteEpisodesFragment()
        }
    }

    private lateinit var episodeAdapter: TvShowEpisodePagingAdapter

    /**
     * The view model is scoped to this fragment, built by appViewModelFactory and created lazily
     * on first access in initViewModels.
     */
    private val viewModel: FavoriteTvShowEpisodeViewModel by viewModels(
        factoryProducer = {
            appViewModelFactory
        },
    )

    override fun initViewModels() {
        initAdapter(viewModel.getDataSource(true))
    }

    override fun initViews() {
        requireContext().let {
            // The loading state is switched on only when NetworkUtils reports a connection;
            // offline it is left unchanged.
            if (NetworkUtils.isConnected(it)) handleLoading(true)
        }
        spinner?.requestFocus()
        requireView().findViewById<VerticalGridView>(R.id.recycler_view).apply {
            adapter = episodeAdapter
            val spacingInPixels = resources.getDimension(R.dimen.default_margin_medium).toInt()
            addItemDecoration(VerticalListItemDecoration(spacingInPixels))
            // Hide the edge gradients once the first or last item is fully shown
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        // getChildAt(0) is the first child currently laid out, which is not
                        // necessarily adapter position 0.
                        val firstVisible = getChildAt(0)
                        // For 5 items this looks up position 4, which has a view only when that
                        // item is bound near the end; with no adapter it falls back to position 0.
                        val lastVisible = findViewHolderForAdapterPosition(adapter?.let { it.itemCount - 1 } ?: 0)?.itemView
                        // Both gradients are shown first and then hidden one by one, so every
                        // scroll recomputes them from scratch.
                        requireView().findViewById<View>(R.id.top_gradient).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.bottom_gradient).visibility =
                            View.VISIBLE
                        if (firstVisible != null && firstVisible.isFullyVisible()) {
                            requireView().findViewById<View>(R.id.top_gradient).visibility =
                                View.INVISIBLE
                        }
                        if (lastVisible != null && lastVisible.isFullyVisible()) {
                            requireView().findViewById<View>(R.id.bottom_gradient).visibility =
                                View.INVISIBLE
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                },
            )
        }

        // The clicked item is passed to PlayerUtils.play, and nothing plays if the fragment has no
        // context.
        episodeAdapter.onPlayClick = {
            context?.let { context ->
                PlayerUtils.play(context, it)
            }
        }
    }

    override fun refresh() {
        // refresh may arrive before initViewModels; the isInitialized check avoids an
        // UninitializedPropertyAccessException.
        if (this::episodeAdapter.isInitialized) {
            episodeAdapter.invalidate()
        }
    }

    private fun initAdapter(dataSource: PositionalDataSource<Episode>) {
        episodeAdapter = TvShowEpisodePagingAdapter(dataSource)
        // An empty page triggers onEmptyData before the spinner is hidden, and a non-empty page
        // only hides it.
        episodeAdapter.onDataLoaded = {
            if (it.isEmpty()) onEmptyData()
            handleLoading(false)
        }
        // requireContext throws if the fragment is not attached at this point.
        episodeAdapter.init(requireContext())
    }
}
