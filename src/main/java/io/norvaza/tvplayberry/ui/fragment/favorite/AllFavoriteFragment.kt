/*
 * Shows the user's favorites as four horizontal paged rows (movies, TV shows, sport events, live
 * TV), with a details panel and background banner that follow whichever card has focus.
 * initViewModels asks fragment-scoped view models for one data source per category and passes them
 * to initAdapters, which wires each adapter's callbacks and attaches it to its row's grid. Each
 * adapter reports its loads through onDataLoaded, which hides empty rows and fills two four-slot
 * flag lists; checkAllDataLoaded reads those flags to end the loading state or report that every
 * row is empty. A LifecycleBuffer is the shared state: it remembers the last clicked row so
 * refresh can restore focus, and it carries removed favorites for checkFavoriteRemove. A long
 * press toggles a favorite through activity-scoped update view models and drops the card locally.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import android.view.View
import android.view.ViewTreeObserver
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.HorizontalGridView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.addOnScrollChangedListenerWhileAttached
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvplayberry.ui.adapter.LiveTvPagingAdapter
import io.norvaza.tvplayberry.ui.adapter.SportEventGridPageListAdapter
import io.norvaza.tvplayberry.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.viewholder.details.LiveTvDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.SportEventDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.main.TvShowDetailsViewHolder

/**
 * Acts as a spinner handler through the spinner property and as an empty-capable page through
 * onEmptyData, which the coordinator can replace.
 */
