/*
 * Shows four horizontal rows of recently viewed movies, TV shows, sport events and live TV
 * channels, and a details panel for whichever card has focus. Each row has its own recent view
 * model; subscribeViewModel sends every result to that row's adapter and then to onDataLoaded.
 * onDataLoaded records per-type loaded and empty flags, and checkAllDataLoaded uses them to show
 * the empty screen or end loading. initViewModels must create the buffer and live TV adapter
 * before initAdapters and the subscriptions use them. A click saves the row and index in the
 * LifecycleBuffer for refresh to restore, and a long click toggles a favorite through an
 * activity-scoped view model.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.HorizontalGridView
import androidx.lifecycle.Observer
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.addOnScrollChangedListenerWhileAttached
import io.norvaza.core.utils.isFullyVisible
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
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvplayberry.ui.adapter.LiveTvListAdapter
import io.norvaza.tvplayberry.ui.adapter.SportEventListAdapter
import io.norvaza.tvplayberry.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.ifNetworkConnected
import io.norvaza.tvplayberry.ui.viewholder.details.LiveTvDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.SportEventDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvplayberry.ui.viewholder.details.main.TvShowDetailsViewHolder

/**
 * Whatever loads when the device is offline, initViews returns early, so the details holders stay
 * null; every use of them below goes through a safe call.
 */
class RecentFragment : AbsRefreshableFragment(R.layout.fragment_all_recent) {

    /**
     * Set in initViewModels; refresh and saveFocusPosition read it, so neither may run before
     * initViewModels.
     */
    private lateinit var buffer: LifecycleBuffer

    /**
     * Late-initialised because its constructor needs the buffer, unlike the other three adapters,
     * which are built with the fragment.
     */
    private lateinit var liveTvAdapter: LiveTvListAdapter

    private var movieDetailsViewHolder: MovieDetailsViewHolder? = null
    private var tvShowDetailsViewHolder: TvShowDetailsViewHolder? = null
    private var sportEventDetailsViewHolder: SportEventDetailsViewHolder? = null
    private var liveTvDetailsViewHolder: LiveTvDetailsViewHolder? = null

    /**
     * Indexed by ContentType.id, so both lists must keep exactly one slot per ContentType. Nothing
     * in the fragment resets them, so after the first full load every later result already finds
     * all four slots loaded.
     */
    private val loadedList = mutableListOf(false, false, false, false)
    /**
     * Starts all false, so the empty screen can appear only after all four types have reported an
     * empty result.
     */
    private val emptyList = mutableListOf(false, false, false, false)

    private val onEmptyData = { manageEmptyFragment() }

