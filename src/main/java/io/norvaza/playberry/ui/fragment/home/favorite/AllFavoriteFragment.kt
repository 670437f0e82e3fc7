/*
 * Shows the user's favorites as four horizontal paged rows (movies, TV shows, sport events, live
 * TV) and lets each card be opened or toggled out of favorites. Each adapter's load-state listener
 * reports finished refreshes to onDataLoaded, which hides empty rows and updates two per-type flag
 * lists indexed by ContentType.id. checkAllDataLoaded reads those flags to switch to the empty
 * layout and to end the loading state. Row lists are fragment-scoped view models, favorite toggles
 * go through activity-scoped view models, and category taps go to a view model owned by the parent
 * fragment.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.decorations.HorizontalListItemDecoration
import io.norvaza.phonecoreui.dialog.SportEventBottomSheetFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.extension.showNetworkError
import io.norvaza.phonecoreui.extension.trialAccessType
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentAllFavoriteBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.favorite.LiveTvFavoritePagingDataAdapter
import io.norvaza.playberry.ui.adapter.favorite.MovieFavoriteCardPagingDataAdapter
import io.norvaza.playberry.ui.adapter.favorite.SportEventFavoritePagingDataAdapter
import io.norvaza.playberry.ui.adapter.favorite.TvShowFavoriteCardPagingDataAdapter
import io.norvaza.playberry.ui.fragment.home.empty.IEmptyFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Combines the refreshable base screen with the empty-screen, scroll-to-top and card-touch
 * contracts so the parent can drive it through those interfaces.
 */
