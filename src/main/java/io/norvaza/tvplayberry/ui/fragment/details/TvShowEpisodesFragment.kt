/*
 * Shows a TV show's details with a seasons column and a flat list of episodes from all seasons,
 * driven by D-pad focus. A view-model update feeds onTvShow, which fills the text views and the
 * lists and then picks the next State. The setter of the private state property turns each State
 * into overlay visibility, a season selection, scroll positions and focus requests. The adapters'
 * click, focus and key listeners in initViews move between None, Seasons and Episodes and keep
 * lastFocusedSeasonIndex and lastFocusedEpisodeIndex up to date. initViews must run before any
 * state change, because the setter and the listeners call requireView.
 */
package io.norvaza.tvplayberry.ui.fragment.details

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.adapter.SeasonListAdapter
import io.norvaza.tvplayberry.ui.adapter.TvShowEpisodeListAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import kotlin.math.ceil
import kotlin.math.max
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.getSeasonIndexByNumber

class TvShowEpisodesFragment : AbsRefreshableFragment(R.layout.fragment_tv_show_episodes) {

    private val viewModel by viewModels<DetailsTvShowViewModel> { appViewModelFactory }
    /**
     * Set by create or restored in onCreate, then replaced in full by each onTvShow; every state
     * branch does nothing while it is null.
     */
    private var tvShow: TvShow? = null

    private val seasonListAdapter by lazy { SeasonListAdapter() }
    private val episodesListAdapter by lazy { TvShowEpisodeListAdapter() }

    /**
     * Season index that focus returns to. In the seasons up/down handler it can hold the index
     * plus one or two instead, because it is also passed to scrollToSeason.
     */
    private var lastFocusedSeasonIndex = 0
    /**
     * An episode number, not a list position. It is taken from episodeNumber on a left press in
     * the episodes list and handed to State.Episodes on a right press in the seasons list.
     */
    private var lastFocusedEpisodeIndex = 1
    private var state: State = State.None()
        set(value) {
            // The field is stored first so that the lookups below can read the new state. Each
            // overlay is hidden only while its own column is active: episodes_foreground in
            // Episodes, seasons_foreground in Seasons.
            field = value
            requireView().findViewById<View>(R.id.episodes_foreground)?.visibility =
                    if (value is State.Episodes) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<View>(R.id.seasons_foreground)?.visibility =
                    if (value is State.Seasons) View.INVISIBLE else View.VISIBLE
            when (value) {
                is State.Seasons -> {
                    if (tvShow != null) {
                        // Clears the season highlight while the seasons column has focus; Episodes
                        // and None set it again.
                        seasonListAdapter.selectedIndex = -1
                        if (value.focusSeason) {
                            // Posted so it runs after the grid has laid out its rows. getChildAt
                            // takes a child position, so it only matches the season while that row
                            // is among the attached children.
                            requireView().findViewById<VerticalGridView>(R.id.seasons_recycler_view)
                                ?.post {
                                    val focusedView =
                                        requireView().findViewById<VerticalGridView>(R.id.seasons_recycler_view)
                                            ?.getChildAt(value.focusedSeasonIndex)
                                    // scrollToSeason expects index plus one; the season handlers
                                    // in this file pass values in the same form.
                                    scrollToSeason(value.focusedSeasonIndex + 1)
                                    if (focusedView?.isFocused.isFalse() && focusedView != null) {
                                        focusedView.requestFocus()
                                    }
                                }
                        }
                        if (value.scrollToTop) {
                            // Points the episode list at the first episode of the focused season.
                            val position =
                                calculateScrollPosition(value.focusedSeasonIndex, 0)
                            requireView().findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                                .scrollToPosition(position)
                        }
                    }
                }
                is State.Episodes -> {
                    tvShow?.let { tvShow ->
                        seasonListAdapter.selectedIndex = value.selectedSeasonIndex
                        if (value.updateEpisodes) {
                            // With updateEpisodes, the show's recent episode overrides the
                            // requested season. If there is no recent episode, the selection stays
                            // on the requested season but the list scrolls to position 0.
                            val coordinates = tvShow.getRecentEpisode()?.coordinates
                            seasonListAdapter.selectedIndex = coordinates?.season ?: value.selectedSeasonIndex
                            val position = calculateScrollPosition(coordinates?.season ?: 0, coordinates?.episode ?: 0)
                            requireView().findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                                .scrollToPosition(position)
                            scrollToSeason(seasonListAdapter.selectedIndex + 1)
                        }
                        // Keep the focused row on vertical moves, otherwise focus the first or the centre row
                        requireView().findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                            ?.commit {
                                // For up/down moves the focused row is kept; indexOfChild gives -1
                                // when nothing is focused, and max turns that into 0. Child 0 is
                                // used only when focus is on the first season and episode 1;
                                // otherwise the third attached child (CENTER_ELEMENT) gets focus.
                                getChildAt(
                                    when {
                                        value.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                                                || value.keyCode == KeyEvent.KEYCODE_DPAD_UP -> max(
                                            indexOfChild(focusedChild), FIRST_SEASON_FIRST_EPISODE_ELEMENT
                                        )
                                        lastFocusedSeasonIndex == 0 && value.selectedEpisodeIndex == 1 ->
                                            FIRST_SEASON_FIRST_EPISODE_ELEMENT
                                        else -> CENTER_ELEMENT
                                    }
                                )?.let { view ->
                                    if (view.isFocused.isFalse()) {
                                        view.requestFocus()
                                    }
                                }
                            }
                    }
                }
                is State.None -> tvShow?.let {
                    seasonListAdapter.selectedIndex = value.selectedSeasonIndex
                }
            }
        }

