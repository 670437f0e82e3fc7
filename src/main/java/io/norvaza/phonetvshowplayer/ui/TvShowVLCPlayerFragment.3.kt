package io.norvaza.phonetvshowplayer.ui

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.R
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.isTrue
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.ui.UserRatingView
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.getForwardIconImageResource
import io.norvaza.phonecoreplayer.utils.getRewindIconImageResource
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showSleepTimerEpisodeDialog
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.ui.animations.forceHideMoreEpisodesComponents
import java.util.concurrent.TimeUnit

class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen, PiPFragment, NetworkHandlerFragment {

    private var binding: FragmentTvShowVlcPlayerBinding? = null
    var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null

    private val vlcTimeBarListener = VlcTimeBarListener(this)
    private val layoutChangeListener: View.OnLayoutChangeListener = VlcLayoutListener()

    var tvShow: TvShowDownload? = null
    var selectedSeason: Season? = null
    var episode: EpisodeDownload? = null

    private var onEpisodePlayClick: ((EpisodeDownload, Boolean) -> Unit)? = null
    private var onEpisodeDownloadClick: ((EpisodeDownload) -> Unit)? = null

    override fun initViews() {
        // Without a context none of the views are set up or given listeners.
        context?.let { context ->
            binding?.run {
                loader.indeterminateDrawable?.setTint(context.getBrandColor())
            }
            controllerBinding?.titleText?.apply {
                text = tvShow?.title
            }
            updateEpisodeInfo()

            // Initialise the player view
            binding?.apply {
                initDoubleTapPlayerView(videoView, vlcDoubleTapOverlay, playerViewModel.seekDistance)
            }
            forceHideMoreEpisodesComponents(
                this,
                binding?.episodesLayout?.moreEpisodesTopLayout?.root,
                binding?.episodesLayout?.moreEpisodes?.root
            )
            // This player never casts, so the cast button is always hidden.
            controllerBinding?.castButton?.apply {
                visibility = View.GONE
            }
            binding?.videoView?.apply {
                addOnLayoutChangeListener(layoutChangeListener)
                setOnClickListener {
                    val isControllerVisible =
                        binding?.navigationFragment?.root?.visibility == View.VISIBLE
                    if (isControllerVisible.isTrue())
                        hideController()
                    else
                        showController()
                }
                setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        playerViewModel.resetEpisodesCounter()
                    }
                    // Returning false leaves the touch unconsumed, so the click listener that
                    // toggles the controller still runs.
                    false
                }
            }
            binding?.episodesLayout?.apply {
                root.setOnTouchListener { _, _ ->
                    if (moreEpisodes.root.isFullyVisible()) {
                        // Closing the panel restores the playback state from before it opened:
                        // playing resumes, paused stays paused.
                        if (playerViewModel.playerStateFlow.value.isResumedBeforeMoreEpisodesOpen)
                            resumeEpisodeWithCloseMoreEpisodes()
                        else
                            pauseEpisodeWithCloseMoreEpisodes()
                    }
                    // The touch is not consumed either, so views under the episodes layout still
                    // receive it after the panel closes.
                    return@setOnTouchListener false
                }
                moreEpisodesTopLayout.backCrossButton.setOnClickListener {
                    if (playerViewModel.playerStateFlow.value.isResumedBeforeMoreEpisodesOpen)
                        resumeEpisodeWithCloseMoreEpisodes()
                    else
                        pauseEpisodeWithCloseMoreEpisodes()
                }
            }
            controllerBinding?.apply {
                rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
                forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))
                backButton.setOnClickListener {
                    activity?.finish()
                }
                ratingButton.setOnClickListener {
                    showController()
                    // Network is required only to open the rating view. Closing it goes straight
                    // to the view model.
                    if (playerViewModel.playerStateFlow.value.isRatingOpened.not())
                        ifNetworkConnected { onRatingNetworkConnected() }
                    else
                        playerViewModel.pressRatingButton()
                }

                // Initialise rating view
                ratingView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                // The rating view recomposes on every player state change while the lifecycle is
                // at least started, and its composition is disposed when the view lifecycle is
                // destroyed.
                ratingView.setContent {
                    val state by playerViewModel.playerStateFlow.collectAsStateWithLifecycle()
                    UserRatingView(
                        locked = state.locked,
                        isRatingOpened = state.isRatingOpened,
                        currentRating = state.currentRating,
                        onRatingChanged = ::onRatingChanged
                    )
                }
                playImg.setOnClickListener {
                    showController()
                    hideRatingButton()
                    onPlayButtonClick()
                }
                rewindImage.setOnClickListener {
                    showController()
                    hideRatingButton()
                    // seekDistance is multiplied by 1000 before it is passed, so a distance of 10
                    // sends 10000.
                    playerViewModel.rewind(playerViewModel.seekDistance * 1000)
                    // Update the bar at once from currentProgress so it shows the seek without
                    // waiting for the next progress update.
                    updateProgressPosition(playerViewModel.currentProgress)
                }
                forwardImage.setOnClickListener {
                    showController()
                    hideRatingButton()
                    playerViewModel.forward(playerViewModel.seekDistance * 1000)
                    updateProgressPosition(playerViewModel.currentProgress)
                }
                sleepTimerIconText.setOnClickListener {
                    disableTouchListener()
                    hideRatingButton()
                    showController()
                    // The options are whole minutes and become the Time presets offered after Off
                    // and Custom.
                    val sleepTimesInt = resources.getIntArray(R.array.sleep_timer_options)
                    val sleepTimesTime =
                        sleepTimesInt.map { Time(minutes = it, unit = TimeUnit.MINUTES) }
                    // indexOf compares Time values by equality, so a running timer whose time
                    // matches a preset is treated as that preset, not as Custom.
                    val index =
                        sleepTimesTime.indexOf(playerViewModel.timerStateFlow.value.time)
                    // The dialog puts Off at position 0 and Custom at position 1, so a preset
                    // found in the list is shifted by 2: the preset at index 0 is shown checked at
                    // position 2. A time not in the list means Custom while a timer is running,
                    // and Off otherwise.
                    val checkedItem = if (index != -2) {
                        if (index != -1) {
                            index + 2
                        } else {
                            if (playerViewModel.timerStateFlow.value.state != TimerState.OFF)
                                1 // Custom is selected
                            else
                                0 // Off is selected
                        }
                    } else
                        0 // Off is selected
                    showSleepTimerEpisodeDialog(
                        context = context,
                        items = sleepTimesTime,
                        selectedIndex = checkedItem,
                        onDialogDismissed = ::hideRatingButton,
                        onTimerSelected = {
                            onSleepTimerSelected(it, sleepTimesTime)
                        }
                    )
                }
                lockButton.setOnClickListener {
                    showController()
                    playerViewModel.changeLockMode(::onLockModeChanged)
                }
                subtitlesBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showSubtitlesDialog()
                }
                audioBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showAudioTrackDialog()
                }
                playbackSpeedBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showPlaybackSpeedDialog()
                }
                episodesBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showEpisodesDialog()
                }
                nextEpisodeBtn.setOnClickListener {
                    showController()
                    goToNextEpisode()
                }
                resizeBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    playerViewModel.changeResizeMode(::onResizeModeChanged)
                }
                exoProgress.run {
                    setPlayedColor(context.getBrandColor())
                    setScrubberColor(context.getBrandColor())
                    // Alpha 51 of 255 is about 20% opacity, so the buffered and unplayed parts
                    // show as faint tints of the brand color.
                    setBufferedColor(ColorUtils.setAlphaComponent(context.getBrandColor(), 51))
                    setUnplayedColor(ColorUtils.setAlphaComponent(context.getBrandColor(), 51))
                    addListener(vlcTimeBarListener)
                }
            }
            onEpisodePlayClick = EpisodePlayClickHandler(context, this)
            onEpisodeDownloadClick = {
                onEpisodeIteDownloadClick(selectedEpisode = it)
            }
            // Scroll to the current episode when the episodes of its season are inserted
            binding?.episodesLayout?.moreEpisodes?.recyclerView?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter = moreEpisodesAdapter
                moreEpisodesAdapter.registerAdapterDataObserver(object :
                        RecyclerView.AdapterDataObserver() {
                        // Runs on every insertion batch, so each reload of the episode list jumps
                        // back to the current episode.
                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                            // episodeNumber counts from 1 and adapter positions count from 0, so
                            // episode 3 maps to position 2. With no episode the list scrolls to
                            // the start.
                            val positionForSmoothScroll = episode?.run { episodeNumber - 1 } ?: 0
                            // Scroll only when the listed season is the playing episode's season,
                            // since the position refers to that season's list. If both season
                            // numbers are null they compare equal and the scroll still happens.
                            if (selectedSeason?.number == episode?.seasonNumber)
                                scrollToPosition(positionForSmoothScroll)
                        }
                    })
            }
        }
    }
}