class AllFavoriteFragment : AbsRefreshableFragment(R.layout.fragment_all_favorite), IEmptyFragment, ScrollableFragment,
    CardTouchHandler {

    /**
     * One flag per ContentType, set once that type has reported a finished refresh; the size must
     * stay equal to the number of ContentType entries or the index writes fail.
     */
    private val loadedList: MutableList<Boolean> = mutableListOf(false, false, false, false)
    /**
     * One flag per ContentType, true when its last refresh returned no items; starting at false
     * keeps the empty layout hidden until all four rows have reported empty.
     */
    private val emptyList: MutableList<Boolean> = mutableListOf(false, false, false, false)

    /**
     * Scoped to the parent fragment, so this child shares the coordinator instance its parent and
     * siblings use for category navigation.
     */
    private val favoriteCoordinatorViewModel: FavoriteCoordinatorViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { appViewModelFactory }
    )

    internal val movieViewModel: FavoriteMovieViewModel by viewModels { appViewModelFactory }

    /**
     * The Update* view models are activity-scoped, so favorite toggles made here reach the same
     * instances other screens of the activity use.
     */
    private val favoriteMovieViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    internal val tvShowViewModel: FavoriteTvShowViewModel by viewModels { appViewModelFactory }

    private val favoriteTvShowViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    internal val sportViewModel: FavoriteSportEventViewModel by viewModels { appViewModelFactory }

    internal val favoriteSportEventViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }

    internal val liveViewModel: FavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    private val favoriteLiveViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    /**
     * Last touch position kept for the card-touch contract; -1f is the starting value before any
     * card reports a touch.
     */
    override var touchXCoordinate: Float = -1f
    override var touchYCoordinate: Float = -1f

    override fun onItemTouch(x: Float, y: Float) {
        // Calls CardTouchHandler's default implementation explicitly; the movie, TV show and live
        // TV adapters feed their card touches here, the sport event adapter has no touch callback.
        super<CardTouchHandler>.onItemTouch(x, y)
    }

    private val viewBinding by viewBinding(FragmentAllFavoriteBinding::bind)

    /**
     * Built lazily on first access, which happens in initViews when the adapter is attached, so
     * trialAccessType is read at that point.
     */
    internal val movieAdapter by lazy {
        MovieFavoriteCardPagingDataAdapter(
            onClick = { onItemClick(it) },
            onLongClick = { onItemLongClick(it) },
            onItemTouch = { x, y -> onItemTouch(x, y) },
            trialAccessType = trialAccessType,
        ).apply {
            // Fires on each load-state change; only a refresh in NotLoading counts as finished, so
            // a refresh ending in LoadState.Error never reports and this type stays unloaded.
            addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    // snapshot().items holds only the items loaded so far, so an empty first page
                    // reports as empty even if more pages could follow.
                    onDataLoaded(snapshot().items, ContentType.MOVIE)
                }
            }
        }
    }

    internal val tvShowAdapter by lazy {
        TvShowFavoriteCardPagingDataAdapter(
            onClick = { onItemClick(it) },
            onLongClick = { onItemLongClick(it) },
            onItemTouch = { x, y -> onItemTouch(x, y) },
            trialAccessType = trialAccessType
        ).apply {
            addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    onDataLoaded(snapshot().items, ContentType.TV_SHOW)
                }
            }
        }
    }

    internal val sportEventAdapter by lazy {
        SportEventFavoritePagingDataAdapter(
            onClick = { onItemClick(it) },
            onLongClick = { onItemLongClick(it) },
            trialAccessType = trialAccessType
        ).apply {
            addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    onDataLoaded(snapshot().items, ContentType.SPORT_EVENT)
                }
            }
        }
    }

    internal val liveTvAdapter by lazy {
        LiveTvFavoritePagingDataAdapter(
            onClick = { onItemClick(it) },
            onLongClick = { onItemLongClick(it) },
            onItemTouch = { x, y -> onItemTouch(x, y) },
            trialAccessType = trialAccessType
        ).apply {
            addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    onDataLoaded(snapshot().items, ContentType.LIVE_TV)
                }
            }
        }
    }

    /**
     * Falls back to false when the host is not MainActivity or the fragment is detached, which
     * sends sport event long clicks down the plain toggle branch.
     */
    private val allowDownload: Boolean
        get() = (activity as? MainActivity)?.allowDownload ?: false

    /**
     * Searched by id in onItemLongClick; with no matching entry the bottom sheet receives a null
     * download.
     */
    internal val sportEventDownloads: MutableList<SportEventDownload> = arrayListOf()

    override fun initViewModels() {
        // Bound to the view lifecycle, so every collector below is cancelled when the view is
        // destroyed and restarted with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { observeMovieFavorites() }
            launch { observeTvShowFavorites() }
            launch { observeSportEventFavorites() }
            launch { LiveTvFavoriteCollector(this@AllFavoriteFragment).collect() }
            launch {
                observeSportEventDownloads()
            }
        }
    }

    /**
     * Shown once all four rows are empty; the navigate button is hidden as well, so this empty
     * state offers no way out of the screen.
     */
    override var onEmptyData: () -> Unit = {
        viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.VISIBLE
        viewBinding.fragmentsLayout.visibility = View.GONE
        viewBinding.emptyLayout.navigateBtn.visibility = View.GONE
    }

    override fun initViews() {
        // When offline, it returns before the titles, click listeners, decorations and adapters
        // are set up, so the rows stay without adapters on this path.
        if (!NetworkUtils.isConnected(requireContext())) {
            viewBinding.fragmentsLayout.visibility = View.GONE
            viewBinding.offlineLayout.offlineContainerLayout.visibility = View.VISIBLE
            handleLoading(false)
            showNetworkError()
            return
        }
        handleLoading(true)
        (parentFragment as? FavoriteCoordinatorFragment)?.hideSecondButton()
        with(viewBinding) {
            movieList.titleText.setText(R.string.button_movies)
            tvShowList.titleText.setText(R.string.button_tv_shows)
            sportEventList.titleText.setText(R.string.button_sport_events)
            liveTvList.titleText.setText(R.string.button_livetv)
            // Each row header opens that row's full category through the shared coordinator view
            // model instead of navigating from here.
            movieList.clickableCategory.setOnClickListener {
                favoriteCoordinatorViewModel.onMyListCategoryClick(MyListCategory.MY_MOVIES)
            }
            tvShowList.clickableCategory.setOnClickListener {
                favoriteCoordinatorViewModel.onMyListCategoryClick(MyListCategory.MY_TV_SHOWS)
            }
            sportEventList.clickableCategory.setOnClickListener {
                favoriteCoordinatorViewModel.onMyListCategoryClick(MyListCategory.MY_SPORT_EVENTS)
            }
            liveTvList.clickableCategory.setOnClickListener {
                favoriteCoordinatorViewModel.onMyListCategoryClick(MyListCategory.MY_CHANNELS)
            }
            // getDimension returns pixels as a float and toInt truncates it, for example 36.75
            // becomes 36 px of spacing.
            val spaceWidth = resources.getDimension(R.dimen.button_icon_size).toInt()
            movieList.recyclerView.addItemDecoration(HorizontalListItemDecoration(spaceWidth))
            tvShowList.recyclerView.addItemDecoration(HorizontalListItemDecoration(spaceWidth))
            sportEventList.recyclerView.addItemDecoration(HorizontalListItemDecoration(spaceWidth))
            liveTvList.recyclerView.addItemDecoration(HorizontalListItemDecoration(spaceWidth))
            // Attaching an adapter is the first access to its lazy property, so each adapter and
            // its load-state listener are created here.
            movieList.recyclerView.adapter = movieAdapter
            tvShowList.recyclerView.adapter = tvShowAdapter
            sportEventList.recyclerView.adapter = sportEventAdapter
            liveTvList.recyclerView.adapter = liveTvAdapter
        }
    }

    override fun refresh() {
        // Switches between the offline layout and the rows; the else branch does not touch the
        // empty layout.
        if (NetworkUtils.isNetworkError(requireContext())) {
            viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.GONE
            viewBinding.offlineLayout.offlineContainerLayout.visibility = View.VISIBLE
            viewBinding.fragmentsLayout.visibility = View.GONE
        } else {
            viewBinding.fragmentsLayout.visibility = View.VISIBLE
            viewBinding.offlineLayout.offlineContainerLayout.visibility = View.GONE
        }
        // Runs on both branches and passes the currently loaded live TV channels so their current
        // programs are refreshed.
        liveViewModel.updateCurrentPrograms(liveTvAdapter.snapshot().items)
    }

    override fun scrollToTop() {
        // Scrolls the container that holds all four rows back to its origin.
        viewBinding.fragmentsLayout.smoothScrollTo(0, 0)
    }

    internal fun onItemClick(item: Identifiable) {
        // The click action runs only when the network check passes.
        ifNetworkConnected(ItemClickAction(item, this))
    }

    internal fun onItemLongClick(item: Identifiable) {
        ifNetworkConnected { absActivity ->
            if (isTrialAccount()) {
                absActivity.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            // The when has no else branch, so an Identifiable outside these four types is ignored.
            when (item) {
                is Movie -> {
                    // Sends the item with its favorite state reversed, and the snackbar gets the
                    // same reversed item so its message matches the new state.
                    favoriteMovieViewModel.newToggleFavorite(item.reverseFavorite())
                    showFavoriteSnackBar(item.reverseFavorite())
                }
                is TvShow -> {
                    favoriteTvShowViewModel.newToggleFavorite(item.reverseFavorite())
                    showFavoriteSnackBar(item.reverseFavorite())
                }
                is SportEvent -> {
                    // With downloads allowed, the bottom sheet offers both the favorite toggle and
                    // the download action, built from any download already recorded for this
                    // event.
                    if (allowDownload) {
                        val download = sportEventDownloads.firstOrNull { it.id == item.id }
                        SportEventBottomSheetFragment.create(
                            download.getSportEventForBottomSheet(item),
                            {
                                favoriteSportEventViewModel.newToggleFavorite(item.reverseFavorite())
                                showFavoriteSnackBar(item.reverseFavorite())
                            },
                            AllFavoriteDownloadClick(this, item)
                        ).show(childFragmentManager, "SPORT_EVENT_BOTTOM_SHEET")
                    } else {
                        // Checks the network again before toggling; the outer check already ran
                        // when the long click arrived.
                        ifNetworkConnected {
                            favoriteSportEventViewModel.newToggleFavorite(item.reverseFavorite())
                            showFavoriteSnackBar(item.reverseFavorite())
                        }
                    }
                }
                is LiveTv -> {
                    favoriteLiveViewModel.newToggleFavorite(item.reverseFavorite())
                    showFavoriteSnackBar(item.reverseFavorite())
                }
            }
        }
    }

    /**
     * Example: movies report 3 items and the other three report none, so only the movie row stays
     * visible, emptyList becomes [false, true, true, true], and the empty layout stays hidden.
     */
    internal fun onDataLoaded(data: List<Identifiable>, type: ContentType) {
        when (type) {
            ContentType.MOVIE -> viewBinding.movieList.sectionLayout.visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE
            ContentType.TV_SHOW -> viewBinding.tvShowList.sectionLayout.visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE
            ContentType.SPORT_EVENT -> viewBinding.sportEventList.sectionLayout.visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE
            ContentType.LIVE_TV -> viewBinding.liveTvList.sectionLayout.visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE
        }
        // type.id is the index into both flag lists; repeated refreshes for the same type
        // overwrite its flags.
        emptyList[type.id] = data.isEmpty()
        loadedList[type.id] = true
        checkAllDataLoaded()
    }

    private fun checkAllDataLoaded() {
        // All four rows must be empty at once; a single row with items keeps the rows visible.
        if (emptyList.all { it }) {
            onEmptyData.invoke()
        } else if (viewBinding.emptyLayout.emptyFragmentLayout.visibility == View.VISIBLE) {
            // Each paging source first reports its still empty page, so all four can come back
            // empty before the items arrive: the sections (inside fragmentsLayout) show again.
            viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.GONE
            viewBinding.fragmentsLayout.visibility = View.VISIBLE
        }
        // Loading ends only after every type has reported once; a later refresh that returns items
        // does not bring the loading state back.
        if (loadedList.all { it }) {
            handleLoading(false)
        }
    }

    /**
     * Each id is a fixed index into loadedList and emptyList, so a new type needs a new id and a
     * new slot in both lists.
     */
    enum class ContentType(val id: Int) {
        MOVIE(0),
        TV_SHOW(1),
        SPORT_EVENT(2),
        LIVE_TV(3)
    }

    companion object {
        /**
         * Takes no arguments, since the fragment reads everything it needs from its view models
         * and its host.
         */
        fun create() = AllFavoriteFragment()
    }

}
