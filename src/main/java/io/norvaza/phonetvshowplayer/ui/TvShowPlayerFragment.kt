/*
 * Runs the phone episode screen around a player that lives in a separate service. onAttach injects
 * dependencies and pushes the show and episode into the flow the service reads. onStart creates
 * the cast player and, unless a cast session is active, connects a MediaController to the service;
 * setController then binds that controller to the view and starts playback. The view models' state
 * flows are collected only while STARTED and drive the TvShowPlayerScreen and TvShowCastScreen
 * dispatchers, which call back into the show*StateUI overrides here. Switching episodes saves
 * progress and asks mediaViewModel for new media, which returns through updateEpisodeMedia and is
 * re-emitted to the service. onStop releases the controller future, and onDestroyView clears both
 * view bindings.
 */
package io.norvaza.phonetvshowplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import androidx.media3.ui.AspectRatioFrameLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.entity.Time
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.updateEpisodesDefaultSubtitles
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.TvShowCastUIState
import io.norvaza.phonecoreplayer.stateflow.TvShowPlayerUIState
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.ui.UserRatingView
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.checkMobileDataPermission
import io.norvaza.phonecoreplayer.utils.getForwardIconImageResource
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedDialogOptions
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedValues
import io.norvaza.phonecoreplayer.utils.getRewindIconImageResource
import io.norvaza.phonecoreplayer.utils.logPlayerToFirebaseStatistics
import io.norvaza.phonecoreplayer.utils.previewScrubListener
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreplayer.utils.showSleepSoonDialog
import io.norvaza.phonecoreplayer.utils.showSleepSoonInTheEndDialog
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.dialog.player.PlaybackErrorDialog
import io.norvaza.phonecoreui.dialog.player.SubtitlesDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showSleepTimerEpisodeDialog
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowCastScreen
import io.norvaza.phonetvshowplayer.interfaces.TvShowPlayerScreen
import io.norvaza.phonetvshowplayer.ui.adapter.MoreEpisodesAdapter
import io.norvaza.phonetvshowplayer.ui.animations.forceHideMoreEpisodesComponents
import io.norvaza.phonetvshowplayer.ui.animations.hideMoreEpisodesWithAnimation
import io.norvaza.phonetvshowplayer.ui.animations.showMoreEpisodesWithAnimation
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.showContinueWatchingDialog
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import android.os.Build
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.utils.PlayedTvShowFlowWrapper
import io.norvaza.phonetvshowplayer.utils.getTvShowPipParameters
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Plays an episode with ExoPlayer. The player lives in TvShowPlayerService (a Media3 session); this
 * screen connects to it with a MediaController, hands over to the cast player while a cast session
 * is available, and moves on through the show's episodes (next, previous, the more-episodes panel).
 */
