/*
 * Shows four horizontal sections of recently viewed movies, TV shows, sport events and live TV,
 * each fed by its own recent view model into its own adapter through one shared subscription
 * helper. initViewModels starts tracking sport event downloads, wires the adapters, requests all
 * four lists and subscribes to their results. Each result shows or hides its section and records
 * per-type loaded and empty flags indexed by ContentType.id. Once every type has reported, loading
 * ends and a clear-recent button appears if any section has items; if all four are empty, the
 * empty layout replaces the sections.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.recent.AbsRecentViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel
import io.norvaza.core.viewmodel.recent.RecentViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.HorizontalListItemDecoration
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonecoreui.extension.getTrialAccessType
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentAllRecentBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.CardViewableGridAdapter
import io.norvaza.playberry.ui.adapter.LiveTvListAdapter
import io.norvaza.playberry.ui.adapter.SportEventListAdapter
import io.norvaza.playberry.ui.dialog.RecentBottomSheetFragment
import io.norvaza.playberry.ui.fragment.base.HomeFragmentChild
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RecentFragment
    : AbsRefreshableFragment(R.layout.fragment_all_recent),
    HomeFragmentChild, ScrollableFragment, IEmptyFragment, CardTouchHandler {

    private var buffer: LifecycleBuffer? = null
    // One flag per ContentType, indexed by its id, set to true when that type's first result
    // arrives; loading only ends after all four are true.
    private val loadedList = mutableListOf(false, false, false, false)
    // True when the latest result for that type was empty. All four start false, so onEmptyData
    // cannot fire before every type has reported an empty list.
    private val emptyList = mutableListOf(false, false, false, false)

    override var touchXCoordinate: Float = -1f
    override var touchYCoordinate: Float = -1f

    // Movies

    internal val recentViewModel: RecentViewModel by viewModels { appViewModelFactory }

    internal val recentMovieViewModel: RecentMovieViewModel by viewModels { appViewModelFactory }
    // Favorite view models come from activityViewModels, so they are shared with other fragments
    // of the same activity, while the recent view models are scoped to this fragment.
    internal val favoriteMovieViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }
    // The adapters are lazy, so getTrialAccessType is read on first access, which happens in
    // initAdapters when the fragment is attached.
    internal val movieAdapter: CardViewableGridAdapter<Movie> by lazy {
        CardViewableGridAdapter(
            trialAccessType = getTrialAccessType(),
        )
    }

    // TvShows

    internal val recentTvShowViewModel: RecentTvShowViewModel by viewModels { appViewModelFactory }
    internal val favoriteTvShowViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }
    internal val tvShowAdapter: CardViewableGridAdapter<TvShow> by lazy {
        CardViewableGridAdapter(
            trialAccessType = getTrialAccessType(),
        )
    }

    // SportEvents

    internal val recentSportEventViewModel: RecentSportEventViewModel by viewModels { appViewModelFactory }
    internal val favoriteSportEventViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }
    internal val sportEventAdapter: SportEventListAdapter by lazy {
        SportEventListAdapter(
            trialAccessType = getTrialAccessType(),
        )
    }
    // Mirrors the latest sport event download list so a long click can find the download state for
    // a sport event by its id.
    internal val sportEventDownloads: MutableList<SportEventDownload> = ArrayList()

    // LiveTvs

    internal val recentLiveTvViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }
    internal val favoriteLiveTvViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    internal val liveTvAdapter: LiveTvListAdapter by lazy {
        LiveTvListAdapter(
            trialAccessType = getTrialAccessType(),
        )
    }
    private val viewBinding: FragmentAllRecentBinding by viewBinding(FragmentAllRecentBinding::bind)

    // Else

    override var onEmptyData = {
        viewBinding.emptyLayout.emptyLayoutContainer.isVisible = true
        viewBinding.fragmentsLayout.isVisible = false
        hideSecondButton()
    }

    // Evaluates to false when the hosting activity is not a MainActivity or its allowDownload is
    // not true.
    private val allowDownload: Boolean
        get() = (activity as? MainActivity)?.allowDownload == true

    companion object {

        fun create(): RecentFragment = RecentFragment()
    }

    // Each id is an index into loadedList and emptyList, so ids must stay 0 to 3 to match those
    // four-element lists.
    enum class ContentType(val id: Int) {
        MOVIE(0),
        TV_SHOW(1),
        SPORT_EVENT(2),
        LIVE_TV(3)
    }

    override fun initViewModels() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED.
        // collectLatest replaces the whole list on each emission, dropping null entries.
        viewLifecycleOwner.lifecycleScope.launch {
            recentSportEventViewModel.sportEventDownloadsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { _sportEventDownloads ->
                    sportEventDownloads.clear()
                    sportEventDownloads.addAll(_sportEventDownloads.filterNotNull())
                }
        }
        buffer = LifecycleBuffer.get(this)

        // The adapters are attached before the requests and subscriptions, so the first results
        // reach RecyclerViews that are already bound.
        initAdapters()

        recentMovieViewModel.getRecent()
        recentTvShowViewModel.getRecent()
        recentSportEventViewModel.getRecent()
        recentLiveTvViewModel.getRecent()

        // These unchecked casts let one generic helper serve all four adapter types; each adapter
        // then receives only its own view model's items.
        subscribeViewModel(recentMovieViewModel, movieAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.MOVIE)
        subscribeViewModel(recentTvShowViewModel, tvShowAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.TV_SHOW)
        subscribeViewModel(recentSportEventViewModel, sportEventAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.SPORT_EVENT)
        subscribeViewModel(recentLiveTvViewModel, liveTvAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.LIVE_TV)
    }

    override fun initViews() {
        // When offline, only the offline layout is shown, and the section titles and item
        // decorations are not set up.
        if (!NetworkUtils.isConnected(requireContext())) {
            viewBinding.offlineLayout.offlineContainerLayout.isVisible = true
            viewBinding.fragmentsLayout.isVisible = false
            return
        }
        handleLoading(true)
        toggleSpinnerVisibility(false)

        viewBinding.movieList.run {
            titleText.setText(R.string.button_movies)
            rightArrowImage.isVisible = false
        }
        viewBinding.tvShowList.run {
            titleText.setText(R.string.button_tv_shows)
            rightArrowImage.isVisible = false
        }
        viewBinding.sportEventList.run {
            titleText.setText(R.string.button_sport_events)
            rightArrowImage.isVisible = false
        }
        viewBinding.liveTvList.run {
            titleText.setText(R.string.button_livetv)
            rightArrowImage.isVisible = false
        }
        // All four lists use the same horizontal spacing, taken from the button_icon_size
        // dimension and truncated to whole pixels.
        val padding = resources.getDimension(R.dimen.button_icon_size).toInt()
        viewBinding.run {
            movieList.recyclerView.addItemDecoration(HorizontalListItemDecoration(padding))
            tvShowList.recyclerView.addItemDecoration(HorizontalListItemDecoration(padding))
            sportEventList.recyclerView.addItemDecoration(HorizontalListItemDecoration(padding))
            liveTvList.recyclerView.addItemDecoration(HorizontalListItemDecoration(padding))
        }
    }

    // New results go through the observers set up in subscribeViewModel. Because loadedList stays
    // true after the first round, every later result calls handleLoading(false) again.
    override fun refresh() {
        recentMovieViewModel.getRecent()
        recentTvShowViewModel.getRecent()
        recentSportEventViewModel.getRecent()
        recentLiveTvViewModel.getRecent()
    }

    private fun <T : Identifiable> subscribeViewModel(
        viewModel: AbsRecentViewModel<T>,
        adapter: AbsSimpleAdapter<Identifiable, *>,
        type: ContentType,
    ) {
        // The loading observer is empty because checkAllDataLoaded drives the loading state. An
        // error goes to handleError and does not mark the type as loaded, so one failed type keeps
        // loading from ending.
        viewModel.resultLiveData.observeState(
            viewLifecycleOwner,
            { data ->
                adapter.update(data)
                onDataLoaded(data, type)
            },
            errorObserver = { handleError(it) },
            loadingObserver = { },
        )
    }

    private fun initAdapters() {
        movieAdapter.onClickListener = { onItemClick(it) }
        movieAdapter.onLongClickListener = { onItemLongClick(it) }
        tvShowAdapter.onClickListener = { onItemClick(it) }
        tvShowAdapter.onLongClickListener = { onItemLongClick(it) }
        sportEventAdapter.onClickListener = { onItemClick(it) }
        sportEventAdapter.onLongClickListener = { onItemLongClick(it) }
        liveTvAdapter.onClickListener = { onItemClick(it) }
        liveTvAdapter.onLongClickListener = { onItemLongClick(it) }

        viewBinding.movieList.recyclerView.adapter = movieAdapter
        viewBinding.tvShowList.recyclerView.adapter = tvShowAdapter
        viewBinding.sportEventList.recyclerView.adapter = sportEventAdapter
        viewBinding.liveTvList.recyclerView.adapter = liveTvAdapter
    }

    internal fun onItemClick(item: Identifiable) {
        // The click is wrapped in a RecentItemClickAction and passed to ifNetworkConnected
        // together with this fragment.
        ifNetworkConnected(RecentItemClickAction(item, this))
    }

    // Trial accounts get the subscribers-only dialog instead of the bottom sheet. The sheet
    // displays the possibly enriched sport event, but its favorite, download and remove callbacks
    // all receive the original item.
    internal fun onItemLongClick(item: Identifiable) = ifNetworkConnected {
        if (isTrialAccount()) {
            it.showForSubscribersOnlyDialog()
            return@ifNetworkConnected
        }
        // Sport events are shown together with their download state, if any
        val sportEvent = if (item is SportEvent) {
            // This is null when the event has no download; getSportEventForBottomSheet then
            // receives null together with the event.
            val sportEventDownload = sportEventDownloads.find { it.id == item.id }
            getSportEventForBottomSheet(sportEventDownload, item)
        } else {
            item
        }

        RecentBottomSheetFragment.create(
            item = sportEvent,
            allowDownload = allowDownload,
            toggleFavoriteCallback = RecentItemFavoriteToggle(this, item),
            downloadCallback = { ifNetworkConnected(RecentFragmentDownloadAction(item, this)) },
            removeFromRecentCallback = { ifNetworkConnected(RecentFragmentRemoveAction(it, this, item)) }
        ).show(childFragmentManager, "RECENT_BOTTOM_SHEET_TAG")
    }

    // Example: an empty movie result hides the movie section, then sets emptyList[0] to true and
    // loadedList[0] to true before checking all flags.
    internal fun onDataLoaded(data: List<Identifiable>, type: ContentType) {
        when (type) {
            ContentType.MOVIE -> viewBinding.movieList.sectionLayout.isVisible = data.isNotEmpty()
            ContentType.TV_SHOW -> viewBinding.tvShowList.sectionLayout.isVisible =
                data.isNotEmpty()
            ContentType.SPORT_EVENT -> viewBinding.sportEventList.sectionLayout.isVisible =
                data.isNotEmpty()
            ContentType.LIVE_TV -> viewBinding.liveTvList.sectionLayout.isVisible =
                data.isNotEmpty()
        }
        emptyList[type.id] = data.isEmpty()
        loadedList[type.id] = true
        checkAllDataLoaded()
    }

    private fun checkAllDataLoaded() {
        // This runs on every result, so the empty layout appears as soon as the fourth type
        // reports empty, even before the loaded check below.
        if (emptyList.all { it }) {
            onEmptyData()
        }
        if (loadedList.all { it }) {
            // The clear button appears only when at least one section has items. For example, if
            // movies are empty and the other three are not, emptyList is [true, false, false,
            // false] and the button is added.
            if (emptyList.any { !it }) {
                initSecondButton(R.drawable.clear_recent) {
                    clearRecent()
                }
            }
            handleLoading(false)
        }
    }

    private fun clearRecent() {
        // If the fragment is detached there is no context, so the dialog is skipped silently.
        val availableContext = context ?: return
        ComposeAlert(
            context = availableContext,
            message = availableContext.getString(R.string.clear_recent),
            isCancelable = true,
            positiveButtonText = R.string.details_remove,
            onPositiveButtonClick = { ifNetworkConnected(ClearRecentConfirmAction(this)) },
            negativeButtonText = R.string.cancel,
        ).show()
    }

    // Hides the section that matches the item's type once the given adapter has no data left; item
    // types other than the four listed change no section. The empty layout appears only when all
    // four sections are gone.
    internal fun checkIfEmpty(item: Identifiable, adapter: AbsSimpleAdapter<Identifiable, *>) {
        if (adapter.data.isEmpty()) {
            when (item) {
                is Movie -> viewBinding.movieList.sectionLayout.isVisible = false
                is TvShow -> viewBinding.tvShowList.sectionLayout.isVisible = false
                is SportEvent -> viewBinding.sportEventList.sectionLayout.isVisible = false
                is LiveTv -> viewBinding.liveTvList.sectionLayout.isVisible = false
            }
        }
        if (
            viewBinding.movieList.sectionLayout.isGone &&
            viewBinding.tvShowList.sectionLayout.isGone &&
            viewBinding.sportEventList.sectionLayout.isGone &&
            viewBinding.liveTvList.sectionLayout.isGone
        ) {
            onEmptyData()
        }
    }

    override fun scrollToTop() {
        // Scrolls the outer container that holds all four sections, not the individual horizontal
        // lists.
        viewBinding.fragmentsLayout.smoothScrollTo(0, 0)
    }
}
