/*
 * Shows a home-screen list of sport events for one category at a time, with a dropdown spinner for
 * switching categories. The view-model collectors started in initViewModels drive
 * updateScreenState, which on success picks the saved or first category and builds the spinner,
 * while a second collector mirrors downloads into sportEventDownloads. Each category selection
 * builds a fresh paging adapter and sticky-header layout manager and starts a paging collection,
 * and assignJob cancels the previous one. Clicks play an event, using the downloads list to mark
 * downloaded items, and long clicks open a favorite and download sheet or toggle the favorite
 * directly.
 */
package io.norvaza.playberry.ui.fragment.home.sport

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.isUnavailable
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.dialog.SportEventBottomSheetFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentSporteventBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.sport.SportEventPagingHeaderAdapter
import io.norvaza.playberry.ui.fragment.base.HomeFragmentChild
import io.norvaza.playberry.ui.fragment.home.empty.EmptyCategoriesFragment
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportEventFragment : AbsRefreshableFragment(R.layout.fragment_sportevent), HomeFragmentChild,
    IEmptyFragment, ScrollableFragment {

    companion object {
        /**
         * Bundle key under which lastSavedItem is kept across fragment recreation.
         */
        private const val LAST_CHECKED_CATEGORY = "LAST CHECKED CATEGORY"

        fun create(): SportEventFragment = SportEventFragment()
    }

    /**
     * Collection of the current category's paging data; it is only replaced through assignJob,
     * which cancels the old job first.
     */
    private var pagingJob: Job? = null
    internal var sportEventAdapter: SportEventPagingHeaderAdapter? = null
    override var onEmptyData: () -> Unit = { setupEmptyFragment() }
    /**
     * Index into the category list of the chosen category; 0 by default, and it can point past the
     * end after the list changes, which onCategories handles with getOrNull.
     */
    private var lastSavedItem: Int = 0
    /**
     * Mirror of the view model's downloads, replaced wholesale on each emission and searched by
     * event id on click and long click.
     */
    internal val sportEventDownloads = mutableListOf<SportEventDownload>()

    internal val viewModel: HomeSportEventViewModel by viewModels { appViewModelFactory }
    internal val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }
    /**
     * Bound through requireView, so it is usable only while the fragment has a view.
     */
    private val viewBinding: FragmentSporteventBinding by viewBinding {
        FragmentSporteventBinding.bind(
            requireView()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, which falls back to index 0.
        lastSavedItem = savedInstanceState?.getInt(LAST_CHECKED_CATEGORY, 0) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        // Categories are collected for as long as the view lifecycle scope lives, while downloads
        // pass through flowWithLifecycle and so are collected only while the view lifecycle is at
        // least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.categoryFlow.collectLatest {
                    updateScreenState(it)
                }
            }
            launch {
                viewModel.sportEventDownloadsFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collectLatest {
                        sportEventDownloads.setAll(it)
                    }
            }
        }
        viewModel.loadCategoriesNew(true)
    }

    override fun initViews() {
        // Connectivity is sampled once here, and the offline container and the online layout are
        // always set to opposite visibilities.
        val isConnected = NetworkUtils.isConnected(requireContext())
        viewBinding.offlineLayout.offlineContainerLayout.visibility =
            if (isConnected) View.GONE else View.VISIBLE
        viewBinding.onlineLayout.visibility = if (isConnected) View.VISIBLE else View.GONE
        // The spinner stays hidden until onCategories receives categories.
        toggleSpinnerVisibility(false)
        with(viewBinding.recyclerView) {
            addItemDecoration(
                VerticalListItemDecoration(
                    spaceBottom = resources.getDimension(R.dimen.padding_normal).toInt()
                )
            )
        }
    }

    override fun refresh() {
        (activity as? MainActivity)?.let {
            // The reload runs only when MainActivity has raised isUpdateCategories; clearing the
            // flag first means later refresh calls do nothing until it is set again.
            if (it.isUpdateCategories) {
                it.isUpdateCategories = false
                viewModel.loadCategoriesNew(true)
            }
        }
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    internal fun updateScreenState(state: BaseFlowStates) {
        // A success state renders the categories, loading shows progress, an error ends loading
        // before reporting, and any other state is ignored.
        when (state) {
            is CategoryFlowStates.Success -> onCategories(state.categories)
            else -> when (state) {
                is BaseFlowStates.Loading -> handleLoading(true)
                is BaseFlowStates.Error<*> -> {
                    handleLoading(false)
                    handleError(state.error)
                }
                else -> {}
            }
        }
    }

    private fun onCategories(data: List<Category>) {
        val isEmpty = data.isEmpty()
        // Empty list: the spinner is hidden, the empty fragment is inserted, and its container is
        // shown only when online, otherwise the offline layout is shown.
        if (isEmpty) {
            toggleSpinnerVisibility(false)
            onEmptyData()
            viewBinding.emptyFragmentContainer.visibility =
                if (NetworkUtils.isConnected(requireContext())) View.VISIBLE else View.GONE
            viewBinding.offlineLayout.offlineContainerLayout.visibility =
                if (NetworkUtils.isConnected(requireContext())) View.GONE else View.VISIBLE
            viewBinding.onlineLayout.visibility = View.GONE
        } else {
            // The spinner is shown only when the device is online.
            toggleSpinnerVisibility(NetworkUtils.isConnected(requireContext()))
            viewBinding.emptyFragmentContainer.visibility = View.GONE
            viewBinding.onlineLayout.visibility =
                if (NetworkUtils.isConnected(requireContext())) View.VISIBLE else View.GONE
            viewBinding.offlineLayout.offlineContainerLayout.visibility =
                if (NetworkUtils.isConnected(requireContext())) View.GONE else View.VISIBLE
            context?.let {
                // Example: a saved index of 3 with only 2 categories makes getOrNull return null,
                // so the first category is loaded instead; firstOrNull below resolves the same way
                // to label the spinner.
                data.getOrNull(lastSavedItem)?.let {
                    onCategorySelected(it)
                } ?: run {
                    data.firstOrNull()?.let {
                        onCategorySelected(it)
                    }
                }
                val items = data.map {
                    // Categories are marked unavailable in the dropdown only for trial accounts.
                    DropdownItem(it.title, isUnavailable = isTrialAccount() && it.isUnavailable)
                }
                val firstOrNull =
                    data.getOrNull(lastSavedItem) ?: data.firstOrNull()
                setupSpinner(
                    categoryItems = items,
                    categoryText = firstOrNull?.title ?: "",
                    isSpinnerUnavailable = isTrialAccount() && firstOrNull.isUnavailable,
                    categorySpinnerEnabled = items.size > 1,
                ) { item ->
                    lastSavedItem = items.indexOf(item)

                    ifNetworkConnected {
                        data.getOrNull(lastSavedItem)?.let {
                            onCategorySelected(it)
                        }

                        setSpinnerTextAndColor(item.text, item.isUnavailable)
                    }
                }
            }
        }
    }

    internal fun onCategorySelected(item: Category) {
        // A new adapter is created on every selection because the trial access type comes from the
        // selected category.
        sportEventAdapter = createAdapter(item.trialAccessType)
        viewBinding.recyclerView.adapter = sportEventAdapter
        viewBinding.recyclerView.layoutManager =
            StickyLayoutManager(context, sportEventAdapter as StickyHeaderHandler)
        // The collector reads the sportEventAdapter field on each page, so the old job must be
        // cancelled, or pages of the previous category would be submitted into the new adapter.
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadSportEventsPhone(item).collectLatest { data ->
                sportEventAdapter?.submitData(data)
            }
        })
    }

    private fun createAdapter(type: Int?): SportEventPagingHeaderAdapter {
        // The category's trial access type is passed only for trial accounts; otherwise the
        // adapter gets null.
        val accessType = if (isTrialAccount()) type else null
        return SportEventPagingHeaderAdapter(
            trialAccessType = accessType
        ).apply {
            onClick = ::onItemClick
            onLongClick = ::onItemLongClick
            addPagingLoader(this)
        }
    }

    internal fun onItemClick(item: SportEvent, isContentUnavailable: Boolean) {
        // A null result means the event has no download record; getSportEventForBottomSheet is
        // called on that nullable value, and its isDownloaded flag is passed to the player.
        val download = sportEventDownloads.firstOrNull { it.id == item.id }
        PlayerUtils.play(
            activity as AbsActivity,
            item,
            download.getSportEventForBottomSheet(item).isDownloaded,
            isContentUnavailable
        ) {
            // This lambda, handed to PlayerUtils.play, is where the view model is told to allow
            // mobile data usage.
            viewModel.allowMobileDataUsage()
        }
    }

    internal fun onItemLongClick(item: SportEvent) {
        ifNetworkConnected {
            // Trial accounts get the subscribers-only dialog and go no further.
            if (isTrialAccount()) {
                return@ifNetworkConnected it.showForSubscribersOnlyDialog()
            }

            // When downloads are allowed, a bottom sheet offers favorite and download actions;
            // otherwise the long click toggles the favorite at once.
            if (allowDownload) {
                val download = sportEventDownloads.firstOrNull { it.id == item.id }
                SportEventBottomSheetFragment.create(
                    item = download.getSportEventForBottomSheet(item),
                    toggleFavoriteCallback = { _ ->
                        favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                        showFavoriteSnackBar(item.reverseFavorite())
                    },
                    downloadCallback = { _ ->
                        ifNetworkConnected {
                            // POST_NOTIFICATIONS is a runtime permission only from Android 13
                            // (TIRAMISU) onward, so it is requested only on those versions.
                            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
                                PermissionsUtil.requestPermission(
                                    activity = it,
                                    permission = PermissionsUtil.Permission.POST_NOTIFICATIONS
                                )
                            }
                            DownloadUtils.download(
                                context = it,
                                data = DownloadType.SportEvent(item.id)
                            ) {
                                // Runs in the callback passed to DownloadUtils.download and
                                // records the download in analytics with the current user and
                                // profile ids.
                                logContentDownload(
                                    item.id,
                                    ContentType.SPORT_VOD,
                                    userId = viewModel.currentUserId,
                                    profileId = viewModel.currentProfileBackendId
                                )
                                // The snackbar is configured with the download-started message and
                                // icon and then built.
                                SnackBarUtils.Builder(requireContext()).apply {
                                    setMessageResId(R.string.toast_download_started)
                                    setDrawableResId(R.drawable.ic_download)
                                }.build()
                            }
                        }
                    }).show(childFragmentManager, "SPORT_EVENT_BOTTOM_SHEET")
            } else {
                // reverseFavorite supplies the new state both for the request and for the snackbar
                // message.
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                showFavoriteSnackBar(item.reverseFavorite())
            }
        }
    }

    private val manageBlackoutSpinner: (Boolean) -> Unit
        get() = ::manageBlackout

    private val allowDownload: Boolean
        get() = (activity as? MainActivity)?.allowDownload ?: false

    private fun assignJob(job: Job?) {
        // Cancelling before replacing keeps at most one paging collection running for this
        // fragment.
        pagingJob?.cancel()
        pagingJob = job
    }

    private fun setupEmptyFragment() {
        // replace swaps out whatever is already in the container, so repeated empty results leave
        // a single EmptyCategoriesFragment.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.empty_fragment_container, EmptyCategoriesFragment())
            .commit()
    }
}