class AllFavoriteFragment : AbsRefreshableFragment(R.layout.fragment_all_favorite), ISpinnerHandler,
    FavoriteCoordinatorFragment.IEmptyFragment {

    /**
     * The movie and TV show holders wrap the same main_details view, and the sport and live TV
     * holders share card_details. onItemFocusChanged shows only the container that matches the
     * focused item, so the two holders on one view never show at once.
     */
    private var movieDetailsViewHolder: MovieDetailsViewHolder? = null
    private var tvShowDetailsViewHolder: TvShowDetailsViewHolder? = null
    private var sportEventDetailsViewHolder: SportEventDetailsViewHolder? = null
    private var liveTvDetailsViewHolder: LiveTvDetailsViewHolder? = null

    /**
     * These are lateinit and assigned in initAdapters, so refresh and the click handlers must not
     * run before initViewModels.
     */
    private lateinit var movieAdapter: CardViewablePagingAdapter<Movie>
    private lateinit var tvShowAdapter: CardViewablePagingAdapter<TvShow>
    private lateinit var sportEventAdapter: SportEventGridPageListAdapter
    private lateinit var liveTvAdapter: LiveTvPagingAdapter

    /**
     * Both lists are indexed by ContentType.id, so they need exactly one slot per enum entry.
     * loadedList is never reset here, so each slot stays true after the first load. emptyList is
     * overwritten on every load report.
     */
    private val loadedList = mutableListOf(false, false, false, false)
    private val emptyList = mutableListOf(false, false, false, false)

    /**
     * Assigned first in initViewModels because the click, refresh and removal paths all read from
     * it.
     */
    private lateinit var buffer: LifecycleBuffer

    /**
     * The list view models are scoped to this fragment. The Update* view models are
     * activity-scoped, so the same instances are shared with other fragments of the host activity.
     */
    private val movieViewModel: FavoriteMovieViewModel by viewModels { appViewModelFactory }
    private val favoriteMovieViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }
    private val tvShowViewModel: FavoriteTvShowViewModel by viewModels { appViewModelFactory }
    private val favoriteTvShowViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }
    private val sportEventViewModel: FavoriteSportEventViewModel by viewModels { appViewModelFactory }
    private val favoriteSportEventViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }
    private val liveTvViewModel: FavoriteLiveTvViewModel by viewModels { appViewModelFactory }
    private val favoriteLiveTvViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    override var spinner: Spinner? = null
    /**
     * Starts as a no-op, so an all-empty result does nothing until a holder assigns a callback.
     */
    override var onEmptyData: () -> Unit = {}

    /**
     * Each data source is requested with true and the view model's own current order. The buffer
     * is fetched before the adapters are built.
     */
    override fun initViewModels() {
        buffer = LifecycleBuffer.get(this)
        initAdapters(
            movieViewModel.getDataSource(true, movieViewModel.order),
            tvShowViewModel.getDataSource(true, tvShowViewModel.order),
            sportEventViewModel.getDataSource(true, sportEventViewModel.order),
            liveTvViewModel.getDataSource(true, liveTvViewModel.order)
        )
    }

    /**
     * handleLoading(true) stays in effect until checkAllDataLoaded sees all four rows reported.
     * The four rows reuse one layout, so each title is found by the shared title_text id inside
     * its row.
     */
    override fun initViews() {
        spinner?.requestFocus()

        handleLoading(true)

        view?.findViewById<View>(R.id.movie_list)?.findViewById<TextView>(R.id.title_text)?.setText(R.string.button_movies)
        view?.findViewById<View>(R.id.tv_show_list)?.findViewById<TextView>(R.id.title_text)?.setText(R.string.button_tv_shows)
        view?.findViewById<View>(R.id.sport_event_list)?.findViewById<TextView>(R.id.title_text)?.setText(R.string.button_sport_events)
        view?.findViewById<View>(R.id.live_tv_list)?.findViewById<TextView>(R.id.title_text)?.setText(R.string.button_livetv)

        // Both holders receive the same main_details view, and the last update call decides its
        // content.
        movieDetailsViewHolder = MovieDetailsViewHolder(requireView().findViewById(R.id.main_details))
        tvShowDetailsViewHolder = TvShowDetailsViewHolder(requireView().findViewById(R.id.main_details))
        sportEventDetailsViewHolder = SportEventDetailsViewHolder(requireView().findViewById(R.id.card_details))
        liveTvDetailsViewHolder = LiveTvDetailsViewHolder(requireView().findViewById(R.id.card_details))

        // Default banner, shown until a focused card replaces it in onItemFocusChanged.
        ImageUtils.load(
            requireContext(),
            R.drawable.all_my_list_banner,
            requireView().findViewById(R.id.image_background)
        )

        // Adjust the faded edges depending on which end of the scrolled content is visible
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {

                // A fully visible movie title means the top of the content is in view, so only the
                // third fade flag stays set.
                view?.findViewById<View>(R.id.movie_list)?.findViewById<TextView>(R.id.title_text)?.let {
                    if (it.isFullyVisible())
                        view?.findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(false, false, true, false)
                }

                // A fully visible live TV grid means the end of the content is in view, so only
                // the first fade flag stays set.
                view?.findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.let {
                    if (it.isFullyVisible())
                        view?.findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(true, false, false, false)
                }

                // Both checks compare to false, so if either lookup returns null this branch is
                // skipped and the last fade setting remains.
                if (view?.findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.isFullyVisible() == false &&
                    view?.findViewById<View>(R.id.movie_list)?.findViewById<TextView>(R.id.title_text)?.isFullyVisible() == false
                ) {
                    view?.findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(true, false, true, false)
                }
            }

        // The scroll listener is registered on the window's observer only while the scroll view is attached
        view?.findViewById<ScrollView>(R.id.all_favorite_scroll_view)?.addOnScrollChangedListenerWhileAttached(scrollListener)
    }

    /**
     * The connectivity check runs twice to drive two views. The offline layout and the list
     * container always get opposite visibilities.
     */
    override fun refresh() {
        view?.findViewById<View>(R.id.offline_layout)?.visibility = if (NetworkUtils.isConnected(requireContext())) GONE else VISIBLE
        view?.findViewById<FrameLayout>(R.id.my_list_fragment_container)?.visibility = if (NetworkUtils.isConnected(requireContext())) VISIBLE else GONE

        // If nothing was saved, focus goes to the movie row. A value outside 0..3 matches no
        // branch, and focus is left unchanged.
        when ((buffer.get(SECTION_POSITION_KEY) as Int?) ?: MOVIE_POSITION) {
            MOVIE_POSITION -> view?.findViewById<View>(R.id.movie_list)?.requestFocus()
            TV_SHOW_POSITION -> view?.findViewById<View>(R.id.tv_show_list)?.requestFocus()
            SPORT_EVENT_POSITION -> view?.findViewById<View>(R.id.sport_event_list)?.requestFocus()
            LIVE_TV_POSITION -> view?.findViewById<View>(R.id.live_tv_list)?.requestFocus()
        }

        // Saved removals are applied before the adapters are invalidated. Each reload then reports
        // through onDataLoaded again, and that refreshes the row visibility and emptyList.
        checkFavoriteRemove()

        movieAdapter.invalidate()
        tvShowAdapter.invalidate()
        sportEventAdapter.invalidate()
        liveTvAdapter.invalidate()
    }

    /**
     * All four adapters share the same generic callbacks, bound as method references. Each filter
     * keeps only items whose isFavorite is true, which matches the flag flip done on long press.
     * If view is null here, the decorations and adapters are not attached.
     */
    private fun initAdapters(
        movieDataSource: AbsPositionalDataSource<Movie>,
        tvShowDataSource: AbsPositionalDataSource<TvShow>,
        sportEventDataSource: AbsPositionalDataSource<SportEvent>,
        liveTvDataSource: AbsPositionalDataSource<LiveTv>
    ) {
        // Movies, TV shows and sport events load in pages of SECTION_LOAD_LIMIT (10), and live TV
        // in pages of LIVE_TV_LOAD_LIMIT (21).
        movieAdapter = CardViewablePagingAdapter<Movie>(movieDataSource, false, SECTION_LOAD_LIMIT).apply {
            onDataLoaded = { data -> onDataLoaded(ContentType.MOVIE, data) }
            onClick = ::onItemClick
            onFocus = ::onItemFocusChanged
            onLongClick = ::onItemLongClick
            filterFunction = { it.isFavorite }
        }
        tvShowAdapter = CardViewablePagingAdapter<TvShow>(tvShowDataSource, false, SECTION_LOAD_LIMIT).apply {
            onDataLoaded = { data -> onDataLoaded(ContentType.TV_SHOW, data) }
            onClick = ::onItemClick
            onFocus = ::onItemFocusChanged
            onLongClick = ::onItemLongClick
            filterFunction = { it.isFavorite }
        }
        // This constructor takes the limit before the boolean, unlike the other three adapters.
        sportEventAdapter = SportEventGridPageListAdapter(sportEventDataSource, SECTION_LOAD_LIMIT, false).apply {
            onDataLoaded = { data -> onDataLoaded(ContentType.SPORT_EVENT, data) }
            onClick = ::onItemClick
            onFocus = ::onItemFocusChanged
            onLongClick = ::onItemLongClick
            filterFunction = { it.isFavorite }
        }
        liveTvAdapter = LiveTvPagingAdapter(liveTvDataSource, false, LIVE_TV_LOAD_LIMIT).apply {
            onDataLoaded = { data -> onDataLoaded(ContentType.LIVE_TV, data) }
            onClick = ::onItemClick
            onFocus = ::onItemFocusChanged
            onLongClick = ::onItemLongClick
            filterFunction = { it.isFavorite }
        }

        // getDimension returns a float, and toInt truncates it, so 7.5 px becomes 7.
        val margin = resources.getDimension(R.dimen.default_margin_small).toInt()
        // Every row gets its own decoration instance with the same margin.
        view?.findViewById<View>(R.id.movie_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)
            ?.addItemDecoration(HorizontalListItemDecoration(margin))
        view?.findViewById<View>(R.id.tv_show_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)
            ?.addItemDecoration(HorizontalListItemDecoration(margin))
        view?.findViewById<View>(R.id.sport_event_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)
            ?.addItemDecoration(HorizontalListItemDecoration(margin))
        view?.findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)
            ?.addItemDecoration(HorizontalListItemDecoration(margin))

        view?.findViewById<View>(R.id.movie_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = movieAdapter
        view?.findViewById<View>(R.id.tv_show_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = tvShowAdapter
        view?.findViewById<View>(R.id.sport_event_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = sportEventAdapter
        view?.findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = liveTvAdapter
    }

    /**
     * Example: movies load 3 items and TV shows load 0. The movie row becomes VISIBLE and the TV
     * row becomes GONE. emptyList[0] becomes false and emptyList[1] becomes true, and loadedList
     * slots 0 and 1 become true. Loading continues until the sport and live TV slots also report.
     */
    private fun <T> onDataLoaded(type: ContentType, data: List<T>) {
        when (type) {
            ContentType.MOVIE -> view?.findViewById<View>(R.id.movie_list)?.visibility = if (data.isNotEmpty()) VISIBLE else GONE
            ContentType.TV_SHOW -> view?.findViewById<View>(R.id.tv_show_list)?.visibility = if (data.isNotEmpty()) VISIBLE else GONE
            ContentType.SPORT_EVENT -> view?.findViewById<View>(R.id.sport_event_list)?.visibility = if (data.isNotEmpty()) VISIBLE else GONE
            ContentType.LIVE_TV -> view?.findViewById<View>(R.id.live_tv_list)?.visibility = if (data.isNotEmpty()) VISIBLE else GONE
        }

        emptyList[type.id] = data.isEmpty()
        loadedList[type.id] = true
        checkAllDataLoaded()
    }

    /**
     * The two checks are independent. onEmptyData runs on every call while all four rows are
     * empty, including repeat reports after each refresh. handleLoading(false) likewise repeats
     * once all slots are set.
     */
    private fun checkAllDataLoaded() {
        if (emptyList.all { it }) onEmptyData()
        if (loadedList.all { it }) handleLoading(false)
    }

    /**
     * Movies and TV shows are stored under their keys as single items, while live TV is stored as
     * a list. Sport events have no key here. The safe casts skip any value of another type.
     */
    private fun checkFavoriteRemove() {
        (buffer.get("MOVIE_FAVORITE_REMOVE_ITEM") as? Movie)?.let {
            movieAdapter.remove(it)
        }

        (buffer.get("TV_SHOW_FAVORITE_REMOVE_ITEM") as? TvShow)?.let {
            tvShowAdapter.remove(it)
        }

        (buffer.get("LIVE_TV_FAVORITE_REMOVE_ITEM") as? List<LiveTv>)?.forEach {
            liveTvAdapter.remove(it)
        }
    }

    /**
     * Focus loss is ignored. A null context returns early, so requireContext and requireView below
     * are reached only while the fragment is attached.
     */
    private fun <T> onItemFocusChanged(item: T, hasFocus: Boolean) {
        if (hasFocus) {
            context ?: return

            // Movie and TV show cards use main_details (when they are MainDetailsHolder
            // instances), while live TV and sport event cards use card_details.
            view?.findViewById<View>(R.id.main_details)?.visibility = if (item is MainDetailsHolder) VISIBLE else GONE
            view?.findViewById<View>(R.id.card_details)?.visibility = if (item is LiveTv || item is SportEvent) VISIBLE else GONE

            // Branches are tried in order, so an item matching more than one type takes the first
            // matching branch.
            when (item) {
                is Movie -> {
                    // duration_text sits in the shared main_details view, so its visibility is set
                    // on each focus to keep the last item's state from carrying over.
                    view?.findViewById<MaterialTextView>(R.id.duration_text)?.visibility = if (item is TvShow) GONE else VISIBLE
                    movieDetailsViewHolder?.update(item)

                    ImageUtils.loadWithoutPlaceholder(
                        requireContext(),
                        item.bannerUrl,
                        requireView().findViewById<ImageView>(R.id.image_background)
                    )
                }
                is TvShow -> {
                    view?.findViewById<MaterialTextView>(R.id.duration_text)?.visibility = if (item is TvShow) GONE else VISIBLE
                    tvShowDetailsViewHolder?.update(item)

                    ImageUtils.loadWithoutPlaceholder(
                        requireContext(),
                        item.bannerUrl,
                        requireView().findViewById(R.id.image_background)
                    )
                }
                is LiveTv -> {
                    liveTvDetailsViewHolder?.update(item)

                    ImageUtils.load(
                        requireContext(),
                        R.drawable.live_tv_banner,
                        requireView().findViewById(R.id.image_background)
                    )
                }
                is SportEvent -> {
                    sportEventDetailsViewHolder?.update(item)

                    ImageUtils.load(
                        requireContext(),
                        R.drawable.sports_vod_banner,
                        requireView().findViewById(R.id.image_background)
                    )
                }
            }
        }
    }

    /**
     * The section position is saved before navigating, so refresh can move focus back to the same
     * row on return.
     */
    private fun <T> onItemClick(item: T) {
        when (item) {
            is Movie -> {
                buffer.save(SECTION_POSITION_KEY, MOVIE_POSITION)
                NavigationUtils.gotoMovie(requireContext(), item)
            }
            is TvShow -> {
                buffer.save(SECTION_POSITION_KEY, TV_SHOW_POSITION)
                NavigationUtils.gotoTvShow(requireContext(), item)
            }
            is SportEvent -> {
                buffer.save(SECTION_POSITION_KEY, SPORT_EVENT_POSITION)
                // context?.let skips playback if the fragment is detached, while the other
                // branches use requireContext.
                context?.let { PlayerUtils.play(it, item) }
            }
            is LiveTv -> {
                buffer.save(SECTION_POSITION_KEY, LIVE_TV_POSITION)
                // The player receives the adapter's whole loaded channel list plus the clicked
                // index, not just the single channel.
                val dataList = liveTvAdapter.dataList
                PlayerUtils.play(requireContext(), LiveTvPlayObject(dataList, dataList.indexOf(item)),true)
            }
        }
    }

    /**
     * Works only while online. The Update* view model toggles the stored favorite, and the local
     * isFavorite flag is flipped so the adapter filter and the toast reflect the new state. The
     * card is then removed from its row without waiting for a reload.
     */
    private fun <T> onItemLongClick(item: T) {
        context?. let {
            if (NetworkUtils.isConnected(it)) {
                when (item) {
                    is Movie -> {
                        favoriteMovieViewModel.toggleFavorite(item)
                        item.isFavorite = !item.isFavorite
                        movieAdapter.remove(item)
                        ToastUtils.showFavoriteToast(it, item)
                    }
                    is TvShow -> {
                        favoriteTvShowViewModel.toggleFavorite(item)
                        item.isFavorite = !item.isFavorite
                        tvShowAdapter.remove(item)
                        ToastUtils.showFavoriteToast(it, item)
                    }
                    is SportEvent -> {
                        favoriteSportEventViewModel.toggleFavorite(item)
                        item.isFavorite = !item.isFavorite
                        sportEventAdapter.remove(item)
                        ToastUtils.showFavoriteToast(it, item)
                    }

                    is LiveTv -> {
                        favoriteLiveTvViewModel.toggleFavorite(item)
                        item.isFavorite = !item.isFavorite
                        liveTvAdapter.remove(item)
                        ToastUtils.showFavoriteToast(it, item)
                    }
                }
            } else
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(it, DataErrorType.ConnectionError)
        }
    }

    /**
     * The id is the index into loadedList and emptyList, so ids must stay 0..3 with no gaps or
     * duplicates.
     */
    enum class ContentType(val id: Int) {
        MOVIE(0),
        TV_SHOW(1),
        SPORT_EVENT(2),
        LIVE_TV(3)
    }

    companion object {
        /**
         * Page sizes passed to the adapters: 10 for each content section and 21 for live TV.
         */
        private const val SECTION_LOAD_LIMIT = 10
        private const val LIVE_TV_LOAD_LIMIT = 21

        /**
         * Buffer key for the last clicked row. The stored values below mirror the ContentType ids
         * but are separate constants.
         */
        private const val SECTION_POSITION_KEY = "SECTION_POSITION"

        private const val MOVIE_POSITION = 0
        private const val TV_SHOW_POSITION = 1
        private const val SPORT_EVENT_POSITION = 2
        private const val LIVE_TV_POSITION = 3

        /**
         * Factory with no arguments, so no state is passed in at creation.
         */
        fun create() = AllFavoriteFragment()
    }
}