    /**
     * Turns season and episode indexes into a position in the flat episode list by adding the
     * episode counts of all earlier seasons. Example: seasons of 10 and 8 episodes, seasonId 2,
     * episodeId 3 gives 10 + 8 + 3 = 21. A season with null episodes adds 0, and seasonId must not
     * exceed the size of the seasons list.
     */
    private fun calculateScrollPosition(seasonId: Int, episodeId: Int): Int {
        var position = 0
        for (index in 0 until seasonId) {
            position += tvShow?.seasons?.get(index)?.episodes?.size ?: 0
        }
        position += episodeId
        return position
    }

    companion object {
        private const val REFRESH_DELAY = 100L
        private const val TV_SHOW_ID = "TV_SHOW_ID"

        /**
         * Bundle keys for the two focus indexes saved in onSaveInstanceState.
         */
        private const val LAST_FOCUSED_SEASON_KEY = "69"
        private const val LAST_FOCUSED_EPISODE_KEY = "68"

        private const val FIRST_SEASON_FIRST_EPISODE_ELEMENT = 0
        private const val CENTER_ELEMENT = 2

        /**
         * Passes the show in through a field, not fragment arguments, so after recreation only the
         * copy saved in onSaveInstanceState remains.
         */
        fun create(tvShow: TvShow) = TvShowEpisodesFragment().apply {
            this.tvShow = tvShow
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            // Restores the reduced show (id and title only) written by onSaveInstanceState; a
            // value of another type is ignored.
            savedInstanceState.getSerializable(TV_SHOW_ID)?.let { tvShow = it as? TvShow }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super, so the indexes are in place before the base class goes on.
        // Bundle.getInt returns 0 for a missing key, so the default of 1 for the episode applies
        // only when there is no saved bundle.
        lastFocusedSeasonIndex =
            savedInstanceState?.getInt(LAST_FOCUSED_SEASON_KEY) ?: 0
        lastFocusedEpisodeIndex =
            savedInstanceState?.getInt(LAST_FOCUSED_EPISODE_KEY) ?: 1
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_FOCUSED_SEASON_KEY, lastFocusedSeasonIndex)
        outState.putInt(LAST_FOCUSED_EPISODE_KEY, lastFocusedEpisodeIndex)
        tvShow?.also { tvShow ->
            outState.putSerializable(TV_SHOW_ID, TvShow(tvShow.id, tvShow.title))
        }
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        // Registers the observer first, so the result of the update requested on the next line
        // reaches onTvShow.
        viewModel.itemLiveData.handle(this, Observer { onTvShow(it) })
        tvShow?.also { viewModel.update(it, false) }
    }