class TvShowPlayerFragment : AbsFragment(R.layout.fragment_tv_show_player), TvShowPlayerScreen,
    TvShowCastScreen, PiPFragment, NetworkHandlerFragment {

    companion object {
        /**
         * Action name of the custom session command that startCasting sends to the service;
         * SessionCommand matches custom commands by this string.
         */
        private const val START_CAST = "START_CAST"
        /**
         * 30000 ms is how long the till-the-end dialog waits for an answer before
         * tillTheEndAlertTimer stops playback and closes the task.
         */
        private const val TILL_THE_END_DURATION = 30000L

        /**
         * Values are assigned straight to the new instance's fields; nothing is written into the
         * fragment's arguments Bundle.
         */
        fun create(
            tvShow: TvShowDownload?,
            episode: EpisodeDownload?,
            allowDownload: Boolean,
            showFromOtherPlayer: Boolean
        ): TvShowPlayerFragment {
            val fragment = TvShowPlayerFragment()
            fragment.tvShow = tvShow
            fragment.episode = episode
            fragment.allowDownload = allowDownload
            fragment.showFromOtherPlayer = showFromOtherPlayer
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * callbacks that arrive after the view is gone do nothing.
     */
    internal var binding: FragmentTvShowPlayerBinding? = null
    /**
     * Bound to the same root as binding, so both bindings refer to one view tree and share its
     * lifetime.
     */
    private var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null

    /**
     * Injected in onAttach; its flow carries the show and current episode to the service.
     */
    @Inject
    lateinit var playedTvShowFlowWrapper: PlayedTvShowFlowWrapper

    /**
     * Used only by onEpisodeDownloadClick to start an episode download.
     */
    @Inject
    lateinit var downloadEpisodeAction: DownloadEpisodeAction

    /**
     * When true, showPlaybackErrorDialog offers only a retry instead of the switch to VLC.
     */
    private var showFromOtherPlayer: Boolean = false
    /**
     * Read once, when moreEpisodesAdapter is first built, so set it before that happens.
     */
    private var allowDownload: Boolean = false
    internal var tvShow: TvShowDownload? = null
    internal var episode: EpisodeDownload? = null
    /**
     * Season whose episodes the more-episodes panel shows; set to the current episode's season
     * each time the panel opens.
     */
    internal var selectedSeason: Season? = null
    /**
     * Last row picked in the subtitles dialog. goToSelectedEpisode applies it as the default
     * subtitles of each episode it switches to.
     */
    private var chosenSubtitlesIdentity: SubtitlesIdentity? = null
    /**
     * Keeps the one-minute sleep warning from reappearing on every state emission during the last
     * minute; reset once the remaining time goes back above one minute.
     */
    private var isSleepWarningShown = false

    /**
     * All three view models come from activityViewModels, so they are shared with the activity and
     * outlive this fragment's view.
     */
    internal val mediaViewModel: TvShowMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this, MediaViewModelCreator(this))
    }
    internal val playerViewModel: TvShowPlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this, PlayerViewModelCreator(this))
    }
    internal val castViewModel: TvShowCastViewModel by activityViewModels {
        SavedStateViewModelFactory(this, CastViewModelFactoryLambda(this))
    }

    /**
     * Lazy, so it is built on first use with the fragment's current allowDownload.
     */
    internal val moreEpisodesAdapter: MoreEpisodesAdapter by lazy {
        // The third lambda lets the adapter read the live playback progress together with the
        // current episode at bind time.
        MoreEpisodesAdapter(
            InitViewsEpisodeItemClick(requireContext(), this),
            { onEpisodeDownloadClick(it) },
            { Pair(playerViewModel.currentProgress, episode) },
            allowDownload,
            MoreEpisodesUnavailableCheck(this)
        )
    }

    /**
     * Non-null from connectController until onStop; stopCasting checks it for null to decide
     * whether to connect again.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * Non-null only once the future has completed and was not cancelled, so get() does not block.
     * Before connection and after onStop it is null, and commands sent through it are dropped.
     */
    private val controller: MediaController?
        get() = if (controllerFuture?.isDone == true && controllerFuture?.isCancelled == false) controllerFuture?.get() else null

    /**
     * The three actions checkMobileDataPermission can pick: allow retries playback, deny closes
     * the activity, and settings switches the player to allow mobile data and plays.
     */
    private val allowMobileDataCallback: () -> Unit = { resumeAfterError(playerViewModel) }
    private val deniedMobileDataCallback: () -> Unit = { activity?.finish() }
    private val settingsMobileDataCallback: () -> Unit = { updateNetworkSetting() }

    /**
     * Used only by the till-the-end dialog. Ticks are ignored, and if 30 s pass with no answer,
     * playback stops and the whole task closes. Cancelled in onStop and by either dialog button.
     */
    private val tillTheEndAlertTimer = object : CountDownTimer(TILL_THE_END_DURATION, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            playerViewModel.stop()
            activity?.finishAffinity()
        }
    }

    /**
     * Injection has to come before emitToService, which reads playedTvShowFlowWrapper. Emitting
     * here gives the service the show and episode before any controller connects.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        TvShowPlayerService.getTvShowComponent(
            (context.applicationContext as MobileApplication).applicationProvider
        ).inject(this)
        emitToService()
        logPlayerToFirebaseStatistics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTvShowPlayerBinding.inflate(inflater, container, false)
        // The navigation layout's views are looked up from the fragment layout's root rather than
        // inflated separately.
        controllerBinding = binding?.let { TvShowPlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    /**
     * A missing view or context aborts the whole setup. The cast player is created on every start,
     * and the service controller is connected only when no cast session is active, because
     * otherwise the cast player drives the view.
     */
    override fun onStart() {
        super.onStart()
        val playerView = binding?.playerView ?: return
        val overlay = binding?.media3DoubleTapOverlay ?: return
        val context = context ?: return

        castViewModel.createCastPlayer(context)
        // The lambda runs when a cast session becomes available. It hides controls that only act
        // on the local player and keeps the progress bar and times visible.
        initCastPlayer(playerView, overlay, playerViewModel.seekDistance, castViewModel) {
            controllerBinding?.apply {
                lockButton.isInvisible = true
                audioBtn.isInvisible = true
                subtitlesBtn.isInvisible = true
                resizeBtn.isInvisible = true
                sleepTimerIconText.isInvisible = true
                exoPosition.isVisible = true
                exoDuration.isVisible = true
                exoProgress.isVisible = true
            }
        }

        if (!castViewModel.isCasting) connectController(context)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, because dialogs and returning from the background can bring
        // the system bars back.
        hideSystemUi()
        hideBrightnessVolume()
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved on every pause, so leaving the screen or going to the background keeps
        // the position.
        episode?.let { playerViewModel.saveProgress(it) }
        hideBrightnessVolume()
    }

    override fun onStop() {
        super.onStop()
        // The pending till-the-end countdown must not finish the task while the screen is not
        // visible.
        tillTheEndAlertTimer.cancel()
        // Releasing the future disconnects from the session. Nulling it makes the controller
        // getter return null and tells stopCasting to reconnect.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        // With the background flag set, updatePlayerUI skips the playback-state views until
        // setController clears it.
        playerViewModel.changeBackground(true)
        // A PiP window that gets stopped closes the activity instead of staying around.
        if (activity?.isInPictureInPictureMode == true) activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        controllerBinding = null
    }

    override fun startCasting() {
        // Both players are reset to normal speed (the index of 1F in the speed list) before the
        // handover, so neither side keeps a changed rate.
        playerViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        castViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        // Tells the service to hand playback over; if no controller is connected, the command is
        // not sent.
        controller?.sendCustomCommand(SessionCommand(START_CAST, Bundle.EMPTY), Bundle.EMPTY)
        // Shared flag on the service class, set after the command and cleared in stopCasting.
        TvShowPlayerService.isCasting = true
    }

    override fun stopCasting() {
        playerViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        castViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        // Cast progress is copied into episode and re-emitted before the cast player stops, so the
        // local player resumes from the cast position.
        saveCastProgress()
        castViewModel.stop()
        TvShowPlayerService.isCasting = false
        val context = context
        // Builds a new connection only if none exists and the fragment is at least started.
        // Otherwise it rebinds through setController, which returns early if the controller has
        // not connected yet.
        if (controllerFuture == null && context != null &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            connectController(context)
        } else {
            setController()
        }
    }

    private fun connectController(context: Context) {
        // The service is reached through its session token, and the connection completes
        // asynchronously.
        controllerFuture = MediaController.Builder(
            context,
            SessionToken(context, ComponentName(context, TvShowPlayerService::class.java))
        ).buildAsync()
        // directExecutor runs setController on whichever thread completes the future.
        controllerFuture?.addListener({ setController() }, MoreExecutors.directExecutor())
    }

    override fun handleLoading(isLoading: Boolean) {
        binding?.loader?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the play button's space in the layout while the loader
        // shows.
        controllerBinding?.playImg?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    private fun hideSystemUi() {
        val window = activity?.window ?: return
        val playerView = binding?.playerView ?: return
        // Draws edge to edge and hides the status and navigation bars; a swipe shows them for a
        // moment before they hide again.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, playerView).let {
            it.hide(WindowInsetsCompat.Type.systemBars())
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Runs once the controller is connected, and again after casting stops.
     */
    private fun setController() {
        val controller = this.controller ?: return
        val playerView = binding?.playerView ?: return
        val overlay = binding?.media3DoubleTapOverlay ?: return

        // The controller becomes both the view's and the view model's player before subtitles are
        // styled, because initSubtitlesView reads the player view's subtitle view.
        initServicePlayer(controller, playerView, overlay, playerViewModel.seekDistance, playerViewModel)
        initSubtitlesView(playerView, playerViewModel)
        // Clearing the background flag lets updatePlayerUI show the playback-state views again.
        playerViewModel.changeBackground(false)
        controllerBinding?.titleText?.text = tvShow?.title
        updateEpisodeInfo()
        // Called on every bind, including the rebind after casting ends, so playback starts again
        // each time.
        playerViewModel.play()
    }

    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        // In PiP the controller and all gestures are switched off; leaving PiP turns all of them
        // back on.
        binding?.playerView?.apply {
            useController = !isInPiPMode
            isDoubleTapEnabled = !isInPiPMode
            isBrightnessChanged = !isInPiPMode
            isVolumeChanged = !isInPiPMode
        }
        if (isInPiPMode) hideBrightnessVolume()
    }

    // 0: play/pause, 1: previous episode, 2: next episode
    override fun onPiPButtonClick(pipAction: Int) {
        when (pipAction) {
            // The play action goes through the same idle/ended/playing order as the on-screen
            // button.
            0 -> onPlayButtonClick(playerViewModel)
            1 -> goToPreviousEpisode()
            2 -> goToNextEpisode()
        }
    }

    override fun getWifiConnection() {
        // While casting, the phone's own network does not matter. A streamed episode retries when
        // Wi-Fi returns; a downloaded one or a null episode does not.
        if (castViewModel.isCasting) return
        if (episode?.isDownloaded == false) resumeAfterError(playerViewModel)
    }

    override fun getMobileDataConnection() {
        if (castViewModel.isCasting) return
        // Only streamed episodes react. Playback stops first, then checkMobileDataPermission
        // decides through the three callbacks.
        if (episode?.isDownloaded == false) {
            val context = context ?: return
            playerViewModel.stop()
            checkMobileDataPermission(
                playerViewModel.mobileNetworkType,
                context,
                allowMobileDataCallback,
                deniedMobileDataCallback,
                settingsMobileDataCallback
            )
        }
    }

    override fun loseConnection() {}

    /**
     * The stored rating is loaded before the collectors start. repeatOnLifecycle(STARTED) restarts
     * these collectors on each start and cancels them on stop, matching the controller connect and
     * release.
     */
    override fun initViewModels() {
        playerViewModel.initRating(tvShow?.userRating)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchEpisodeCollectors(this)
                launch { collectPlayerState() }
                launch {
                    castViewModel.castPlayerStateFlow.collectLatest {
                        // Cast states reach the view only while a session is active, so a cast
                        // player without a session does not overwrite the local player's UI.
                        if (castViewModel.isCasting) updateCastUI(it)
                    }
                }
                // Each season list returned by the media view model replaces the adapter's
                // contents, filtered by connectivity.
                launch { mediaViewModel.getEpisodesActualData().collectLatest { updateMoreEpisodesAdapter(it) } }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched outside repeatOnLifecycle, so this collection is not tied to STARTED and
            // runs for the whole view lifecycle.
            observePlayedTvShowFlows(this@TvShowPlayerFragment)
        }
    }

    internal fun updateEpisodeMedia(state: PlayerDataStates) {
        // Only a successful media result changes anything: the new episode replaces the current
        // one, any earlier error is cleared, the service gets the new pair and playback starts.
        if (state is PlayerDataStates.SuccessEpisodeMedia) {
            episode = state.episode
            playerViewModel.setState(playerViewModel.playerStateFlow.value.copy(error = PlayerError.NO_ERROR))
            emitToService()
            updateEpisodeInfo()
            playerViewModel.play()
        }
    }

    /** The service plays what it receives here: the show and its current episode. */
    private fun emitToService() {
        val tvShow = tvShow ?: return
        val episode = episode ?: return
        // tryEmit returns without suspending, and its result is ignored.
        playedTvShowFlowWrapper.serviceTvShowAndCurrentEpisodeFlow.tryEmit(Pair(tvShow, episode))
    }

    override fun initViews() {
        val context = context ?: return
        // The loader and the progress colours below use the brand colour from context.
        binding?.loader?.indeterminateDrawable?.setTint(context.getBrandColor())
        controllerBinding?.let { CastButtonFactory.setUpMediaRouteButton(context, it.castButton) }
        // The screen starts in the loading state until a ready state turns the loader off.
        handleLoading(true)

        binding?.playerView?.apply {
            // Controls appear only on touch, hide on the next touch, and also hide after the
            // timeout from resources.
            controllerAutoShow = false
            controllerHideOnTouch = true
            controllerShowTimeoutMs = resources.getInteger(R.integer.player_navigation_show_timeout)
        }

        controllerBinding?.apply {
            backButton.setOnClickListener { activity?.finish() }

            ratingButton.setOnClickListener {
                // Closing the rating panel needs no network; opening it goes through
                // ifNetworkConnected.
                if (playerViewModel.playerStateFlow.value.isRatingOpened) playerViewModel.pressRatingButton()
                else ifNetworkConnected(PressRatingButtonAction(this@TvShowPlayerFragment))
            }
            // Disposed with the view lifecycle owner, so the composition does not outlive
            // onDestroyView.
            ratingView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            ratingView.setContent {
                // Recomposes on each player state emission, while the view lifecycle is at least
                // STARTED.
                val state by playerViewModel.playerStateFlow.collectAsStateWithLifecycle()
                UserRatingView(
                    isScreenLocked = state.locked,
                    isRatingOpened = state.isRatingOpened,
                    currentRating = state.currentRating,
                    setUserRatingCallback = RatingSelectedHandler(this@TvShowPlayerFragment),
                )
            }

            sleepTimerIconText.setOnClickListener {
                // Touches on the player are blocked while the dialog is open;
                // EnableTouchListenerAction is handed to the dialog to restore them.
                disableTouchListener()
                // Every value in the resource array is read as a number of minutes.
                val timeList = resources.getIntArray(io.norvaza.core.R.array.sleep_timer_options)
                    .map { Time(it.toLong(), TimeUnit.MINUTES) }
                // Rows: 0 = off, 1 = till the end, then the options shifted by two.
                val chosenIndex = timeList.indexOf(playerViewModel.playerStateFlow.value.time)
                val selectedRow = when {
                    // Order matters. For example, with options 15, 30, 60 and a running 30-minute
                    // timer, chosenIndex is 1 and row 3 is preselected. A running time that is not
                    // in the list falls through to row 0.
                    chosenIndex >= 0 && playerViewModel.playerStateFlow.value.timer == TimerState.IN_PROGRESS -> chosenIndex + 2
                    playerViewModel.playerStateFlow.value.timer == TimerState.TILL_THE_END -> 1
                    else -> 0
                }
                showSleepTimerEpisodeDialog(
                    context,
                    timeList,
                    selectedRow,
                    EnableTouchListenerAction(this@TvShowPlayerFragment),
                    TimerSelectedHandler(this@TvShowPlayerFragment, timeList)
                )
            }

            // The icons are chosen from the same seek distance that the player module uses for its
            // seek increments.
            rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
            forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))
            forwardImage.setOnClickListener {
                // While a session is active, the seek and play buttons act on the cast player,
                // otherwise on the local one.
                if (castViewModel.isCasting) castViewModel.forward() else playerViewModel.forward()
            }
            rewindImage.setOnClickListener {
                if (castViewModel.isCasting) castViewModel.rewind() else playerViewModel.rewind()
            }
            playImg.setOnClickListener {
                if (castViewModel.isCasting) onCastPlayButtonClick(castViewModel)
                else onPlayButtonClick(playerViewModel)
            }
            resizeBtn.setOnClickListener {
                playerViewModel.changeResizeMode(ResizeModeHandler(this@TvShowPlayerFragment))
            }
            lockButton.setOnClickListener {
                // The controller is shown first, so the changed lock controls are visible right
                // away.
                binding?.playerView?.showController()
                playerViewModel.changeLockMode(LockScreenHandler(this@TvShowPlayerFragment))
            }
            subtitlesBtn.setOnClickListener { showSubtitlesDialog() }
            playbackSpeedBtn.setOnClickListener { showPlaybackSpeedDialog() }
            audioBtn.setOnClickListener { showAudioTrackDialog() }
            episodesBtn.setOnClickListener { showEpisodesDialog() }
            nextEpisodeBtn.setOnClickListener { goToNextEpisode() }

            exoProgress.apply {
                val color = context.getBrandColor()
                setPlayedColor(color)
                setScrubberColor(color)
                // Alpha 51 of 255 is 20% opacity for the buffered and unplayed parts.
                setBufferedColor(ColorUtils.setAlphaComponent(color, 51))
                setUnplayedColor(ColorUtils.setAlphaComponent(color, 51))
            }.setPreviewLoader { currentPosition, _ ->
                previewText.text = TimeUtils.getHourMinSec(currentPosition)
            }
            // Keeps the position and duration texts in step with the scrubber while dragging.
            exoProgress.addOnScrubListener(previewScrubListener(exoPosition, exoDuration))
        }

        binding?.episodesLayout?.apply {
            // The panel starts hidden, and its list scrolls horizontally through
            // moreEpisodesAdapter.
            root.isVisible = false
            moreEpisodesTopLayout.backCrossButton.setOnClickListener { closeMoreEpisodes() }
            moreEpisodes.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            moreEpisodes.recyclerView.adapter = moreEpisodesAdapter
        }
        // The panels start off screen: showing them slides them in (as in TvShowVLCPlayerFragment).
        forceHideMoreEpisodesComponents(
            binding?.episodesLayout?.moreEpisodesTopLayout?.root,
            binding?.episodesLayout?.moreEpisodes?.root
        )
    }

    override fun showErrorUIState(state: TvShowPlayerUIState) {
        // Nothing is shown without an activity or while in PiP.
        val context = context ?: return
        if (activity == null || activity?.isInPictureInPictureMode == true) return
        when (state.error) {
            // AVI errors can only close the activity; SOURCE offers a retry or the VLC switch.
            PlayerError.AVI_ERROR -> showExoPlayerErrorAlert(context, state.error, { activity?.finish() })
            PlayerError.SOURCE -> showPlaybackErrorDialog()
            // UNCHECKED_NETWORK is left to the view model's region check, and NETWORK only shows
            // the loader until a connectivity callback retries.
            PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
            PlayerError.NETWORK -> handleLoading(true)
            PlayerError.NO_ERROR -> Unit
            else -> showExoPlayerErrorAlert(context, state.error, {
                episode?.let { mediaViewModel.fetchFragmentEpisodeMedia(it) }
            })
        }
    }

    override fun showResizeStateUI(resizeMode: ResizeMode) {
        // DEFAULT maps to FIT: the whole frame stays visible with its aspect ratio kept.
        binding?.playerView?.resizeMode = when (resizeMode) {
            ResizeMode.FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            ResizeMode.DEFAULT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override fun showLockStateUI(state: TvShowPlayerUIState) {
        binding?.playerView?.apply {
            // Gestures follow the lock flag; the lock and unlock helpers then set the visibility
            // of every control.
            isDoubleTapEnabled = !state.locked
            isVolumeChanged = !state.locked
            isBrightnessChanged = !state.locked
        }
        if (state.locked) onScreenLocked() else onScreenUnlocked(state)
    }

    override fun showIdleStateUI(state: TvShowPlayerUIState) {
        // The loader shows even while locked; only the control changes are skipped, so the locked
        // layout stays as onScreenLocked left it.
        handleLoading(true)
        if (state.locked) return
        controllerBinding?.apply {
            exoPosition.isInvisible = true
            exoDuration.isInvisible = true
            exoProgress.isInvisible = true
            forwardImage.isInvisible = true
            rewindImage.isInvisible = true
            lockButton.isInvisible = true
            resizeBtn.isInvisible = true
            subtitlesBtn.isInvisible = true
            playbackSpeedBtn.isInvisible = true
            audioBtn.isInvisible = true
        }
    }

    override fun showBufferingStateUI(state: TvShowPlayerUIState) {
        // While locked, only the loader changes. Otherwise the progress row and buttons come back,
        // and the seek arrows stay hidden during a double-tap animation.
        handleLoading(true)
        if (state.locked) return
        controllerBinding?.apply {
            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true
            forwardImage.isInvisible = state.isDoubleTap
            rewindImage.isInvisible = state.isDoubleTap
            lockButton.isVisible = true
            resizeBtn.isVisible = true
            playbackSpeedBtn.isVisible = true
        }
    }

    override fun showReadyStateUI(state: TvShowPlayerUIState) {
        // Each ready state hides the loader.
        handleLoading(false)
        // Subtitles and audio tracks are read again each time the player becomes ready.
        playerViewModel.initSubtitles(episode?.defaultSubtitles)
        playerViewModel.initAudioTrack()
        updateUploadedSubtitlesStateUI(state)
    }

    override fun updateUploadedSubtitlesStateUI(state: TvShowPlayerUIState) {
        // Locked screens keep the subtitles button hidden. Otherwise it shows when the stream has
        // subtitles or some were uploaded, and its icon follows the on/off state.
        if (state.locked) return
        controllerBinding?.subtitlesBtn?.apply {
            isVisible = state.hasSubtitles || state.isSubtitlesUploaded
            setImageResource(
                if (state.subtitlesState == SubtitlesState.TURN_ON) R.drawable.ic_subtitles_on
                else R.drawable.ic_subtitles_off
            )
        }
    }

    override fun updatePlayButton(state: TvShowPlayerUIState) {
        // Idle and ended are checked before playWhenReady, so a stopped or finished player never
        // shows pause.
        controllerBinding?.playImg?.setImageResource(
            when {
                state.idle -> R.drawable.ic_play
                state.ended -> R.drawable.ic_replay
                state.playWhenReady -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
        )
        val context = context ?: return
        // The PiP parameters are refreshed on every call so the PiP actions match play state and
        // episode availability; this is skipped on devices without the PiP feature.
        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
            activity?.setPictureInPictureParams(
                getTvShowPipParameters(context, playerViewModel, isPreviousEpisodeExists(), isNextEpisodeExists())
            )
    }

    override fun showEndedStateUI(state: TvShowPlayerUIState) {
        // An ended episode restores the unlocked controls, hides forward and shows the controller.
        // A till-the-end timer takes precedence over autoplay, which runs only when a next episode
        // exists and autoplay is on.
        if (state.locked) onScreenUnlocked(state)
        controllerBinding?.forwardImage?.isInvisible = true
        binding?.playerView?.showController()
        if (state.timer == TimerState.TILL_THE_END) showSleepWarning()
        else if (isNextEpisodeExists() && playerViewModel.isAutoPlayNextEpisode) {
            // After a few episodes in a row, the inactivity alert asks before going on.
            if (playerViewModel.canGoToNextEpisode()) goToNextEpisode()
            else showContinueWatchingDialog(requireContext(), tvShow?.title ?: "",
                { isShown -> playerViewModel.inactivityAlert = !isShown },
                {
                    // Continuing resets the episode counter before moving on; the first callback
                    // stores the inverse of the dialog's shown flag in inactivityAlert, and
                    // declining closes the activity.
                    playerViewModel.resetEpisodesCounter()
                    goToNextEpisode()
                },
                { activity?.finish() })
        }
    }

    override fun showDoubleTapStateUI(state: TvShowPlayerUIState) {
        // While locked nothing changes. During a double-tap, the play button, seek arrows and both
        // bar layouts hide, and the brightness and volume gestures are off.
        if (state.locked) return
        controllerBinding?.playImg?.isInvisible = state.isDoubleTap || state.buffering
        binding?.playerView?.isVolumeChanged = !state.isDoubleTap
        binding?.playerView?.isBrightnessChanged = !state.isDoubleTap
        controllerBinding?.apply {
            rewindImage.isInvisible = state.isDoubleTap
            forwardImage.isInvisible = state.isDoubleTap || state.ended
            buttonsLayout.isInvisible = state.isDoubleTap
            upperLayout.isInvisible = state.isDoubleTap
        }
        // The overlay is visible for any of the three gestures, but the controller is forced on
        // only for a plain double-tap.
        binding?.media3DoubleTapOverlay?.isVisible =
            state.isDoubleTap || state.isVolumeChanging || state.isBrightnessChanging
        if (state.isDoubleTap && !state.isVolumeChanging && !state.isBrightnessChanging)
            binding?.playerView?.showController()
    }

    private fun hideBrightnessVolume() {
        binding?.media3DoubleTapOverlay?.apply {
            // Saves the brightness level and ends both gesture overlays; called on resume, on
            // pause and when entering PiP, so no unfinished gesture stays on screen.
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }

    override fun showVolumeChangingStateUI(state: TvShowPlayerUIState) {
        // Skipped only when locked during a double-tap. Visibility covers either gesture, so
        // ending volume does not hide an ongoing brightness change.
        if (state.locked && state.isDoubleTap) return
        if (state.isVolumeChanging) binding?.playerView?.hideController()
        binding?.media3DoubleTapOverlay?.isVisible = state.isVolumeChanging || state.isBrightnessChanging
    }

    override fun showBrightnessChangingStateUI(state: TvShowPlayerUIState) {
        if (state.locked && state.isDoubleTap) return
        // Mirrors the volume handler: the controller hides while brightness changes, and the
        // overlay stays visible while either gesture runs.
        if (state.isBrightnessChanging) binding?.playerView?.hideController()
        binding?.media3DoubleTapOverlay?.isVisible = state.isBrightnessChanging || state.isVolumeChanging
    }

    override fun updateUserRatingButton(isRatingOpened: Boolean) {
        // While the panel is open the button becomes cancel; otherwise it shows the show's stored
        // rating.
        controllerBinding?.ratingButton?.setImageResource(
            if (isRatingOpened) R.drawable.ic_player_rating_cancel else ratingIconResource(tvShow?.userRating)
        )
    }

    override fun updateUserRating(isRatingOpened: Boolean, currentRating: Int?) {
        // After the panel closes, the icon follows currentRating, which can differ from the rating
        // stored on tvShow.
        if (!isRatingOpened) controllerBinding?.ratingButton?.setImageResource(ratingIconResource(currentRating))
    }

    /**
     * 1, 0 and -1 map to the three rating icons; null or any other value gives the unrated icon.
     */
    private fun ratingIconResource(userRating: Int?): Int = when (userRating) {
        1 -> R.drawable.ic_rating_player_awesome
        0 -> R.drawable.ic_rating_player_like
        -1 -> R.drawable.ic_rating_player_dislike
        else -> R.drawable.ic_player_user_rating
    }

    internal fun enableTouchListener() {
        // Returning false lets touches reach the player view's own handling again.
        binding?.playerView?.setOnTouchListener { _, _ -> false }
    }

    private fun disableTouchListener() {
        // Returning true consumes every touch, so gestures and controller toggling stop while a
        // dialog is open.
        binding?.playerView?.setOnTouchListener { _, _ -> true }
    }

    override fun showCastErrorUIState(state: TvShowCastUIState) {
        if (state.error == PlayerError.NO_ERROR) return
        // Both dialog actions tear down casting and close the activity; the trailing Unit gives
        // the lambda the type () -> Unit. With no context the alert is skipped.
        val errorAction = {
            disableCasting()
            activity?.finish()
            Unit
        }
        showExoPlayerErrorAlert(context ?: return, state.error, errorAction, errorAction)
    }

    override fun showCastDoubleTapStateUI(state: TvShowCastUIState) {
        // Unlike the local version, lock state and the brightness and volume gestures are not
        // involved; the controller is forced on during a double-tap.
        controllerBinding?.playImg?.isInvisible = state.isDoubleTap || state.buffering
        controllerBinding?.apply {
            rewindImage.isInvisible = state.isDoubleTap
            forwardImage.isInvisible = state.isDoubleTap
            upperLayout.isInvisible = state.isDoubleTap
        }
        binding?.media3DoubleTapOverlay?.isVisible = state.isDoubleTap
        if (state.isDoubleTap) binding?.playerView?.showController()
    }

    override fun showCastIdleStateUI(state: TvShowCastUIState) {
        // Seek arrows are hidden until the cast stream buffers or becomes ready.
        handleLoading(true)
        controllerBinding?.forwardImage?.isInvisible = true
        controllerBinding?.rewindImage?.isInvisible = true
    }

    override fun showCastBufferingStateUI(state: TvShowCastUIState) {
        handleLoading(true)
        controllerBinding?.apply {
            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true
            forwardImage.isInvisible = state.isDoubleTap
            rewindImage.isInvisible = state.isDoubleTap
        }
    }

    override fun showCastReadyStateUI(state: TvShowCastUIState) {
        handleLoading(false)
        // While casting, the play icon is set only here, from playWhenReady.
        controllerBinding?.playImg?.setImageResource(
            if (state.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play
        )
    }

    override fun showCastEndedStateUI(state: TvShowCastUIState) {
        // An ended cast stream saves its progress, releases the cast player and closes the screen.
        disableCasting()
        activity?.finish()
    }

    private fun onScreenLocked() {
        // Only the title and the lock button stay visible, and the gesture overlay is hidden.
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_close)
            backButton.isInvisible = true
            castButton.isInvisible = true
            ratingButton.isInvisible = true
            sleepTimerIconText.isInvisible = true
            exoPosition.isInvisible = true
            exoDuration.isInvisible = true
            exoProgress.isInvisible = true
            forwardImage.isInvisible = true
            rewindImage.isInvisible = true
            playImg.isInvisible = true
            resizeBtn.isInvisible = true
            subtitlesBtn.isInvisible = true
            playbackSpeedBtn.isInvisible = true
            audioBtn.isInvisible = true
            titleText.isVisible = true
            lockButton.isVisible = true
        }
        binding?.media3DoubleTapOverlay?.isInvisible = true
    }

    private fun onScreenUnlocked(state: TvShowPlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_open)
            backButton.isVisible = true
            castButton.isVisible = true
            ratingButton.isVisible = true
            sleepTimerIconText.isVisible = true
            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true
            forwardImage.isVisible = true
            rewindImage.isVisible = true
            // The play button stays hidden while buffering, and the subtitle and audio buttons
            // show only when there is something to pick.
            playImg.isInvisible = state.buffering
            resizeBtn.isVisible = true
            subtitlesBtn.isVisible = state.hasSubtitles || state.isSubtitlesUploaded
            playbackSpeedBtn.isVisible = true
            audioBtn.isVisible = state.showAudioTracks
        }
        binding?.media3DoubleTapOverlay?.isInvisible = true
    }

    private fun showPlaybackSpeedDialog() {
        val context = context ?: return
        disableTouchListener()
        // The chosen speed index goes to both players, and touches are restored on pick or
        // dismiss.
        createPlayerDialog(
            context,
            R.string.dialog_playback_speed_title,
            getPlaybackSpeedDialogOptions().toList(),
            playerViewModel.currentPlaybackSpeedIndex,
            { index ->
                // Applied to both players, so the speed survives a switch to casting and back.
                playerViewModel.setPlaybackSpeed(index)
                castViewModel.setPlaybackSpeed(index)
                binding?.playerView?.hideController()
                enableTouchListener()
            },
            { enableTouchListener() }
        ).show()
    }

    private fun showAudioTrackDialog() {
        val context = context ?: return
        disableTouchListener()
        // The preselected row is clamped to 0, so a selected track missing from the list (indexOf
        // gives -1) preselects the first row.
        createPlayerDialog(
            context,
            R.string.player_audio,
            playerViewModel.getAudioTracks(),
            playerViewModel.getAudioTracks().indexOf(playerViewModel.selectedAudioTrack).coerceAtLeast(0),
            { index ->
                playerViewModel.selectAudioTrack(index)
                binding?.playerView?.hideController()
                enableTouchListener()
            },
            { enableTouchListener() }
        ).show()
    }

    private fun showSubtitlesDialog() {
        val context = context ?: return
        disableTouchListener()
        // Row 0 turns subtitles off; row n shows the view model's subtitle n - 1.
        val subtitles = playerViewModel.getSubtitles().map { it.second }.toMutableList()
        subtitles.add(0, getString(R.string.dialog_subtitles_disable))
        SubtitlesDialog(
            context,
            subtitles,
            playerViewModel.currentSubtitlesIndex,
            { index ->
                if (index == 0) playerViewModel.disableSubtitles() else playerViewModel.enableSubtitles(index - 1)
                // The choice is kept for the show's other episodes.
                chosenSubtitlesIdentity = SubtitlesIdentity(index, subtitles[index])
                // Row index and label are stored, so the same choice, off included, is applied to
                // the show's episodes and to each episode picked next.
                tvShow?.updateEpisodesDefaultSubtitles(chosenSubtitlesIdentity)
                binding?.playerView?.hideController()
                enableTouchListener()
            },
            { enableTouchListener() },
            { enableTouchListener() },
            false
        ).show()
    }

    override fun showTimerStateUI(state: TvShowPlayerUIState) {
        manageSleepTimerButton(state.timer, state.time)
        when (state.timer) {
            TimerState.IN_PROGRESS -> {
                // The warning appears once, when at most one minute remains: 1 minute gives
                // toMinutes 1 and warns, while 2 minutes resets the flag. It is not shown in PiP,
                // and the flag stays unset there.
                if (state.time.timeUnit.toMinutes(state.time.duration) <= 1) {
                    if (activity?.isInPictureInPictureMode == false && !isSleepWarningShown) {
                        isSleepWarningShown = true
                        showSleepWarning()
                    }
                } else isSleepWarningShown = false
            }
            TimerState.FINISHED -> {
                // A finished timer stops playback and closes the whole task, not just this
                // activity.
                playerViewModel.stop()
                activity?.finishAffinity()
            }
            else -> Unit
        }
    }

    private fun showPlaybackErrorDialog() {
        val context = context ?: return
        // TS streams, and an episode already handed over from the other engine, only get a retry.
        if (episode?.mediaType == MediaType.TS || showFromOtherPlayer)
            showExoPlayerErrorAlert(context, PlayerError.SOURCE, {
                episode?.let { mediaViewModel.fetchFragmentEpisodeMedia(it) }
            })
        else
            PlaybackErrorDialog(context, PlayerType.EXO, VlcPlayerSwitch(this)) {
                activity?.finish()
            }.show()
    }

    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        controllerBinding?.sleepTimerIconText?.apply {
            // The icon is on for a timed or till-the-end timer. The text is the duration number in
            // the time's own unit, the till-the-end label, or empty.
            setIcon(
                if (timerState == TimerState.IN_PROGRESS || timerState == TimerState.TILL_THE_END) R.drawable.ic_timer
                else R.drawable.ic_timer_off
            )
            setText(
                when (timerState) {
                    TimerState.IN_PROGRESS -> time.duration.toString()
                    TimerState.TILL_THE_END -> getString(R.string.player_timer_till_the_end_text)
                    else -> ""
                }
            )
        }
    }

    internal fun showResizeSnackBar(resizeMode: ResizeMode) {
        showAspectRatioSnackBar(
            when (resizeMode) {
                ResizeMode.FIXED_WIDTH -> R.string.fixed_width
                ResizeMode.FILL -> R.string.fill
                ResizeMode.ZOOM -> R.string.zoom
                ResizeMode.DEFAULT -> R.string.original_size
            }
        )
    }

    private fun showSleepWarning() {
        val context = context ?: return
        // For till-the-end, the dialog is paired with the 30 s countdown. Either button cancels
        // the countdown, cancelling the timer or stopping at once, and with no answer the
        // countdown stops playback.
        if (playerViewModel.playerStateFlow.value.timer == TimerState.TILL_THE_END) {
            showSleepSoonInTheEndDialog(context, {
                tillTheEndAlertTimer.cancel()
                playerViewModel.cancelTimer()
            }, {
                tillTheEndAlertTimer.cancel()
                playerViewModel.stop()
                activity?.finishAffinity()
            })
            tillTheEndAlertTimer.start()
        } else {
            // A timed sleep warning only offers cancelling the timer.
            showSleepSoonDialog(context) { playerViewModel.cancelTimer() }
        }
    }

    private fun saveCastProgress() {
        // Writes the cast position into the episode object itself, then re-emits, so the service
        // and later saves start from there.
        episode?.let {
            it.progress = castViewModel.currentProgress
            emitToService()
        }
    }

    private fun disableCasting() {
        // Like stopCasting, but it also releases the cast player and never reconnects; both
        // callers then finish the activity.
        playerViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        castViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        saveCastProgress()
        castViewModel.stop()
        castViewModel.release()
    }

    private fun updateNetworkSetting() {
        // Reached from the mobile-data prompt's settings action: mobile data becomes allowed for
        // this player and playback starts.
        playerViewModel.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
        playerViewModel.play()
    }

    internal fun switchToVLCPlayer(rememberMyChoice: Boolean) {
        // VLC is saved as the preferred player only when asked; the activity then sets up the VLC
        // player for the current episode.
        if (rememberMyChoice) playerViewModel.playerType = PlayerType.VLC
        (activity as? ChangeVODPlayerListener)?.setupTvShowPlayerFragment(episode, PlayerType.VLC, true)
    }

    internal fun isNextEpisodeExists(): Boolean {
        val tvShow = tvShow ?: return false
        val episode = episode ?: return false
        // The lookup gets the current connectivity; a missing context counts as offline.
        return tvShow.episodeNext(context?.let { NetworkUtils.isConnected(it) } ?: false, episode) != null
    }

    private fun isPreviousEpisodeExists(): Boolean {
        val tvShow = tvShow ?: return false
        val episode = episode ?: return false
        return tvShow.episodePrevious(episode) != null
    }

    private fun goToNextEpisode() {
        val tvShow = tvShow ?: return
        val episode = episode ?: return
        val connected = context?.let { NetworkUtils.isConnected(it) } ?: false
        // Does nothing on the last episode or without a show and episode.
        tvShow.episodeNext(connected, episode)?.let { goToSelectedEpisode(it) }
    }

    private fun goToPreviousEpisode() {
        val tvShow = tvShow ?: return
        val episode = episode ?: return
        tvShow.episodePrevious(episode)?.let { goToSelectedEpisode(it) }
    }

    /**
     * Saves the current episode's progress, then fetches the selected one; the media comes back
     * through updateEpisodeMedia. An episode the account may not watch leaves the current one.
     */
    private fun goToSelectedEpisode(selectedEpisode: EpisodeDownload) {
        // An unavailable episode leaves the current one playing. On Android 11 and later in PiP
        // the dialog is skipped, and the switch is abandoned either way.
        if (mediaViewModel.checkEpisodeIsUnavailable(selectedEpisode, isTrialAccount())) {
            if (!(isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) && activity?.isInPictureInPictureMode == true))
                showContentUnavailableDialog(context)
            return
        }
        // A till-the-end timer is cancelled on switching, so it does not run into the new episode.
        if (playerViewModel.playerStateFlow.value.timer == TimerState.TILL_THE_END) playerViewModel.cancelTimer()
        // Progress is saved on the old episode before episode is replaced. The title changes at
        // once, while playback waits for the fetched media.
        episode?.let { playerViewModel.saveProgress(it) }
        chosenSubtitlesIdentity?.let { selectedEpisode.updateEpisodesDefaultSubtitles(it) }
        episode = selectedEpisode
        updateEpisodeInfo()
        mediaViewModel.fetchFragmentEpisodeMedia(selectedEpisode)
    }

    /** Called when the service asks for a restart after the end: the next episode, or this one again. */
    internal fun replayTvShow() {
        if (isNextEpisodeExists()) goToNextEpisode() else playerViewModel.replay()
    }

    private fun updateEpisodeInfo() {
        controllerBinding?.subtitleText?.text = getString(
            R.string.details_tv_show_title,
            episode?.seasonNumber.toString(),
            episode?.episodeNumber.toString(),
            episode?.title.toString()
        )
        // The next-episode button is refreshed with the title, so it disappears on the last
        // episode.
        controllerBinding?.nextEpisodeBtn?.isVisible = isNextEpisodeExists()
    }

    internal fun onEpisodeItemClick(selectedEpisode: EpisodeDownload) {
        closeMoreEpisodes()
        // Picking the episode already playing only closes the panel.
        if (selectedEpisode.id != episode?.id) goToSelectedEpisode(selectedEpisode)
    }

    private fun onEpisodeDownloadClick(selectedEpisode: EpisodeDownload) {
        val context = context ?: return
        // Trial accounts get the subscribers-only dialog and no download starts.
        if (isTrialAccount()) {
            showForSubscribersOnlyDialog(context)
            return
        }
        // Only not-downloaded or failed episodes start a download; other statuses are ignored.
        if (selectedEpisode.status == Downloadable.Status.NOT_DOWNLOADED ||
            selectedEpisode.status == Downloadable.Status.FAILED
        ) {
            // On Android 13 and later, the notification permission is requested first; the
            // download call does not wait for the answer.
            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU))
                activity?.let { PermissionsUtil.requestPermission(it, PermissionsUtil.Permission.POST_NOTIFICATIONS) }
            downloadEpisodeAction.downloadEpisode(
                context,
                selectedEpisode.tvShowId,
                selectedEpisode.seasonNumber,
                selectedEpisode.episodeNumber,
            )
        }
    }

    /**
     * Opens the more-episodes panel on the current season, pausing playback; the episodes of a
     * season come back through getEpisodesActualData.
     */
    private fun showEpisodesDialog() {
        val tvShow = tvShow ?: return
        // The list is cleared first, so the panel starts empty until updateEpisodes delivers the
        // season's episodes.
        moreEpisodesAdapter.submitList(emptyList())
        selectedSeason = tvShow.seasons.firstOrNull { it.number == episode?.seasonNumber }
        // Records whether playback was running, so closeMoreEpisodes resumes only in that case.
        playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(playerViewModel.isPlaying)
        if (playerViewModel.isPlaying) playerViewModel.pause()
        binding?.episodesLayout?.apply {
            moreEpisodesTopLayout.titleTextMoreEpisodes.text = controllerBinding?.titleText?.text
            moreEpisodesTopLayout.subtitleTextMoreEpisodes.text = controllerBinding?.subtitleText?.text
            // Only seasons that pass isSeasonDataIsNotEmpty are offered in the spinner, and the
            // spinner opens the season picker through SeasonsDialogLauncher.
            val seasons = tvShow.seasons.filter { isSeasonDataIsNotEmpty(it) }
            moreEpisodes.seasonsSpinner.text = getString(R.string.season_dropdown, episode?.seasonNumber.toString())
            moreEpisodes.seasonsSpinner.onTouchEventAction =
                SeasonsDialogLauncher(seasons.size, this@TvShowPlayerFragment, seasons, moreEpisodes.seasonsSpinner)
        }
        showMoreEpisodesWithAnimation(
            binding?.playerView,
            controllerBinding?.controllerLayout,
            binding?.episodesLayout?.root,
            binding?.episodesLayout?.moreEpisodesTopLayout?.root,
            binding?.episodesLayout?.moreEpisodes?.root
        )
        selectedSeason?.let { mediaViewModel.updateEpisodes(tvShow.id, it.number) }
    }

    private fun closeMoreEpisodes() {
        // Does nothing if the panel is already hidden, so onEpisodeItemClick can call it in any
        // state.
        if (binding?.episodesLayout?.root?.isVisible != true) return
        hideMoreEpisodesWithAnimation(
            binding?.playerView,
            controllerBinding?.controllerLayout,
            binding?.episodesLayout?.root,
            binding?.episodesLayout?.moreEpisodesTopLayout?.root,
            binding?.episodesLayout?.moreEpisodes?.root
        )
        // Playback goes on only if it was playing when the panel opened.
        if (playerViewModel.playerStateFlow.value.isResumedBeforeMoreEpisodesOpen && !playerViewModel.isEnded)
            playerViewModel.resume()
    }

    /** Offline, only seasons with a downloaded episode are offered. */
    internal fun isSeasonDataIsNotEmpty(season: Season): Boolean =
        if (context?.let { NetworkUtils.isConnected(it) } == true) season.episodes.isNotEmpty()
        else season.episodes.any { (it as? EpisodeDownload)?.isDownloaded == true }

    internal fun updateMoreEpisodesAdapter(episodes: List<EpisodeDownload>) {
        // Offline, only downloaded episodes are listed; with no context the update is dropped.
        val connected = context?.let { NetworkUtils.isConnected(it) } ?: return
        moreEpisodesAdapter.submitList(if (connected) episodes else episodes.filter { it.isDownloaded })
    }
}
