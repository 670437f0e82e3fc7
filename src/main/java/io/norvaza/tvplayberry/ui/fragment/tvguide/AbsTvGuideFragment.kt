/*
 * Shows a scrolling TV guide table whose rows come from a subclass-supplied view model, with a
 * preview player and a metadata panel for the selected program. Incoming channel lists go through
 * onLiveTvList, which either reconciles one queued favorite toggle or merges the list into the
 * adapter. Selecting a row asks mediaViewModel for the channel, and its result reaches
 * startPlayChannelTask, which plays a preview after a delay when autoplay is on. With autoplay
 * off, clicks are counted: the first starts the preview and the second opens the full player.
 * onResume starts a self-rescheduling timer and onPause cancels it, sharing the timer field under
 * a lock on the fragment.
 */
package io.norvaza.tvplayberry.ui.fragment.tvguide

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.containsById
import io.norvaza.core.utils.findById
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.core.viewmodel.tvguide.AbsTvGuideViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.data.mergeLiveTvList
import io.norvaza.spinner.Spinner
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.TvGuideAdapter
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.widget.TvGuideMetadataView
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses supply type and viewModel, and may set spinnerView before initViews runs; initViews
 * reads spinnerView once to wire focus and keys.
 */
abstract class AbsTvGuideFragment : AbsRefreshableFragment(R.layout.fragment_tv_guide),
    FavoriteCoordinatorFragment.IEmptyFragment {

    companion object {
        /**
         * Interval, in milliseconds, between runs of UpdateDateTask.
         */
        private const val UPDATE_DATA_DELAY = 30_000L
        /**
         * Click count, with autoplay off, at which onProgramClick opens the full player.
         */
        private const val PLAY_CHANNEL_CLICK_COUNT = 2
        /**
         * Click count, with autoplay off, at which onProgramClick starts the in-guide preview;
         * refresh also sets the counter to this value.
         */
        private const val PLAY_PREVIEW_CLICK_COUNT = 1
        /**
         * Delay, in milliseconds, before an autoplay preview starts, so fast scrolling plays only
         * the last channel reached.
         */
        private const val PLAY_DELAY = 2_000L
    }

    /**
     * Selects how onLiveTvList reads favorite state: FAVORITE treats presence in the new list as
     * favorite, ALL reads each item's isFavorite flag.
     */
    protected enum class Type {
        ALL,
        FAVORITE
    }

    protected abstract val type: Type
    protected abstract val viewModel: AbsTvGuideViewModel
    private val mediaViewModel by viewModels<MediaLiveTvViewModel> { appViewModelFactory }
    /**
     * Activity-scoped, so the instance is shared with other fragments in the same activity; the
     * other view models here are scoped to this fragment.
     */
    private val favoriteViewModel by activityViewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }
    private val settingsViewModel by viewModels<SettingsViewModel> { appViewModelFactory }
    protected val playerViewModel by viewModels<PlayerViewModel> { appViewModelFactory }

    protected val tvGuideAdapter by lazy {
        TvGuideAdapter()
    }

    /**
     * Ids of channels long-pressed for a favorite toggle, oldest first; each list update from
     * viewModel consumes one entry, and an id can appear more than once if toggled again.
     */
    protected val updateQueue = mutableListOf<String>()
    protected var spinnerView: Spinner? = null
    /**
     * Channel whose preview is playing or pending; set both by selection and by
     * startPlayChannelTask, and read when the delayed play fires.
     */
    internal var currentLiveTv: LiveTv? = null
    private var currentProgram: LiveTv.Program? = null
    /**
     * Clicks on the current channel with autoplay off; reset to 0 when a different channel is
     * selected.
     */
    private var channelClickCounter = 0

    /**
     * Guarded by a lock on the fragment; null means paused, which stops UpdateDateTask from
     * rescheduling itself.
     */
    private var timer: Timer? = null
    private var playTimer: Timer? = null
    /**
     * Set when loading the selected channel fails; cleared by startPlayChannelTask, and while set
     * a first click stops the player instead of playing.
     */
    private var isChannelError = false
    private var shouldRequestFocus = true

    override var onEmptyData: () -> Unit = {}

    override fun initViewModels() {
        viewModel.liveTvLiveData.handle(this, ::onLiveTvList)
        // A loaded channel goes to startPlayChannelTask, and a failure only sets isChannelError.
        mediaViewModel.itemLiveData.handle(
            this,
            ::startPlayChannelTask,
            { onError() },
            {}
        )
    }

    override fun initViews() {
        // When offline, the content is hidden behind the offline layout, but the adapter and
        // listeners below are still wired.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE
        }
        setAdapter()
        tvGuideAdapter.onProgramSelected = ::onProgramSelected
        tvGuideAdapter.onProgramLongClick = ::onProgramLongClicked
        tvGuideAdapter.onProgramClick = ::onProgramClick
        tvGuideAdapter.nextTopFocusView = spinnerView
        tvGuideAdapter.onBackClickListener = ::onBackClick
        // The listener consumes DPAD_RIGHT only on key-down, but DPAD_DOWN on any action, and
        // moves focus into the table for both; DPAD_CENTER is never consumed and only shows a
        // connection error while offline.
        spinnerView?.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            ) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        requireContext(),
                        DataErrorType.ConnectionError
                    )
                }
            }
            return@setOnKeyListener ((event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN).apply {
                if (this) {
                    tvGuideAdapter.focusedView?.requestFocus()
                }
            }
        }
        // Moves focus to the cell the adapter tracks as focused whenever the table reports a
        // focused row.
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).setOnRowFocused {
            tvGuideAdapter.focusedView?.requestFocus()
        }
        // Starts with no preview and a hidden metadata panel until a program is selected.
        playerViewModel.stop()
        requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).visibility =
            View.INVISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Nulling timer inside the lock makes any UpdateDateTask already running return without
        // scheduling another run.
        synchronized(this) {
            timer?.cancel()
            timer = null
        }
        // Cancels a pending autoplay preview so it cannot start while paused.
        playTimer?.cancel()
        playerViewModel.pause()
        requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).setPlayer(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerViewModel.stop()
        // Replaces the key listener with one that consumes nothing, so it no longer reaches this
        // fragment's adapter or views.
        spinnerView?.setOnKeyListener { _, _, _ -> false }
    }

    override fun onResume() {
        super.onResume()
        // timer is assigned before the task is scheduled, because UpdateDateTask returns at once
        // if it finds timer null.
        val newTimer = Timer()
        timer = newTimer
        newTimer.schedule(UpdateDateTask(), 0L)
        requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)
            .setPlayer(playerViewModel.player)
        tvGuideAdapter.isAutoplay = settingsViewModel.getAutoplayPreview()
        // Resumes the preview for the last channel, though startPlayChannelTask plays it only when
        // autoplay is on.
        currentLiveTv?.let {
            startPlayChannelTask(it)
        }
    }

    override fun refresh() {
        tvGuideAdapter.updateTime()
        // Feeds the adapter's own data back through onLiveTvList; if updateQueue holds ids, this
        // call consumes one of them.
        onLiveTvList(tvGuideAdapter.data)
        // Setting the counter to 1 means the next click raises it to 2 and opens the full player.
        channelClickCounter = PLAY_PREVIEW_CLICK_COUNT
        if (!settingsViewModel.autoplayPreview) {
            currentLiveTv?.let {
                playerViewModel.play(it)
            }
        }
    }

    private fun onBackClick() {
        // Lets the spinner take focus again, since onProgramSelected blocks it for every row but
        // the first.
        spinnerView?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        spinnerView?.requestFocus()
    }

    private fun onError() {
        isChannelError = true
    }

    fun unselectItem() {
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).clearFocus()
    }

    private fun setAdapter() {
        tvGuideAdapter.tvGuideSize = settingsViewModel.getTvGuideTextSize()
        // Large and medium sizes resize the metadata text and its end margin, and for
        // HomeTvGuideFragment also the spinner container width; other sizes keep layout defaults.
        when (settingsViewModel.tvGuideTextSize) {
            TvGuideFontSize.LARGE -> {
                requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)
                    .enlargeText()
                (requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = resources.getDimensionPixelSize(R.dimen.padding_xlarge)
                    requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).layoutParams =
                        this
                }
                if (this is HomeTvGuideFragment) {
                    requireView().findViewById<FrameLayout>(R.id.spinner_container).layoutParams.width =
                        resources.getDimensionPixelSize(R.dimen.tv_guide_item_width)
                }
            }
            TvGuideFontSize.MEDIUM -> {
                requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)
                    .mediumText()
                (requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = resources.getDimensionPixelSize(R.dimen.padding_giant)
                    requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).layoutParams =
                        this
                }
                if (this is HomeTvGuideFragment) {
                    requireView().findViewById<FrameLayout>(R.id.spinner_container).layoutParams.width =
                        resources.getDimensionPixelSize(R.dimen.spinner_medium_width)
                }
            }
            else -> {
            }
        }
        // The adapter is passed twice to each setter, so it serves both roles each setter takes.
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).setHeaderAdapter(
            tvGuideAdapter, tvGuideAdapter
        )
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view)
            .setItemAdapter(tvGuideAdapter, tvGuideAdapter)
    }

    private fun onLiveTvList(list: List<LiveTv>) {
        // An empty list never clears rows already shown; onEmptyData fires only if the adapter has
        // no data either.
        if (list.isEmpty()) {
            if (tvGuideAdapter.data.isEmpty()) {
                onEmptyData()
            }
            return
        }
        var shouldRemoveItem = false
        handleLoading(false)
        shouldRequestFocus = tvGuideAdapter.checkDeselect()
        // While a favorite toggle is queued, the update is used only to reconcile that channel's
        // flag, and the list is not merged in.
        if (updateQueue.isNotEmpty()) {
            val id = updateQueue.removeAt(0)
            val position = tvGuideAdapter.data.indexOf(tvGuideAdapter.data.findById(id))
            // If the same id is still queued, the user toggled again before this result arrived,
            // so the local flag is left as it stands.
            val isToggledAgain = updateQueue.contains(id)
            // A null result means the id is not in the adapter: indexOf gives -1, getOrNull(-1) is
            // null, and nothing changes.
            val foundIsFavorite = tvGuideAdapter.data.getOrNull(position)?.let { item ->
                if (type == Type.FAVORITE) {
                    list.containsById(item.id)
                } else {
                    list.findById(id)?.isFavorite ?: item.isFavorite
                }
            }

            // Example: after a long-press the local flag is false; in the FAVORITE guide the new
            // list still contains the channel, so found is true, the values differ, the flag is
            // set back to true and that row is redrawn.
            if(!isToggledAgain){
                shouldRemoveItem = tvGuideAdapter.data.getOrNull(position)?.isFavorite != foundIsFavorite
            }
            if(!isToggledAgain){
                tvGuideAdapter.data.getOrNull(position)?.isFavorite =
                    foundIsFavorite ?: tvGuideAdapter.data.getOrNull(position)?.isFavorite ?: false
            }

            tvGuideAdapter.update(tvGuideAdapter.data)
            tvGuideAdapter.updateMetadata()
            if (shouldRemoveItem) {
                requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view)
                    .updateLeftHolder(position)
            }
        } else {
            // mergeLiveTvList receives the current adapter data and the new list, and the merged
            // result replaces the adapter data.
            val mergedLiveTvList = mergeLiveTvList(tvGuideAdapter.data, list)
            tvGuideAdapter.update(mergedLiveTvList)
            requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).updateData()
            tvGuideAdapter.updateMetadata()
        }
    }

    private fun onProgramSelected(liveTv: LiveTv, liveTvProgram: LiveTv.Program) {
        // Spinner descendants can take focus only while the first row is selected, so moving up
        // from it can reach the spinner.
        spinnerView?.descendantFocusability = if (tvGuideAdapter.data.indexOf(liveTv) == 0) {
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).visibility =
            View.VISIBLE
        // With autoplay on, metadata shows at once and a change of channel loads it; the load
        // result reaches startPlayChannelTask, which schedules the delayed preview.
        if (settingsViewModel.autoplayPreview) {
            requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)
                ?.onProgramSelected(liveTv, liveTvProgram)
            if (currentLiveTv?.id != liveTv.id) {
                mediaViewModel.update(liveTv)
            }
        } else {
            // With autoplay off, a new channel resets the click count, and metadata shows only
            // while the count is 1, after the first click on this channel.
            if (currentLiveTv?.id != liveTv.id) {
                channelClickCounter = 0
                mediaViewModel.update(liveTv)
            }
            if (channelClickCounter == PLAY_PREVIEW_CLICK_COUNT) {
                requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)
                    ?.onProgramSelected(liveTv, liveTvProgram)
            }
            currentLiveTv = liveTv
            currentProgram = liveTvProgram
        }
    }

    /**
     * Example with autoplay off: selecting a new channel sets the count to 0, the first click
     * makes it 1 and starts the preview, the second makes it 2 and opens the player; any further
     * clicks match neither case and do nothing.
     */
    private fun onProgramClick(liveTv: LiveTv) {
        if (settingsViewModel.autoplayPreview) {
            goToLiveTvPlayer(liveTv)
        } else {
            channelClickCounter++
            when (channelClickCounter) {
                PLAY_PREVIEW_CLICK_COUNT -> {
                    // A first click on the channel the adapter already marks as current opens the
                    // player straight away.
                    if (tvGuideAdapter.currentLiveTv == liveTv) {
                        goToLiveTvPlayer(liveTv)
                    } else {
                        val previousSelectedId = tvGuideAdapter.currentLiveTv
                        tvGuideAdapter.currentLiveTv = liveTv
                        // Redraws the previously marked channel's row and the new one's so the
                        // mark moves.
                        previousSelectedId?.let {
                            requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view)
                                .updateLeftHolder(tvGuideAdapter.data.indexOf(it))
                        }
                        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view)
                            .updateLeftHolder(tvGuideAdapter.data.indexOf(liveTv))
                        currentLiveTv?.let {
                            currentProgram?.let { program ->
                                requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)
                                    ?.onProgramSelected(
                                        it,
                                        program
                                    )
                            }
                        }
                        // isChannelError reflects the most recent load from mediaViewModel.
                        if (!isChannelError) {
                            playerViewModel.play(liveTv)
                        } else {
                            playerViewModel.stop()
                        }
                    }
                }
                PLAY_CHANNEL_CLICK_COUNT -> {
                    goToLiveTvPlayer(liveTv)
                }
            }
        }
    }

    private fun goToLiveTvPlayer(liveTv: LiveTv) {
        // The preview is stopped before the context check, so it stops even when no player is
        // opened.
        playerViewModel.stop()
        // Passes the whole channel list with the clicked channel's index.
        PlayerUtils.play(
            context ?: return,
            LiveTvPlayObject(
                tvGuideAdapter.data,
                tvGuideAdapter.data.indexOf(liveTv)
            ),
            true
        )
    }

    private fun onProgramLongClicked(liveTv: LiveTv) {
        context?.let {
            if (NetworkUtils.isConnected(it)) {
                // Queued before the toggle request so the next list update is matched to this
                // channel by onLiveTvList.
                updateQueue.add(liveTv.id)
                favoriteViewModel.toggleFavorite(liveTv)
                // Flips the flag locally before any result arrives; onLiveTvList later corrects it
                // if the reported state differs.
                liveTv.isFavorite = !liveTv.isFavorite
                ToastUtils.showFavoriteToast(requireContext(), liveTv)

                requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view)
                    .updateLeftHolder(tvGuideAdapter.data.indexOf(liveTv))
            } else {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    it,
                    DataErrorType.ConnectionError
                )
            }
        }
    }

    /**
     * Reached through mediaViewModel's result, and from onResume for the last channel.
     */
    private fun startPlayChannelTask(liveTv: LiveTv) {
        isChannelError = false
        currentLiveTv = liveTv
        if (settingsViewModel.autoplayPreview) {
            // Cancelling the previous timer means that, within two seconds, only the last call
            // plays; passing three channels quickly plays just the third.
            playTimer?.cancel()
            playTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Play runs on the UI thread and reads currentLiveTv when the timer fires,
                        // so it plays the latest channel; if the fragment has no activity by then,
                        // nothing plays.
                        activity?.runOnUiThread {
                            currentLiveTv?.let { tv ->
                                playerViewModel.play(tv)
                            }
                        }
                    }
                }, PLAY_DELAY)
            }
        }
    }

    /**
     * Only reschedules itself: each run replaces timer with a new Timer and schedules the next run
     * UPDATE_DATA_DELAY later, for as long as timer is not null.
     */
    private inner class UpdateDateTask : TimerTask() {
        override fun run() {
            synchronized(this@AbsTvGuideFragment) {
                if (timer == null) return
                // Cancelling the timer that runs this task lets this run finish but stops that
                // timer's thread from running anything more.
                timer?.cancel()
                timer = Timer()
                try {
                    // A scheduling failure is logged and reported, and no further run is
                    // scheduled.
                    timer?.schedule(UpdateDateTask(), UPDATE_DATA_DELAY)
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                    CrashlyticsUtils.logException(e)
                }
            }
        }
    }
}