    override fun refresh() {
        // Asks the view model for the show again after a 100 ms delay; nothing is requested until
        // a show is known.
        launchWithDelay(REFRESH_DELAY) {
            tvShow?.also { viewModel.update(it, false) }
        }
    }

    private fun onTvShow(tvShow: TvShow) {
        this.tvShow = tvShow

        requireView().findViewById<MaterialTextView>(R.id.title_text).text = tvShow.title
        requireView().findViewById<MaterialTextView>(R.id.year_text).text =
            tvShow.releaseYear.toString()
        requireView().findViewById<MaterialTextView>(R.id.imdb_rating).text = tvShow.imdbRating
            ?.toString()

        val votes = tvShow.imdbVotes
        if (votes != null) {
            requireView().findViewById<MaterialTextView>(R.id.imdb_votes).visibility =
                if (votes > 0) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialTextView>(R.id.imdb_votes).text = "($votes)"
        }

        // Every season's episodes go into one list; calculateScrollPosition maps season and
        // episode indexes onto it.
        episodesListAdapter.update(tvShow.getAllEpisodes())

        if (tvShow.imdbRating == null) {
            requireView().findViewById<View>(R.id.imdb_rating_view).visibility = View.GONE
        }

        // The count shown is the number of the last season, not the size of the list.
        val seasonsCount = tvShow.seasons?.lastOrNull()?.number
        requireView().findViewById<MaterialTextView>(R.id.seasons_text).text =
            seasonsCount?.let { resources.getQuantityString(R.plurals.seasons_count, it, it) }

        state = when (state) {
            is State.None -> {
                // Only the first load fills the seasons adapter; later loads update the episodes
                // and the texts but keep the season rows.
                seasonListAdapter.update(tvShow.seasons)
                // The first load selects the season of the recent episode, or season 0 if there is
                // none or its number is not found, and both focuses it and scrolls the episodes to
                // it.
                val selectedSeasonIndex = if (tvShow.recentEpisodeCoordinates != null) {
                    tvShow.getSeasonIndexByNumber(tvShow.recentEpisodeCoordinates!!.season) ?: 0
                } else 0
                State.Seasons(selectedSeasonIndex, true, true)
            }
            is State.Seasons -> {
                // A reload while in the seasons column refocuses lastFocusedSeasonIndex without
                // moving the episode list.
                State.Seasons(lastFocusedSeasonIndex, false, true)
            }
            is State.Episodes -> {
                // A reload while in the episodes column keeps the season and sets updateEpisodes,
                // so the setter scrolls to the recent episode again.
                State.Episodes(
                    (state as State.Episodes).selectedSeasonIndex,
                    tvShow.getRecentEpisode()?.episodeNumber ?: 1, true, 0
                )
            }
        }

        // Ends the loading state that initViews turned on.
        handleLoading(false)
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.shouldFocusSpinner = false
    }

    override fun initViews() {
        requireView()
            .findViewById<MaterialTextView>(R.id.seasons_text)
            .visibility = View.VISIBLE

        requireView()
            .findViewById<MaterialTextView>(R.id.duration_text)
            .visibility = View.GONE

        requireView()
            .findViewById<View>(R.id.details_layout)
            .findViewById<MaterialTextView>(R.id.title_text)
            .isSelected = true

        // Stays in the loading state until the first show reaches onTvShow.
        handleLoading(true)

        requireView()
            .findViewById<VerticalGridView>(R.id.seasons_recycler_view)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = seasonListAdapter
                resources.getDimension(R.dimen.padding_normal).toInt().apply {
                    // Row spacing; scrollToSeason adds the same padding_normal to its row height,
                    // so both must stay the same dimension.
                    addItemDecoration(VerticalListItemDecoration(this))
                }
            }

