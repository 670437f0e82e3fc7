/*
 * Shows the user's favorite sport events as a two-column paged grid. The grid has a long-press
 * menu for favorites and downloads, a sort dialog in the parent's second button, and an
 * empty-state screen. A collector started in initViewModels keeps a local copy of the user's
 * sport-event downloads. The click handlers look up that copy by event id to find each item's
 * download state before playing it or opening the bottom sheet. Changing the sort updates the view
 * model's order first and then resubscribes the paging flow, so the adapter gets data in the new
 * order.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.analytics.ContentType.SPORT_VOD
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.enums.AppCategory.SPORTS_VOD
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortOrders.DATE_ADDED
import io.norvaza.data.enumes.SortOrders.RELEASE_DATE
import io.norvaza.data.enumes.SortType
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.decorations.VerticalGridItemDecoration
import io.norvaza.phonecoreui.dialog.SportEventBottomSheetFragment
import io.norvaza.phonecoreui.dialog.alert.ComposeAlertWithContent
import io.norvaza.phonecoreui.dialog.base.components.SelectableItem
import io.norvaza.phonecoreui.extension.getTrialAccessType
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.favorite.SportEventFavoritePagingDataAdapter
import io.norvaza.playberry.utils.addPagingEmptyDataListener
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportEventFavoriteGridFragment : AbsFavoriteFragment<SportEvent, SportEventFavoritePagingDataAdapter>(
    R.layout.fragment_category, true
) {
    /**
     * Scoped to this fragment, so the list and its sort order are kept only as long as this
     * fragment keeps it.
     */
    override val viewModel: FavoriteSportEventViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity, so favorite toggles made here go through the same instance other
     * fragments in that activity get.
     */
    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }

    /**
     * Built on first access; getTrialAccessType is read once at that point and is not re-read for
     * later items.
     */
    override val itemAdapter by lazy {
        SportEventFavoritePagingDataAdapter(
            onClick = this::onItemClick,
            onLongClick = this::onItemLongClick,
            trialAccessType = getTrialAccessType()
        ).apply {
            addPagingLoader(this)
            addPagingEmptyDataListener(this@SportEventFavoriteGridFragment::onDataLoaded)
        }
    }

    /**
     * When paging reports no data, the parent's sort button is hidden, since there is nothing to
     * sort, and the empty layout replaces the grid.
     */
    override var onEmptyData: () -> Unit = {
        (parentFragment as? FavoriteCoordinatorFragment)?.hideSecondButton()
        initEmpty()
    }

    private val viewBinding by viewBinding(FragmentCategoryBinding::bind)
    /**
     * Replaced wholesale on each downloads emission and read by both click handlers. It is empty
     * before the first emission, so lookups then find no match.
     */
    private val sportEventDownloads: MutableList<SportEventDownload> = mutableListOf()

    /**
     * False when the fragment is detached or hosted by an activity other than MainActivity, which
     * sends long presses straight to the favorite toggle.
     */
    private val allowDownload: Boolean
        get() = (activity as? MainActivity)?.allowDownload ?: false

    override fun initViews() {
        super.initViews()

        viewBinding.recyclerView.apply {
            // The decoration below gets the same GRID_SIZE, so its spacing matches the two
            // columns.
            layoutManager = GridLayoutManager(context, GRID_SIZE)
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                0,
                resources.getDimensionPixelSize(R.dimen.grid_item_icon_size),
                0
            )
            // Mutating the params object alone does not trigger a new layout pass; assigning it
            // back applies the new side margins.
            layoutParams = layoutParams
            adapter = itemAdapter

            addItemDecoration(
                VerticalGridItemDecoration(
                    spacing = resources.getDimensionPixelSize(R.dimen.padding_normal), gridSize = GRID_SIZE
                )
            )
        }

        // With no branding color, the button keeps its default tint from the layout.
        BrandingUtils.color?.let {
            viewBinding.emptyLayout.navigateBtn.backgroundTintList = ColorStateList.valueOf(it)
        }
    }

    override fun initViewModels() {
        super.initViewModels()

        viewLifecycleOwner.apply {
            lifecycleScope.launch {
                // flowWithLifecycle pauses collection while the view is below STARTED and resumes
                // it when the view comes back.
                viewModel.sportEventDownloadsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { newDownloads ->
                    sportEventDownloads.setAll(newDownloads)
                }
            }
        }
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onItemClick(item: SportEvent) {
        PlayerUtils.play(
            activity = activity as AbsActivity,
            sportEvent = item,
            isDownloaded = sportEventDownloads.firstOrNull {
                // The match may be null. getSportEventForBottomSheet is called on that nullable
                // result and derives isDownloaded from the event and any matching download.
                it.id == item.id
            }.getSportEventForBottomSheet(item).isDownloaded,
            isContentUnavailable = isTrialAccount(),
            updateSettingsCallback = { viewModel.allowMobileDataUsage() }
        )
    }

    override fun onItemLongClick(item: SportEvent) {
        if (allowDownload) {
            // The sheet gets the event merged with its download record, so it can show the current
            // download state.
            SportEventBottomSheetFragment.create(
                item = sportEventDownloads.firstOrNull {
                    it.id == item.id
                }.getSportEventForBottomSheet(item),
                toggleFavoriteCallback = {
                    ifNetworkConnected {
                        // The same reversed item goes to the shared view model and to the
                        // snackbar, so the message matches the requested new state.
                        favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                        showFavoriteSnackBar(item.reverseFavorite())
                    }
                },
                downloadCallback = {
                    ifNetworkConnected {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33. The
                        // download call below is not placed inside a callback of this request.
                        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
                            PermissionsUtil.requestPermission(it, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                        }

                        DownloadUtils.download(
                            context = it, data = DownloadType.SportEvent(item.id), onDownloadStarted = {
                                logContentDownload(
                                    imdbId = item.id,
                                    contentType = SPORT_VOD,
                                    userId = viewModel.currentUserId,
                                    profileId = viewModel.currentProfileBackendId
                                )

                                SnackBarUtils.Builder(requireContext()).apply {
                                    // Confirms the start with a download icon and message once
                                    // DownloadUtils reports the download has begun, after the
                                    // analytics event is logged.
                                    setMessageResId(R.string.toast_download_started)
                                    setDrawableResId(R.drawable.ic_download)
                                }.build()
                            }
                        )
                    }
                }
            ).show(childFragmentManager, "SPORT_EVENT_BOTTOM_SHEET")
        } else {
            // Without download support, a long press skips the sheet and toggles the favorite
            // directly when online.
            ifNetworkConnected {
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                showFavoriteSnackBar(item.reverseFavorite())
            }
        }
    }

    /**
     * sortType is ignored; only the order is stored. Resubscribing then replaces the collected
     * paging flow with one built for the new order.
     */
    override fun setSort(order: SortOrders, sortType: SortType) {
        viewModel.setOrderNew(order)
        subscribePaging()
    }

    override fun initEmpty() {
        // Swaps the grid for the empty layout. Its button switches the parent to the sports VOD
        // category.
        viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE

        viewBinding.emptyLayout.navigateBtn.text = resources.getString(R.string.goto_sportsvod)
        viewBinding.emptyLayout.navigateBtn.setOnClickListener {
            (parentFragment as? FavoriteCoordinatorFragment)?.updateParentFragment(SPORTS_VOD)
        }
    }

    override fun initSort() {
        (parentFragment as? FavoriteCoordinatorFragment)?.initSecondButton(R.drawable.ic_sort) {
            ifNetworkConnected {
                // Declared before it is assigned so the onSelect lambda, built inside the dialog's
                // own constructor call, can dismiss the dialog once it exists.
                var dialog: Dialog? = null
                dialog = ComposeAlertWithContent(
                    context = it, title = getString(R.string.sort_by), isCancelable = true, content = {
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // Row 0 is release date and row 1 is date added. For example, when the
                            // order is RELEASE_DATE, it maps to 0 and the first row shows as
                            // selected. Any other order maps to -1, so no row is selected.
                            arrayOf(
                                getString(R.string.sort_release_date), getString(R.string.sort_date_added)
                            ).forEachIndexed { index, string ->
                                SelectableItem(
                                    item = string, isSelected = when (order) {
                                        RELEASE_DATE -> 0
                                        DATE_ADDED -> 1
                                        else -> -1
                                    } == index, onSelect = {
                                        when (index) {
                                            // Picking the row that is already selected only closes
                                            // the dialog; picking the other row, e.g. row 1 while
                                            // sorted by release date, calls setSort(DATE_ADDED)
                                            // and then closes the dialog.
                                            0 -> if (order != RELEASE_DATE) setSort(RELEASE_DATE)
                                            1 -> if (order != DATE_ADDED) setSort(DATE_ADDED)
                                        }
                                        dialog?.dismiss()
                                    })
                            }
                        }
                    }).apply { show() }
            }
        }
    }

    private fun subscribePaging() {
        assignJob(viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts whenever the view lifecycle re-enters CREATED. collectLatest
            // drops an unfinished submitData when a newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadFavoriteSportEvents(20).collectLatest {
                    itemAdapter.submitData(it)
                }
            }
        })
    }

    override fun refresh() {

    }

    companion object {
        /**
         * Column count shared by the layout manager and the item decoration.
         */
        private const val GRID_SIZE = 2

        fun create(): SportEventFavoriteGridFragment {
            return SportEventFavoriteGridFragment()
        }
    }
}