    private val recentMovieViewModel by viewModels<RecentMovieViewModel> { appViewModelFactory }
    /**
     * Favorite view models are activity-scoped and shared across the activity, while the recent
     * view models belong to this fragment alone.
     */
    private val favoriteMovieViewModel by activityViewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }
    private val movieAdapter = CardViewableGridAdapter<Movie>()

    private val recentTvShowViewModel by viewModels<RecentTvShowViewModel> { appViewModelFactory }
    private val favoriteTvShowViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> { appViewModelFactory }
    private val tvShowAdapter = CardViewableGridAdapter<TvShow>()

    private val recentSportEventViewModel by viewModels<RecentSportEventViewModel> { appViewModelFactory }
    private val favoriteSportEventViewModel by activityViewModels<UpdateFavoriteSportEventViewModel> { appViewModelFactory }
    private val sportEventAdapter = SportEventListAdapter()

    private val recentLiveTvViewModel by viewModels<RecentLiveTvViewModel> { appViewModelFactory }
    private val favoriteLiveTvViewModel by activityViewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }

    internal val clearRecentViewModel by viewModels<RecentViewModel> { appViewModelFactory }

    /**
     * Order matters: the adapters and listeners must exist before the observers can deliver data
     * into them.
     */
    override fun initViewModels() {

        buffer = LifecycleBuffer.get(this@RecentFragment)

        liveTvAdapter = LiveTvListAdapter(false, buffer)

        initAdapters()
        // Each cast is unchecked and lets one subscribeViewModel serve all four content types.
        subscribeViewModel(recentMovieViewModel, movieAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.MOVIE)
        subscribeViewModel(recentTvShowViewModel, tvShowAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.TV_SHOW)
        subscribeViewModel(recentSportEventViewModel, sportEventAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.SPORT_EVENT)
        subscribeViewModel(recentLiveTvViewModel, liveTvAdapter as AbsSimpleAdapter<Identifiable, *>, ContentType.LIVE_TV)

        recentMovieViewModel.getRecent()
        recentTvShowViewModel.getRecent()
        recentSportEventViewModel.getRecent()
        recentLiveTvViewModel.getRecent()
    }

    override fun initViews() {
        // When offline, only the offline layout is shown and none of the views below are set up.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).visibility = VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = GONE
            requireView().findViewById<ImageView>(R.id.clear_recent_button).visibility = GONE
            return
        }
        // Stays on until checkAllDataLoaded sees all four types loaded.
        handleLoading(true)
        // Movies and TV shows share one details view, and live TV and sport events share another;
        // onItemFocusChanged decides which one is visible.
        movieDetailsViewHolder = MovieDetailsViewHolder(requireView().findViewById(R.id.main_details))
        tvShowDetailsViewHolder = TvShowDetailsViewHolder(requireView().findViewById(R.id.main_details))
        sportEventDetailsViewHolder = SportEventDetailsViewHolder(requireView().findViewById(R.id.card_details))
        liveTvDetailsViewHolder = LiveTvDetailsViewHolder(requireView().findViewById(R.id.card_details))

        requireView().findViewById<View>(R.id.movie_list)
            ?.findViewById<TextView>(R.id.title_text)
            ?.setText(R.string.button_movies)
        requireView().findViewById<View>(R.id.tv_show_list)
            ?.findViewById<TextView>(R.id.title_text)
            ?.setText(R.string.button_tv_shows)
        requireView().findViewById<View>(R.id.sport_event_list)
            ?.findViewById<TextView>(R.id.title_text)
            ?.setText(R.string.button_sport_events)
        requireView().findViewById<View>(R.id.live_tv_list)
            ?.findViewById<TextView>(R.id.title_text)
            ?.setText(R.string.button_livetv)

        // Holds focus while the rows are still empty; checkAllDataLoaded later moves focus to the
        // scroll view and makes this catcher unfocusable.
        requireView().findViewById<View>(R.id.initial_focus_catcher).requestFocus()

        requireView().findViewById<ImageView>(R.id.clear_recent_button)
            ?.setOnClickListener { clearRecentViewModel.clearAllRecent() }

        // The three checks run in order on every scroll, and the last matching call wins. If both
        // the movie title and the live TV row are fully visible, the second call overrides the
        // first and leaves only the first edge flag set. The third check sets the first and third
        // flags only when neither is fully visible.
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {
                requireView().findViewById<View>(R.id.movie_list)?.let {
                    val title = it.findViewById<TextView>(R.id.title_text)
                    if (title != null && title.isFullyVisible()) {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).setFadeEdges(
                            false,
                            false,
                            true,
                            false
                        )
                    }
                }
                requireView().findViewById<View>(R.id.live_tv_list)?.let {
                    val recycler = it.findViewById<HorizontalGridView>(R.id.recycler_view)
                    if (recycler != null && recycler.isFullyVisible()) {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout).setFadeEdges(
                            true,
                            false,
                            false,
                            false
                        )
                    }
                }
                requireView().findViewById<View>(R.id.live_tv_list)?.let {
                    val recycler = it.findViewById<HorizontalGridView>(R.id.recycler_view)
                    if (recycler != null && !recycler.isFullyVisible()) {
                        requireView().findViewById<View>(R.id.movie_list)?.let {
                            val title = it.findViewById<TextView>(R.id.title_text)
                            if (title != null && !title.isFullyVisible()) {
                                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                                    .setFadeEdges(
                                        true,
                                        false,
                                        true,
                                        false
                                    )
                            }
                        }
                    }
                }
            }

        // The scroll listener is registered on the window's observer only while the scroll view is attached
        requireView().findViewById<ScrollView>(R.id.all_recent_scroll_view)?.addOnScrollChangedListenerWhileAttached(scrollListener)

        // With no branding color, the clear button keeps the background and tint from the layout.
        val themeColor = BrandingUtils.color
        themeColor?.also { color ->
            val allButton = requireView().findViewById<ImageView>(R.id.clear_recent_button)

            // A StateListDrawable uses the first state that matches, so the focused state must
            // come before the empty catch-all set; otherwise the catch-all would match every
            // state.
            val stateDrawable = StateListDrawable()
            stateDrawable.addState(
                intArrayOf(android.R.attr.state_focused),
                getColoredStrokeDrawable(color)
            )
            stateDrawable.addState(
                intArrayOf(),
                getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray))
            )
            allButton.background = stateDrawable

            // ColorStateList follows the same first-match rule: focused gives the brand color, and
            // any other state gives white.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf()
            )

            val colors = intArrayOf(
                color,
                ContextCompat.getColor(requireContext(), R.color.white_tv)
            )
            allButton.imageTintList = ColorStateList(states, colors)
        }
    }

    /**
     * Restores focus to the card saved by onItemClick before data is requested again. With nothing
     * saved, both positions default to 0, meaning the first movie card. A saved index of -1, or
     * one whose card is not attached, finds no view holder, so no focus is requested.
     */
    override fun refresh() {
        // A missing value, or one that is not an Int, falls back to 0 through the safe cast.
        val sectionPosition = buffer.get(SECTION_POSITION) as? Int ?: 0
        val sectionLocalPosition = buffer.get(LIST_POSITION) as? Int ?: 0

        // Focus is requested before the reload below, so it lands on a card that is still showing
        // the previous data. A section value outside 0–3 matches no branch.
        when (sectionPosition) {
            MOVIE_POSITION -> requireView().findViewById<View>(R.id.movie_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(sectionLocalPosition)?.itemView?.requestFocus()
            TV_SHOW_POSITION -> requireView().findViewById<View>(R.id.tv_show_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(sectionLocalPosition)?.itemView?.requestFocus()
            SPORT_EVENT_POSITION -> requireView().findViewById<View>(R.id.sport_event_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(sectionLocalPosition)?.itemView?.requestFocus()
            LIVE_TV_POSITION -> requireView().findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(sectionLocalPosition)?.itemView?.requestFocus()
        }

        recentMovieViewModel.getRecent()
        recentTvShowViewModel.getRecent()
        recentSportEventViewModel.getRecent()
        recentLiveTvViewModel.getRecent()
    }

    /**
     * A null color gives a rounded, filled shape with no stroke; callers in this fragment always
     * pass a color.
     */
    private fun getColoredStrokeDrawable(color: Int?): Drawable {
        val shape = GradientDrawable()
        shape.cornerRadius = resources.getDimension(R.dimen.corner_radius)
        if (color != null) {
            shape.setStroke(
                resources.getDimension(R.dimen.stroke_width).toInt(),
                color
            )
        }
        shape.setColor(ContextCompat.getColor(requireContext(), R.color.black_80))
        return shape
    }

    /**
     * An empty result hides its row. For example, an empty TV show list hides tv_show_list and
     * sets emptyList[1] to true.
     */
    private fun onDataLoaded(data: List<Identifiable>, type: ContentType) {
        when (type) {
            ContentType.MOVIE -> requireView().findViewById<View>(R.id.movie_list)?.visibility = if (data.isEmpty()) GONE else VISIBLE
            ContentType.TV_SHOW -> requireView().findViewById<View>(R.id.tv_show_list)?.visibility = if (data.isEmpty()) GONE else VISIBLE
            ContentType.SPORT_EVENT -> requireView().findViewById<View>(R.id.sport_event_list)?.visibility = if (data.isEmpty()) GONE else VISIBLE
            ContentType.LIVE_TV -> requireView().findViewById<View>(R.id.live_tv_list)?.visibility = if (data.isEmpty()) GONE else VISIBLE
        }
        emptyList[type.id] = data.isEmpty()
        loadedList[type.id] = true
        checkAllDataLoaded()
    }

    /**
     * Example: movies, TV shows and sport events come back empty while live TV has not reported
     * yet, giving [true, true, true, false], so the empty screen waits. If the empty screen is
     * already shown and any type then has data, the content and clear button come back.
     */
    private fun checkAllDataLoaded() {
        if (emptyList.all { it }) {
            onEmptyData()
        } else if (requireView().findViewById<View>(R.id.empty_layout).visibility == VISIBLE) {
            requireView().findViewById<View>(R.id.empty_layout).visibility = GONE
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = VISIBLE
            requireView().findViewById<ImageView>(R.id.clear_recent_button).visibility = VISIBLE
        }
        // Loading ends only after every type has delivered at least once, whether or not its
        // result was empty.
        if (loadedList.all { it }) {
            handleLoading(false)
            requireView().findViewById<ScrollView>(R.id.all_recent_scroll_view)?.requestFocus()
            requireView().findViewById<View>(R.id.initial_focus_catcher).isFocusable = false
        }
    }

    /**
     * Hides the content and the clear button together so that the empty screen is the only thing
     * shown.
     */
    internal fun manageEmptyFragment() {
        requireView().findViewById<View>(R.id.empty_layout).visibility = VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = GONE
        requireView().findViewById<ImageView>(R.id.clear_recent_button).visibility = GONE
    }

    private fun <T : Identifiable> subscribeViewModel(
        viewModel: AbsRecentViewModel<T>,
        adapter: AbsSimpleAdapter<Identifiable, *>,
        type: ContentType
    ) {
        // The success path updates the adapter before onDataLoaded, so row visibility and the
        // flags always describe data already in the list. The loading observer does nothing
        // because this fragment drives the indicator itself through handleLoading.
        viewModel.resultLiveData.observeState(
            viewLifecycleOwner,
            {
                adapter.update(it)
                onDataLoaded(it, type)
            },
            errorObserver = Observer { handleError(it) },
            loadingObserver = Observer { }
        )
    }

    /**
     * Every row uses the same three handlers, which branch on the item's runtime type. Run this
     * once per view: each call adds another decoration to every row.
     */
    private fun initAdapters() {
        movieAdapter.also {
            it.onClickListener = ::onItemClick
            it.onLongClickListener = ::onItemLongClick
            it.onFocusChangedListener = ::onItemFocusChanged
        }
        tvShowAdapter.also {
            it.onClickListener = ::onItemClick
            it.onLongClickListener = ::onItemLongClick
            it.onFocusChangedListener = ::onItemFocusChanged
        }
        sportEventAdapter.also {
            it.onClickListener = ::onItemClick
            it.onLongClickListener = ::onItemLongClick
            it.onFocusChangedListener = ::onItemFocusChanged
        }
        liveTvAdapter.also {
            it.onClickListener = ::onItemClick
            it.onLongClickListener = ::onItemLongClick
            it.onFocusChangedListener = ::onItemFocusChanged
        }

        val itemMargin = resources.getDimension(R.dimen.default_margin_small).toInt()

        requireView().findViewById<View>(R.id.movie_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.addItemDecoration(HorizontalListItemDecoration(itemMargin))
        requireView().findViewById<View>(R.id.tv_show_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.addItemDecoration(HorizontalListItemDecoration(itemMargin))
        requireView().findViewById<View>(R.id.sport_event_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.addItemDecoration(HorizontalListItemDecoration(itemMargin))
        requireView().findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.addItemDecoration(HorizontalListItemDecoration(itemMargin))

        requireView().findViewById<View>(R.id.movie_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = movieAdapter
        requireView().findViewById<View>(R.id.tv_show_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = tvShowAdapter
        requireView().findViewById<View>(R.id.sport_event_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = sportEventAdapter
        requireView().findViewById<View>(R.id.live_tv_list)?.findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = liveTvAdapter
    }

    /**
     * indexOf compares by equality and returns -1 when the item is not found, and refresh then
     * restores no focus.
     */
    private fun onItemClick(item: Identifiable) {
        ifNetworkConnected { activity ->
             when (item) {
                is Movie -> {
                    saveFocusPosition(MOVIE_POSITION, movieAdapter.data.indexOf(item))
                    NavigationUtils.gotoMovie(activity, item)
                }
                is TvShow -> {
                    saveFocusPosition(TV_SHOW_POSITION, tvShowAdapter.data.indexOf(item))
                    NavigationUtils.gotoTvShow(activity, item)
                }
                is SportEvent -> {
                    saveFocusPosition(SPORT_EVENT_POSITION, sportEventAdapter.data.indexOf(item))
                    PlayerUtils.play(activity, item)
                }
                is LiveTv -> {
                    saveFocusPosition(LIVE_TV_POSITION, liveTvAdapter.data.indexOf(item))
                    // The player receives the whole channel list together with the clicked
                    // channel's index, not just the one channel.
                    val playObject = LiveTvPlayObject(liveTvAdapter.data, liveTvAdapter.data.indexOf(item))
                    PlayerUtils.play(activity, playObject, true)
                }
            }
        }
    }

    /**
     * The view model is asked to toggle first, then the local flag is flipped so the card and
     * toast show the new state right away. For example, an item with isFavorite false becomes true
     * before updateItem and the toast run.
     */
    private fun onItemLongClick(it: Identifiable) {
        ifNetworkConnected { activity ->
            when (it) {
                is Movie -> {
                    favoriteMovieViewModel.toggleFavorite(it)
                    it.isFavorite = !it.isFavorite
                    movieAdapter.updateItem(it)
                    ToastUtils.showFavoriteToast(activity, it)
                }
                is TvShow -> {
                    favoriteTvShowViewModel.toggleFavorite(it)
                    it.isFavorite = !it.isFavorite
                    tvShowAdapter.updateItem(it)
                    ToastUtils.showFavoriteToast(activity, it)
                }
                is SportEvent -> {
                    favoriteSportEventViewModel.toggleFavorite(it)
                    it.isFavorite = !it.isFavorite
                    sportEventAdapter.updateItem(it)
                    ToastUtils.showFavoriteToast(activity, it)
                }
                is LiveTv -> {
                    favoriteLiveTvViewModel.toggleFavorite(it)
                    it.isFavorite = !it.isFavorite
                    liveTvAdapter.updateItem(it)
                    ToastUtils.showFavoriteToast(activity, it)
                }
            }
        }
    }

    /**
     * Both keys are overwritten on every click, so only the most recent click is restored.
     */
    private fun saveFocusPosition(sectionPosition: Int, listPosition: Int) {
        buffer.save(SECTION_POSITION, sectionPosition)
        buffer.save(LIST_POSITION, listPosition)
    }

    /**
     * The context check stops requireContext from throwing if focus changes after the fragment has
     * detached. Unfocus events are ignored, so the panel keeps showing the last focused card.
     */
    private fun <T> onItemFocusChanged(it: T, hasFocus: Boolean) {
        if (hasFocus && context != null) {
            // main_details is shown for any MainDetailsHolder item, and card_details only for live
            // TV and sport events.
            requireView().findViewById<View>(R.id.main_details)?.visibility = if (it is MainDetailsHolder) VISIBLE else GONE
            requireView().findViewById<View>(R.id.card_details)?.visibility= if (it is LiveTv || it is SportEvent) VISIBLE else GONE

            when (it) {
                is Movie -> {
                    // The duration line is shown for movies and hidden for TV shows; live TV and
                    // sport events leave it as it was.
                    requireView().findViewById<MaterialTextView>(R.id.duration_text)?.visibility = VISIBLE
                    movieDetailsViewHolder?.update(it)
                    ImageUtils.loadWithoutPlaceholder(requireContext(), it.bannerUrl, requireView().findViewById(R.id.image_background))
                }
                is TvShow -> {
                    requireView().findViewById<MaterialTextView>(R.id.duration_text)?.visibility = GONE
                    tvShowDetailsViewHolder?.update(it)
                    ImageUtils.loadWithoutPlaceholder(requireContext(), it.bannerUrl, requireView().findViewById(R.id.image_background))
                }
                is LiveTv -> {
                    liveTvDetailsViewHolder?.update(it)
                    // Live TV and sport events use a fixed background drawable instead of the
                    // item's banner URL.
                    ImageUtils.load(requireContext(), R.drawable.live_tv_banner, requireView().findViewById(R.id.image_background))
                }
                is SportEvent -> {
                    sportEventDetailsViewHolder?.update(it)
                    ImageUtils.load(requireContext(), R.drawable.sports_vod_banner, requireView().findViewById(R.id.image_background))
                }
            }
        }
    }

    /**
     * Each id is a slot index into loadedList and emptyList, so ids must stay 0 through 3 with no
     * gaps.
     */
    enum class ContentType(val id: Int) {
        MOVIE(0),
        TV_SHOW(1),
        SPORT_EVENT(2),
        LIVE_TV(3)
    }

    companion object {

        /**
         * Buffer keys for the focused row and the card index in that row; saveFocusPosition writes
         * them and refresh reads them back.
         */
        private const val SECTION_POSITION = "RECENT_SECTION_POSITION"

        /**
         * These match the ContentType ids but are kept apart from them; they select which row
         * refresh searches for the saved card.
         */
        private const val MOVIE_POSITION = 0
        private const val TV_SHOW_POSITION = 1
        private const val SPORT_EVENT_POSITION = 2
        private const val LIVE_TV_POSITION = 3

        private const val LIST_POSITION = "LIST_POSITION"

        fun create() = RecentFragment()
    }
}