        requireView()
            .findViewById<VerticalGridView>(R.id.episodes_recycler_view)
            .apply {
                adapter = episodesListAdapter
                // Shows both edge gradients, then hides the top one when the first attached child
                // fits fully and the bottom one when the last item is laid out and fully visible.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        requireView().findViewById<View>(R.id.top_gradient).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.bottom_gradient).visibility =
                            View.VISIBLE
                        val topItemView = recyclerView.getChildAt(0)
                        val bottomItemView =
                            recyclerView.findViewHolderForAdapterPosition(
                                recyclerView.adapter?.itemCount?.minus(1) ?: 0
                            )?.itemView
                        if (topItemView?.isFullyVisible() == true) {
                            requireView().findViewById<View>(R.id.top_gradient).visibility =
                                View.INVISIBLE
                        }
                        if (bottomItemView?.isFullyVisible() == true) {
                            requireView().findViewById<View>(R.id.bottom_gradient).visibility =
                                View.INVISIBLE
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
                resources.getDimension(R.dimen.player_icon_size).toInt().apply {
                    addItemDecoration(VerticalListItemDecoration(this))
                }
            }

        // A click focuses the episodes for that season. descendantFocusability lets the episode
        // container pass focus on to its rows.
        seasonListAdapter.onClickListener = {
            lastFocusedSeasonIndex = it.index

            requireView()
                .findViewById<FrameLayout>(R.id.episode_container)
                .descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

            state = State.Episodes(it.index)
        }

        // isSameSeason is true when the focused season is already the focused Seasons index, or
        // when Episodes has updateEpisodes set. In those cases the focus event does not replace
        // the state.
        seasonListAdapter.onFocusChangedListener = { season, hasFocus ->
            val isSameSeason = (state as? State.Seasons)?.run {
                focusedSeasonIndex == season.index
            } ?: (state as? State.Episodes?)?.run {
                updateEpisodes
            } ?: false

            if (hasFocus && !isSameSeason) {
                // Coming from None, the season remembered there wins over the row that took focus.
                // focusSeason is true only when leaving another state; the argument is read before
                // the setter runs.
                state = State.Seasons((state as? State.None)?.selectedSeasonIndex
                    ?: season.index, true, state !is State.Seasons)
            }

            requireView().findViewById<View>(R.id.focus_catcher)?.isFocusable =
                state is State.None
        }

        // Captured by the key listener below and shared across its calls to rate-limit up/down
        // scrolling.
        var lastClickedTime = System.currentTimeMillis()
        seasonListAdapter.onKeyListener = { season, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when {
                    // DirectionUtils supplies the key code treated as left; it returns to None for
                    // this season and leaves the key unconsumed.
                    event.keyCode == DirectionUtils.getDPadDirection(
                        context,
                        KeyEvent.KEYCODE_DPAD_LEFT
                    ) -> {
                        state = State.None(season.index)
                        false
                    }
                    event.keyCode == DirectionUtils.getDPadDirection(
                        context,
                        KeyEvent.KEYCODE_DPAD_RIGHT
                    ) -> {
                        lastFocusedSeasonIndex = season.index
                        // Moves to the episodes, passing the remembered episode number, and
                        // consumes the key.
                        state = State.Episodes(season.index, lastFocusedEpisodeIndex)
                        requireView().findViewById<FrameLayout>(R.id.episode_container)
                            .descendantFocusability =
                            ViewGroup.FOCUS_AFTER_DESCENDANTS
                        true
                    }
                    event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Up on the first season is always consumed, so focus cannot leave the
                        // column upwards.
                        val isFirstSeasonUp = event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                                tvShow?.seasons?.firstOrNull() == season
                        // Scroll at most once per 100 ms; key presses in between are consumed
                        if (!isFirstSeasonUp && (currentTimeMillis - lastClickedTime > 100)) {
                            lastClickedTime = currentTimeMillis
                            lastFocusedSeasonIndex = season.index
                            // Adds the plus-one form scrollToSeason expects: down from index 3
                            // gives 5 (next season 4 plus one), up from 3 gives 3 (previous season
                            // 2 plus one).
                            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) lastFocusedSeasonIndex += 2
                            scrollToSeason(lastFocusedSeasonIndex)
                            // Not consumed, so the grid still moves focus to the neighbouring row.
                            false
                        } else true
                    }
                    else -> false
                }
            } else false
        }

        episodesListAdapter.onPlayClick = { episode ->
            tvShow?.let {
                context?.apply {
                    // Starts playback only when a show is loaded and the fragment has a context.
                    PlayerUtils.play(this, episode)
                }
            }
        }

        episodesListAdapter.onKeyListener = { episode, event ->
            when {
                event.action == KeyEvent.ACTION_DOWN -> {
                    when {
                        event.keyCode == DirectionUtils.getDPadDirection(
                            context,
                            KeyEvent.KEYCODE_DPAD_LEFT
                        ) -> {
                            // indexOfFirst yields -1 when no season matches. The 1 applies only
                            // when seasons is null.
                            lastFocusedSeasonIndex = tvShow?.seasons
                                ?.indexOfFirst { season -> season.index == episode.coordinates.season }
                                ?: 1
                            // Goes back to the seasons column without scrolling the episodes, and
                            // keeps this episode's number for the next right press.
                            state = State.Seasons(lastFocusedSeasonIndex, false, true)
                            lastFocusedEpisodeIndex = episode.episodeNumber
                            true
                        }
                        event.keyCode == KeyEvent.KEYCODE_BACK -> {
                            // Back returns to the seasons column at the remembered season and is
                            // consumed.
                            state = State.Seasons(lastFocusedSeasonIndex, false, true)
                            true
                        }
                        else -> false
                    }
                }
                else -> false
            }.let { handled ->
                when {
                    // This branch checks only the key code, so it runs for both key-down and
                    // key-up events. Episodes with updateEpisodes false and this key code makes
                    // the setter keep the current row focused.
                    event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                        lastFocusedSeasonIndex = episode.coordinates.season
                        scrollToSeason(episode.coordinates.season + 1)
                        state = State.Episodes(
                            lastFocusedSeasonIndex, -1, false,
                            event.keyCode
                        )
                        // Left unconsumed so the grid itself moves to the next row.
                        false
                    }
                    else -> handled
                }
            }
        }

        // focus_catcher is focusable only in None (set in the season focus listener). When it gets
        // focus, it sends focus back to the seasons at None's season, or 0.
        requireView().findViewById<View>(R.id.focus_catcher)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    state = State.Seasons((state as? State.None)?.selectedSeasonIndex ?: 0,
                        false, true)
                }
            }
    }

    /**
     * Scrolls so that season row seasonId sits about half a viewport from the top. Example:
     * viewport 600 px and rows of 100 px including padding give shift ceil(600 / 100 / 2) = 3, so
     * seasonId 5 scrolls to 200. Below the shift nothing scrolls, so an earlier offset stays.
     * Nothing happens until the grid has a laid-out first child to measure.
     */
    private fun scrollToSeason(seasonId: Int) {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
        if (scrollView != null) {
            val scrollViewHeight = scrollView.height
            val seasonsView = requireView().findViewById<VerticalGridView>(R.id.seasons_recycler_view)
                .getChildAt(0)
            if (seasonsView != null) {
                val seasonItemHeight = seasonsView.height +
                        scrollView.resources.getDimension(R.dimen.padding_normal).toInt()
                // Number of season rows that fit into half of the visible area
                val scrollShift = ceil(scrollViewHeight.toDouble() / seasonItemHeight / 2).toInt()
                if (seasonId >= scrollShift) scrollView.scrollTo(0, seasonItemHeight * (seasonId - scrollShift))
            }
        }
    }

    /**
     * The only input to the state setter; each subclass is a new value, so assigning a new
     * instance always runs the setter again.
     */
    private sealed class State {
        /**
         * Focus is outside both lists; selectedSeasonIndex keeps the season highlighted.
         */
        data class None(
            val selectedSeasonIndex: Int = -1
        ) : State()

        /**
         * The seasons column has focus. scrollToTop moves the episode list to this season's first
         * episode, and focusSeason requests focus on the season row.
         */
        data class Seasons(
            val focusedSeasonIndex: Int = -1,
            val scrollToTop: Boolean = true,
            val focusSeason: Boolean = true
        ) : State()

        /**
         * The episode list has focus. updateEpisodes scrolls to the recent episode, and an up or
         * down keyCode keeps focus on the current row.
         */
        data class Episodes(
            val selectedSeasonIndex: Int = -1,
            val selectedEpisodeIndex: Int = -1,
            val updateEpisodes: Boolean = false,
            val keyCode: Int = KeyEvent.KEYCODE_UNKNOWN
        ) : State()
    }

}
