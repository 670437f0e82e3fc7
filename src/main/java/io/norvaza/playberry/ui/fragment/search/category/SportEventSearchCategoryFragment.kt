/*
 * Shows a two-column grid of sport events for one search category and reacts to taps and long
 * presses on its items. initViewModels keeps a local copy of the downloads list from the view
 * model's flow, and both click handlers search that copy by event id. A tap plays the event
 * through PlayerUtils inside ifNetworkConnected. A long press opens a bottom sheet with favorite
 * and download actions, or toggles the favorite directly when downloads aren't allowed. Trial
 * accounts get an adapter built with the category's trial access type and a subscribers-only
 * dialog on long press.
 */
package io.norvaza.playberry.ui.fragment.search.category

import android.os.Build
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PositionalDataSource
import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.dialog.SportEventBottomSheetFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.SportEventSearchGridPageListAdapter
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportEventSearchCategoryFragment :
    AbsSearchCategoryFragment<SportEvent>() {

    /**
     * Both view models are built through appViewModelFactory, and the overridden properties below
     * read .value so the base class works with these same instances.
     */
    private val viewModelLazy = viewModels<GridSportEventViewModel> { appViewModelFactory }
    private val favoriteViewModelLazy =
        viewModels<UpdateFavoriteSportEventViewModel> { appViewModelFactory }

    /**
     * Filled only by the collector in initViewModels and read by the click handlers; until the
     * first emission it is empty, so every lookup yields a null download.
     */
    private val sportEventDownloads = mutableListOf<SportEventDownload>()

    override val viewModel: GridSportEventViewModel get() = viewModelLazy.value
    override val favoriteViewModel: UpdateFavoriteSportEventViewModel get() = favoriteViewModelLazy.value
    override val gridSize: Int = 2

    /**
     * Evaluates to false when the host activity is not a MainActivity.
     */
    private val allowDownload get() = (activity as? MainActivity)?.allowDownload ?: false

    override fun initViewModels() {
        super.initViewModels()

        // The collector runs in the view's lifecycle scope, and flowWithLifecycle pauses it while
        // the view lifecycle is below STARTED, so the list is not refreshed in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .sportEventDownloadsFlow
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // Each emission replaces the list's contents with the latest downloads.
                    sportEventDownloads.setAll(it)
                }
        }
    }

    override fun createAdapter(
        positionalDataSource: PositionalDataSource<SportEvent>
    ): SportEventSearchGridPageListAdapter {
        // The trial access type is passed only for trial accounts; other accounts get null, as do
        // trial accounts when category is null.
        val trialCategoryType = if (isTrialAccount()) category?.trialAccessType else null
        return SportEventSearchGridPageListAdapter(positionalDataSource, trialCategoryType)
    }

    override fun onItemClick(item: SportEvent, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            // The download is null when the event is not in the list; only the isDownloaded value
            // derived from it is passed to the player.
            val download = sportEventDownloads.firstOrNull { it.id == item.id }
            val sportEvent = download.getSportEventForBottomSheet(item)

            PlayerUtils.play(
                activity = it,
                sportEvent = item,
                isDownloaded = sportEvent.isDownloaded,
                isContentUnavailable = isContentUnavailable
            ) { viewModel.allowMobileDataUsage() }
        }
    }

    override fun onItemLongClick(item: SportEvent) {
        // Trial accounts stop here, with neither the bottom sheet nor a favorite toggle.
        if (isTrialAccount()) {
            context.showForSubscribersOnlyDialog()
            return
        }

        if (allowDownload) {
            val download = sportEventDownloads.firstOrNull { it.id == item.id }
            // The favorite callback toggles through the view model, flips the local flag and
            // updates the adapter item so the grid shows the new state without reloading.
            SportEventBottomSheetFragment.create(
                item = download.getSportEventForBottomSheet(item),
                toggleFavoriteCallback = {
                    favoriteViewModel.toggleFavorite(item)
                    item.isFavorite = item.isFavorite.not()
                    itemAdapter.update(item)
                    showFavoriteSnackBar(item = item)
                },
                downloadCallback = {
                    ifNetworkConnected {
                        // POST_NOTIFICATIONS is a runtime permission only from Android 13; the
                        // request is not awaited, so the download call below runs whatever the
                        // user answers.
                        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
                            PermissionsUtil.requestPermission(
                                activity = it,
                                permission = PermissionsUtil.Permission.POST_NOTIFICATIONS
                            )
                        }

                        // When the download starts, it is logged as SPORT_VOD with the current
                        // user and profile ids, and a confirmation snackbar is built.
                        DownloadUtils.download(
                            context = it,
                            data = DownloadType.SportEvent(item.id),
                            onDownloadStarted = {
                                logContentDownload(
                                    item.id,
                                    ContentType.SPORT_VOD,
                                    viewModel.currentUserId,
                                    viewModel.currentProfileBackendId
                                )

                                SnackBarUtils.Builder(requireContext())
                                    .setMessageResId(R.string.toast_download_started)
                                    .setDrawableResId(R.drawable.ic_download)
                                    .build()
                            }
                        )
                    }
                }
            ).show(childFragmentManager, "SPORT_EVENT_BOTTOM_SHEET")
        } else {
            // Without download permission, a long press performs the same favorite toggle as the
            // bottom-sheet callback.
            favoriteViewModel.toggleFavorite(item)
            item.isFavorite = item.isFavorite.not()
            itemAdapter.update(item)
            showFavoriteSnackBar(item = item)
        }
    }

    companion object {
        /**
         * The category is assigned after construction, before the fragment reads it, for example
         * in createAdapter.
         */
        fun create(category: Category) = SportEventSearchCategoryFragment().apply {
            this.category = category
        }
    }
}
