/*
 * Shows a vertically scrolling, paged list of TV show episodes and lets the user play or download
 * each one. In initViewModels, the view model's lastEpisodesFlow feeds the lazily built adapter,
 * and a load-state listener switches the screen to an empty layout when a finished load has no
 * items. Row clicks come back through onPlayClick and onDownloadClick, which call the player and
 * download helpers and log analytics with the view model's user and profile ids.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.analytics.logStartedViewingSeries
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel
import io.norvaza.core.viewmodel.favorite.LastEpisodesEvent
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.getTrialAccessType
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.adapter.favorite.LastEpisodesPagingDataAdapter
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.pagingDataLoaded
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowFavoriteEpisodesFragment :
    AbsRefreshableFragment(R.layout.fragment_category),
    IEmptyFragment,
    ScrollableFragment {
    companion object {
        fun create(): TvShowFavoriteEpisodesFragment {
            return TvShowFavoriteEpisodesFragment()
        }
    }

    private val viewBinding: FragmentCategoryBinding by viewBinding(FragmentCategoryBinding::bind)

    private val viewModel: FavoriteTvShowEpisodeDownloadViewModel by viewModels(factoryProducer = { appViewModelFactory })

    /**
     * Created once per fragment instance on first access, so allowDownload and the trial access
     * type are read only at that moment; addPagingLoader is attached to it just that once.
     */
    private val lastEpisodesAdapter: LastEpisodesPagingDataAdapter by lazy {
        LastEpisodesPagingDataAdapter(
            allowDownload = viewModel.allowDownload,
            trialAccessType = getTrialAccessType(),
            onPlayClick = ::onPlayClick,
            onDownloadClick = ::onDownloadClick
        ).also { addPagingLoader(it) }
    }

    /**
     * Declared as a var, so a holder can replace the default reaction, which switches to the empty
     * layout.
     */
    override var onEmptyData: () -> Unit = { initEmpty() }

    /**
     * Runs on every load-state change. It fires onEmptyData only when pagingDataLoaded holds and
     * the adapter's current snapshot holds zero items. A loaded page with even one item does
     * nothing.
     */
    private val emptyLoadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        if (loadState.pagingDataLoaded && lastEpisodesAdapter.snapshot().items.isEmpty()) {
            onEmptyData()
        }
    }

    override fun initViewModels() {
        // Collection is scoped to the view lifecycle. flowWithLifecycle stops collecting below
        // STARTED by default. collectLatest cancels a still-suspended submitData when newer
        // PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.lastEpisodesFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collectLatest(lastEpisodesAdapter::submitData)
            }
        }

        // Submitted after the collector is launched, so the data produced by this event has a
        // consumer waiting.
        viewModel.submitEvent(LastEpisodesEvent.Submit)
    }

    override fun initViews() {
        (parentFragment as? FavoriteCoordinatorFragment)?.hideSecondButton()

        // Paired with the removal in onDestroyView, because the adapter outlives each view.
        lastEpisodesAdapter.addLoadStateListener(emptyLoadStateListener)

        with(viewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = lastEpisodesAdapter
            // Requires the RecyclerView's parent to give it MarginLayoutParams. Left and right
            // margins both get grid_item_icon_size, and top and bottom get zero.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                    0, resources.getDimensionPixelSize(R.dimen.grid_item_icon_size), 0
                )
            }

            val space = resources.getDimension(R.dimen.default_margin_ultra_big).toInt()
            addItemDecoration(VerticalListItemDecoration(space))
        }

        // When there is no context, the button keeps its default tint.
        context?.getBrandColor()?.let { brandColor ->
            viewBinding.emptyLayout.navigateBtn.backgroundTintList = ColorStateList.valueOf(brandColor)
        }
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView so that a late load-state change cannot reach
        // initEmpty once the view is gone.
        lastEpisodesAdapter.removeLoadStateListener(emptyLoadStateListener)
        super.onDestroyView()
    }

    override fun refresh() {
        // A pull-to-refresh only asks the view model to update progress. It does not invalidate
        // the paging source.
        viewModel.updateProgress()
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    private fun initEmpty() {
        // This swaps visibility one way only. Nothing in this fragment shows the list again.
        viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE

        viewBinding.emptyLayout.navigateBtn.text = resources.getString(R.string.goto_tvshow)
        // Asks the parent to switch to TV_SHOWS. If the parent is any other type, the click does
        // nothing.
        viewBinding.emptyLayout.navigateBtn.setOnClickListener {
            (parentFragment as? FavoriteCoordinatorFragment)?.updateParentFragment(AppCategory.TV_SHOWS)
        }
    }

    private fun onPlayClick(episodeDownload: EpisodeDownload) {
        // Requires the host activity to be an AbsActivity and the clicked item to be an Episode.
        // The trailing lambda lets PlayerUtils tell the view model to allow mobile data usage.
        PlayerUtils.play(
            activity as AbsActivity,
            episodeDownload as Episode,
            episodeDownload.isDownloaded,
            isContentUnavailable = isTrialAccount()
        ) {
            viewModel.allowMobileDataUsage()
        }

        // Logged right after the play call is made, whatever its outcome.
        logStartedViewingSeries(
            episodeDownload.tvShowId,
            viewModel.currentUserId,
            viewModel.currentProfileBackendId
        )
    }

    private fun onDownloadClick(episodeDownload: EpisodeDownload) {
        ifNetworkConnected {
            // Only NOT_DOWNLOADED or FAILED items start a download. A click in any other status
            // does nothing.
            if (episodeDownload.status == Downloadable.Status.NOT_DOWNLOADED || episodeDownload.status == Downloadable.Status.FAILED) {
                // Android 13 (API 33) needs a runtime permission to post notifications, so the
                // request is made only from that version up.
                if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
                    PermissionsUtil.requestPermission(it, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                }

                // The callback logs the download and builds a "download started" snackbar with a
                // download icon.
                DownloadUtils.download(
                    it,
                    DownloadType.Episode(
                        episodeDownload.tvShowId,
                        episodeDownload.seasonNumber,
                        episodeDownload.episodeNumber
                    )
                ) {
                    logContentDownload(
                        episodeDownload.tvShowId,
                        ContentType.EPISODE,
                        viewModel.currentUserId,
                        viewModel.currentProfileBackendId
                    )

                    SnackBarUtils.Builder(requireContext()).apply {
                        setMessageResId(R.string.toast_download_started)
                        setDrawableResId(R.drawable.ic_download)
                    }.build()
                }

                // Submitted as soon as DownloadUtils.download returns, not from inside its
                // callback.
                viewModel.submitEvent(LastEpisodesEvent.Download)
            }
        }
    }
}
