/*
 * Plays a list of live TV channels, either through a Media3 MediaController connected to
 * LivePlayerService or through a cast player, and drives the screen from three activity-scoped
 * view models. In onStart the cast player is created and, when not casting, a controller is built
 * asynchronously; once it connects, player() binds the view, refreshes the channel info and starts
 * playback. Moving between channels goes through goToSelectedLiveTv, which changes the indexes and
 * asks liveMediaViewModel for a media url; the result comes back through updateLiveMedia, which
 * stores the url in liveVideos and plays. updateInfo then refreshes the buttons and title and
 * requests the EPG, whose result feeds updateProgram and its countdown timer. Picture-in-picture,
 * the sleep timer, screen lock and favorite changes each react to playerViewModel and
 * castViewModel state, and create() must fill the channel list and start index before the fragment
 * is attached.
 */
package io.norvaza.phoneliveplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import androidx.media3.ui.AspectRatioFrameLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import io.norvaza.core.R as CoreR
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.LiveCastUIState
import io.norvaza.phonecoreplayer.stateflow.LivePlayerUIState
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.checkMobileDataPermission
import io.norvaza.phonecoreplayer.utils.logPlayerToFirebaseStatistics
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreplayer.utils.showSleepSoonDialog
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.ErrorDialog
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog
import io.norvaza.phonecoreui.utils.showSleepTimerDialog
import io.norvaza.phoneliveplayer.R
import io.norvaza.phoneliveplayer.databinding.FragmentLivePlayerBinding
import io.norvaza.phoneliveplayer.databinding.LivePlayerNavigationLayoutBinding
import io.norvaza.phoneliveplayer.interfaces.LiveCastScreen
import io.norvaza.phoneliveplayer.interfaces.LivePlayerScreen
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.utils.PositionAction
import io.norvaza.phoneliveplayer.utils.getLivePipParameters
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Fragment for playing live tv channels with channel navigation and Tv Guide
 */
class LivePlayerFragment : AbsFragment(R.layout.fragment_live_player),
    LivePlayerScreen,
    LiveCastScreen,
    TvGuideController,
    TvGuideFragmentController,
    PlayerLayoutController,
    PiPFragment,
    NetworkHandlerFragment {

    /**
     * Scoped to the host activity, so this instance outlives the fragment's view and is the same
     * object any other activityViewModels lookup of this type in that activity returns.
     */
    internal val playerViewModel: LivePlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this, LivePlayerViewModelLambda(this))
    }

    internal val castViewModel: LiveCastViewModel by activityViewModels {
        SavedStateViewModelFactory(this, CastViewModelCreator(this))
    }

    internal val liveMediaViewModel: LiveMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this, LivePlayerMediaViewModelLambda(this))
    }

    /**
     * Scoped to this fragment and built by appViewModelFactory, which is only usable after the
     * injection done in onAttach.
     */
    private val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    private val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * work that arrives after the view is gone does nothing.
     */
    internal var binding: FragmentLivePlayerBinding? = null

    /**
     * Bound to the same root view as binding, so the navigation controls live inside the fragment
     * layout.
     */
    private var controllerBinding: LivePlayerNavigationLayoutBinding? = null

    /**
     * Pending or completed connection to the session service; null while stopped, so onStart and
     * stopCasting know a new connection is needed.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * Supplied by create; updateInfo passes it to TrialUserHelper.isLimitedAvailable to decide
     * whether the next button stays enabled.
     */
    private var trialAccessType: Int? = null

    /**
     * Index into liveVideos. It can sit outside the list, for example after create with a bad
     * index, so reads go through currentLiveVideo, which returns null instead of throwing.
     */
    private var currentLiveIndex: Int = INITIAL_AUDIO_INDEX

    /**
     * Holds the index from before the last move; handleError compares it with currentLiveIndex to
     * tell whether the failed channel was reached by going forward or backward.
     */
    private var previousLiveIndex: Int = INITIAL_AUDIO_INDEX

    /**
     * Index into programList of the program on air, -1 when no program is live; the program timer
     * increments it when the current program ends.
     */
    internal var currentProgramIndex: Int = INITIAL_AUDIO_INDEX

    /**
     * Filled only by create; updateLiveMedia swaps entries in place to carry fresh media urls, so
     * order and size never change after creation.
     */
    private val liveVideos: ArrayList<LiveTv> = arrayListOf()

    private val programList: ArrayList<ProgramUi> = arrayListOf()

    /**
     * Keyed by channel id; holds channels unfavorited on this screen so they can be published
     * through LifecycleBuffer.
     */
    private val favoriteList = mutableMapOf<String, LiveTv>()

    /**
     * One-shot timer that moves to the next program at the current program's stop time; cancelled
     * in onStop and in updateInfo before a new one is started.
     */
    private var programTimer: CountDownTimer? = null
    /**
     * Keeps the sleep warning dialog to a single showing while the remaining time stays at one
     * minute or less.
     */
    private var isSleepWarningShown = false

    /**
     * Passed to checkMobileDataPermission: accepting mobile data resumes playback here, refusing
     * finishes the activity, and the settings choice goes through updateNetworkSetting.
     */
    private val allowMobileDataCallback: () -> Unit = {
        playerViewModel.play()
    }

    private val deniedMobileDataCallback: () -> Unit = {
        activity?.finish()
    }

    private val settingsMobileDataCallback: () -> Unit = {
        updateNetworkSetting()
    }

    /**
     * The tick interval equals the duration, so only onFinish matters: a channel watched for
     * TIME_ADDING_TO_RECENT (30000 ms, 30 s) is added to recents. updateInfo cancels and restarts
     * it on every channel change, so switching sooner records nothing.
     */
    private val addToRecentTimer =
        object : CountDownTimer(TIME_ADDING_TO_RECENT, TIME_ADDING_TO_RECENT) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                currentLiveVideo?.let { recentViewModel.addToRecent(it) }
            }
        }

    override val tvGuideFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Bounds-checked lookup: with three channels and currentLiveIndex 3 it returns null rather
     * than throwing.
     */
    private val currentLiveVideo: LiveTv?
        get() {
            val size = liveVideos.size
            return if (currentLiveIndex in 0 until size) {
                liveVideos[currentLiveIndex]
            } else {
                null
            }
        }

    override val tvGuideFragmentContainerId: Int
        get() = R.id.supplementary_container_view

    /**
     * Next and previous buttons only make sense with at least two channels.
     */
    private val showControlButtons: Boolean
        get() = liveVideos.size > 1

    override val controllerAnimationDuration: Long
        get() = resources.getInteger(R.integer.player_controller_animation_duration).toLong()

    /**
     * Yields a controller only once the future has completed and was not cancelled; a failure in
     * get() becomes null through runCatching, so callers treat "not connected yet" and "connection
     * failed" the same way.
     */
    private val controller: MediaController?
        get() = controllerFuture?.takeIf { it.isDone && !it.isCancelled }
            ?.let { runCatching { it.get() }.getOrNull() }

    /**
     * Reads the state flow's current value synchronously, without collecting.
     */
    private val tvGuideIsShowingFromState: Boolean
        get() = playerViewModel.playerStateFlow.value.tvGuideIsShowing

    /**
     * Injection has to happen here, before any view model built by appViewModelFactory is first
     * accessed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LivePlayerService.getLiveComponent((context.applicationContext as MobileApplication).applicationProvider).inject(
            this,
        )
        // Logs the player opening to statistics once per attach.
        logPlayerToFirebaseStatistics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLivePlayerBinding.inflate(inflater, container, false)
        // Binds the navigation layout to the root of the layout just inflated instead of inflating
        // a second view tree.
        controllerBinding = binding?.let { LivePlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    /**
     * Runs on every start: the cast player is recreated and, unless casting is active, a new
     * controller connection is made to replace the one released in onStop.
     */
    override fun onStart() {
        super.onStart()
        context?.let { context ->
            // Create client
            castViewModel.createCastPlayer(context)
            // Init cast button functionality
            initCastPlayer(binding?.playerView, castViewModel) {
                // Hides the local playback buttons and the sleep timer text whenever
                // initCastPlayer invokes this lambda.
                controllerBinding?.run {
                    buttonsLayout.isInvisible = true
                    sleepTimerIconText.isInvisible = true
                }
            }
            // Init service if isn't currently casting
            if (!castViewModel.isCasting) connectController(context)
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
    }

    /**
     * Releasing the future disconnects from the service and nulling it lets onStart or stopCasting
     * reconnect later; the program timer is cancelled because updateProgram will start a fresh
     * one. Stopping while in picture-in-picture finishes the activity instead of leaving it in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        controllerFuture?.let {
            MediaController.releaseFuture(it)
        }
        controllerFuture = null
        programTimer?.cancel()
        programTimer = null
        playerViewModel.changeBackground(true)
        if (activity?.isInPictureInPictureMode == true) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        controllerBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recents timer belongs to the fragment, not its view, so it is cancelled only when
        // the fragment itself is destroyed.
        addToRecentTimer.cancel()
    }

    /**
     * Sends the START_CAST custom command to the session. If the controller is not connected the
     * command is skipped, but the service's static casting flag is still set.
     */
    override fun startCasting() {
        controller?.sendCustomCommand(
            SessionCommand(
                START_CAST,
                Bundle.EMPTY,
            ),
            Bundle.EMPTY,
        )
        LivePlayerService.isCasting = true
    }

    override fun stopCasting() {
        // Hands the current channel back to local playback at the same index before the cast
        // player stops.
        currentLiveVideo?.let { liveMediaViewModel.setMediaItem(it, currentLiveIndex) }
        castViewModel.stop()
        LivePlayerService.isCasting = false
        // While stopped, onStart builds the controller instead, and onStop releases it.
        if (controllerFuture == null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let(::connectController)
        }
        // Binds and starts local playback right away when the controller is already connected;
        // otherwise the listener added in connectController calls this once it is.
        player()
    }

    /**
     * Builds the session token for LivePlayerService and connects asynchronously. directExecutor
     * runs player() on whichever thread completes the future, and player() does nothing until the
     * controller is usable.
     */
    private fun connectController(context: Context) {
        val sessionToken =
            SessionToken(context, ComponentName(context, LivePlayerService::class.java))
        controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
        controllerFuture?.addListener(
            { player() },
            MoreExecutors.directExecutor(),
        )
    }

    /**
     * Shows or hides Progressbar if needed
     */
    override fun handleLoading(isLoading: Boolean) {
        // The loader stays hidden while the Tv Guide is open, even during loading.
        binding?.loader?.isVisible = isLoading && !tvGuideIsShowingFromState
    }

    /**
     * Check error type if _ApiError_ moving navigation to _next_ or _previous_ tv
     * based on current and previous live tv index.
     * Otherwise *super* method will be called.
     *
     */
    override fun handleError(error: DataErrorType) {
        // A failing channel is skipped in the direction of travel. Example: moving from 2 to 3
        // with last index 5 fails, so goToNextLiveTv tries 4; moving from 2 to 3 when 3 is the
        // last index just sets the index back to 2. With equal indexes, as on the first load, a
        // dialog is shown and confirming it finishes the activity.
        when (error) {
            is DataErrorType.ApiError -> {
                when {
                    // Going to next live tv
                    currentLiveIndex > previousLiveIndex -> {
                        if (currentLiveIndex == liveVideos.lastIndex) {
                            --currentLiveIndex
                        } else {
                            goToNextLiveTv()
                        }
                    }
                    // Going to previous live tv
                    currentLiveIndex < previousLiveIndex -> {
                        if (currentLiveIndex == 0) {
                            ++currentLiveIndex
                        } else {
                            goToPreviousLiveTv()
                        }
                    }
                    // Showing error dialog
                    else -> {
                        context?.let { mContext ->
                            ErrorDialog().showDataErrorAlert(mContext, error, false, {
                                activity?.finish()
                            })
                        }
                    }
                }
            }

            else -> {
                super.handleError(error)
            }
        }
    }

    /**
     * Make player stretch under the system bars
     */
    private fun hideSystemUi() {
        // Returns early when the fragment is detached or its view is gone.
        val window = activity?.window ?: return
        val playerView = binding?.playerView ?: return
        // Lets the player draw behind the system bars, which are then hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, playerView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars reappear temporarily when the user swipes from an edge.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Does nothing until the controller is connected. The return inside the argument list exits
     * player() completely when the view is already gone.
     */
    private fun player() {
        controller?.let { controller ->
            initServicePlayer(
                player = controller,
                playerView = binding?.playerView ?: return,
                overlay = binding?.media3Overlay ?: return,
                playerViewModel = playerViewModel,
            )

            // Shows the buttons and switches the background before playback starts.
            controllerBinding?.buttonsLayout?.isVisible = true
            playerViewModel.changeBackground(false)

            updateInfo()

            playerViewModel.play()
        }
    }

    /**
     * In picture-in-picture the controller and brightness and volume gestures are switched off; on
     * leaving it, the full UI is rebuilt from the current player state.
     */
    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        updateSubtitlesForPipMode(isInPiPMode)
        // The play image stays hidden while playing and shows while paused.
        controllerBinding?.playImg?.isInvisible = playerViewModel.isPlaying

        binding?.playerView?.apply {
            useController = !isInPiPMode
            isBrightnessChanged = !isInPiPMode
            isVolumeChanged = !isInPiPMode
        }

        if (isInPiPMode) {
            hideBrightnessVolume()
        } else {
            updatePlayerUI(playerViewModel.playerStateFlow.value)
        }

        // The Tv Guide cannot stay open in the small window, so it is closed without animation.
        if (isInPiPMode && tvGuideIsShowingFromState) {
            hidePlayerTvGuide()
        }
    }

    /**
     * Saves brightness level and finishes brightness and volume changing on the overlay
     */
    private fun hideBrightnessVolume() {
        binding?.media3Overlay?.apply {
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }

    /**
     * Maps the picture-in-picture action codes 0, 1 and 2 from the companion constants; any other
     * code is ignored.
     */
    override fun onPiPButtonClick(pipAction: Int) {
        when (pipAction) {
            PLAY_PAUSE_PIP_CONTROL_TYPE -> onPlayButtonClick(playerViewModel)
            NEXT_PIP_CONTROL_TYPE -> goToNextLiveTv()
            PREV_PIP_CONTROL_TYPE -> goToPreviousLiveTv()
        }
    }

    /**
     * Playback is recovered locally only when nothing is being cast.
     */
    override fun getWifiConnection() {
        if (!castViewModel.isCasting) {
            resumeAfterError(playerViewModel)
        }
    }

    /**
     * Playback stops first so the stream does not keep running on mobile data while the permission
     * dialog waits for an answer.
     */
    override fun getMobileDataConnection() {
        if (!castViewModel.isCasting) {
            context?.let { mContext ->
                playerViewModel.stop()
                checkMobileDataPermission(
                    mobileNetworkType = playerViewModel.mobileNetworkType,
                    context = mContext,
                    allowCallback = allowMobileDataCallback,
                    closeCallback = deniedMobileDataCallback,
                    settingsCallback = settingsMobileDataCallback,
                )
            }
        }
    }

    /**
     * Media url updates are collected from CREATED, so they are applied even while the fragment is
     * stopped; the other flows are collected only while STARTED and resubscribed on each start.
     */
    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                liveMediaViewModel.liveFragmentMediaFlow.collect(::updateLiveMedia)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    liveMediaViewModel.liveTvEpgFlow.collect(::updateLiveTvEpgData)
                }
                launch {
                    liveMediaViewModel.positionAction.collect(::onPositionAction)
                }
                launch {
                    playerViewModel.playerStateFlow.collect(::updatePlayerUI)
                }
                launch {
                    castViewModel.castPlayerStateFlow.collect(::updateCastUI)
                }
                launch { observeCastLive() }
            }
        }
    }

    /**
     * Plays the current media when its url is received, otherwise handles the error
     */
    internal fun updateLiveMedia(state: PlayerDataStates) {
        // Rebuilds liveVideos with map, giving only the entry whose id matches the received media
        // its new url. Example: for channels a, b, c and a result for b, only b is copied with the
        // new url. If no id matches, the list stays the same, yet play and updateInfo still run.
        if (state is PlayerDataStates.SuccessLiveTvMedia) {
            liveVideos.setAll(liveVideos.map { mediaUrl ->
                if (mediaUrl.id == state.liveVideos.id) {
                    mediaUrl.copy(mediaUrl = state.liveVideos.mediaUrl)
                } else {
                    mediaUrl
                }
            })

            playerViewModel.play()
            updateInfo()
        } else if (state is PlayerDataStates.Error) {
            handleLoading(false)
            handleError(state.error)
        }
    }

    /**
     * Updates the live index and the current media info
     */
    internal fun onPositionAction(action: PositionAction) {
        // Index moves here carry no bounds check; any other action keeps the index but still
        // refreshes info and resets subtitle and audio track choices.
        previousLiveIndex = currentLiveIndex
        when (action) {
            PositionAction.NEXT -> {
                ++currentLiveIndex
            }

            PositionAction.PREVIOUS -> {
                --currentLiveIndex
            }

            else -> {}
        }
        updateInfo()
        playerViewModel.resetSubtitlesAndAudioTrack()
    }

    override fun initViews() {
        // Does nothing when the fragment has no context.
        context?.let { context ->
            BrandingUtils.getColor()?.let { color ->
                binding?.loader?.indeterminateDrawable?.setTint(color)
            }
            controllerBinding?.let {
                CastButtonFactory.setUpMediaRouteButton(context, it.castButton)
            }
            // Show loader while getting live tv media
            handleLoading(true)

            initSubtitlesView(binding?.playerView, playerViewModel)

            binding?.playerView?.apply {
                // The controller only appears on touch, hides on a second touch and after the
                // configured timeout.
                controllerAutoShow = false
                controllerHideOnTouch = true
                controllerShowTimeoutMs =
                    resources.getInteger(R.integer.player_navigation_show_timeout)
            }

            controllerBinding?.apply {
                backButton.setOnClickListener {
                    activity?.finish()
                }

                tvGuideButton.setOnClickListener {
                    ifNetworkConnected { showPlayerTvGuideWithAnimation() }
                }

                // Touches on the player are blocked while the dialog is open and unblocked on
                // dismiss or on a choice.
                sleepTimerIconText.setOnClickListener {
                    disableTouchListener()
                    val timeValues = resources.getIntArray(CoreR.array.sleep_timer_options)
                    val timeList =
                        timeValues.map { Time(it.toLong(), TimeUnit.MINUTES) }.toList()
                    // The dialog lists an off entry ahead of the options, so the match is shifted
                    // by one. Example: for options 15, 30 and 60 with 30 active, indexOf gives 1
                    // and entry 2 is preselected; with no match, entry 0 (off) is preselected.
                    val selectedIndex = timeList.indexOf(playerViewModel.playerStateFlow.value.time)
                    showSleepTimerDialog(
                        context = context,
                        options = timeList,
                        selectedOptionIndex = if (selectedIndex != -1) selectedIndex + 1 else 0,
                        onDismiss = {
                            enableTouchListener()
                        },
                        onChoose = { position ->
                            // The dialog reports the "off" entry as -1 and the options from 0
                            if (position == -1) {
                                playerViewModel.cancelTimer()
                            } else {
                                // position counts from the first real option, so it indexes
                                // timeList directly.
                                playerViewModel.setTimer(timeList[position])
                            }
                            enableTouchListener()
                        },
                    )
                }

                nextButton.setOnClickListener {
                    ifNetworkConnected { goToNextLiveTv() }
                }

                previousButton.setOnClickListener {
                    ifNetworkConnected { goToPreviousLiveTv() }
                }

                playImg.setOnClickListener {
                    onPlayButtonClick(playerViewModel)
                }

                resizeBtn.setOnClickListener {
                    // The callback receives the new resize mode, which is announced in a snackbar.
                    playerViewModel.changeResizeMode { resizeMode -> showResizeSnackBar(resizeMode) }
                }

                lockButton.setOnClickListener {
                    // Toggles lock mode and hides the controller through the callback.
                    playerViewModel.changeLockMode { binding?.playerView?.hideController() }
                }

                subtitlesBtn.setOnClickListener {
                    playerViewModel.toggleSubtitles { binding?.playerView?.hideController() }
                }

                audioBtn.setOnClickListener {
                    showAudioTrackDialog()
                }

                favoriteBtn.setOnClickListener {
                    ifNetworkConnected { toggleFavorite() }
                }
            }
        }
    }

    /**
     * When the animation starts, touches are blocked, the controller is pinned so it cannot
     * auto-hide, and the state is marked as showing the guide; when it ends, the guide fragment
     * opens for the current channel id. Without a current channel, no guide fragment is opened.
     */
    override fun showPlayerTvGuideWithAnimation() {
        hideControllerWithAnimation(
            topLayout = controllerBinding?.upperLayout,
            bottomLayout = controllerBinding?.buttonsLayout,
            onStartCallback = {
                disableTouchListener()
                pinController()
                playerViewModel.toggleTvGuide(true)
            },
            onEndCallback = {
                currentLiveVideo?.let { showTvGuideFragmentWithAnimation(it.id) }
            },
        )
    }

    /**
     * Reverses showPlayerTvGuideWithAnimation: the controller animation is delayed by one
     * controllerAnimationDuration, the guide fragment starts hiding when it starts, and the
     * controller is unpinned, the state cleared and touches allowed again when it ends.
     */
    override fun hidePlayerTvGuideWithAnimation() {
        showControllerWithAnimation(
            topLayout = controllerBinding?.upperLayout,
            bottomLayout = controllerBinding?.buttonsLayout,
            startDelay = controllerAnimationDuration,
            onStartCallback = {
                hideTvGuideFragmentWithAnimation()
            },
            onEndCallback = {
                unPinController()
                playerViewModel.toggleTvGuide(false)
                enableTouchListener()
            },
        )
    }

    /**
     * Immediate variant without animation, used when entering picture-in-picture.
     */
    override fun hidePlayerTvGuide() {
        hideTvGuideFragment()
        showController(
            topLayout = controllerBinding?.upperLayout,
            bottomLayout = controllerBinding?.buttonsLayout,
        )
        unPinController()
        playerViewModel.toggleTvGuide(false)
    }

    override fun pinController() {
        binding?.playerView?.apply {
            // In Media3's PlayerView a timeout of zero or less keeps the controller on screen
            // until it is hidden explicitly.
            controllerShowTimeoutMs = 0
            controllerHideOnTouch = false
        }
    }

    override fun unPinController() {
        binding?.playerView?.apply {
            // Restores auto-hide after 5000 ms (CONTROLLER_SHOW_TIMEOUT_MS).
            controllerShowTimeoutMs = CONTROLLER_SHOW_TIMEOUT_MS
            controllerHideOnTouch = true
        }
    }

    /**
     * Updates ui for selected channel Tv Guide
     */
    internal fun updateLiveTvEpgData(state: PlayerDataStates) {
        // The Tv Guide button is enabled only when the schedule is not empty. The program index
        // becomes the first program marked live, or -1. Example: with programs p0, p1 and p2 where
        // p1 is live, the index is 1 and p1's title is shown.
        if (state is PlayerDataStates.SuccessLiveTvEpg) {
            playerViewModel.toggleTvGuideButton(state.programs.isNotEmpty())
            programList.setAll(state.programs)
            // Set the current program index
            currentProgramIndex = state.programs.find { it.isLive }
                ?.let { state.programs.indexOf(it) } ?: -1
            updateProgram()
        }
    }

    /**
     * Updates current Program title and timer
     */
    internal fun updateProgram() {
        // An index outside the list, such as -1, clears the title and starts no timer.
        val programCount = programList.size
        val currentProgram =
            if (currentProgramIndex in 0 until programCount) programList[currentProgramIndex] else null
        controllerBinding?.subtitleText?.let { textView ->
            textView.text = currentProgram?.programTitle ?: ""
        }
        startProgramTimer(currentProgram)
    }

    /**
     * Waits until the program's stop time. Example: a stop time 90000 ms from now fires after 90
     * s, increments the index and runs updateProgram for the next program. A stop time already
     * past gives a delay of zero or less, which makes CountDownTimer finish at once and move ahead
     * immediately. Without a stop time, no timer starts.
     */
    private fun startProgramTimer(currentProgram: ProgramUi?) {
        currentProgram ?: return
        val millisInFuture =
            currentProgram.stopTime?.time?.minus(System.currentTimeMillis())
        if (millisInFuture != null) {
            // Moves to the next program when the current one ends
            programTimer = object : CountDownTimer(millisInFuture, millisInFuture) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    currentProgramIndex++
                    updateProgram()
                }
            }.start()
        }
    }

    private fun updateSubtitlesForPipMode(isPiPMode: Boolean) {
        // Subtitle size changes only when subtitles are on: a fixed 12 sp in picture-in-picture,
        // otherwise the size kept in playerViewModel.
        if (playerViewModel.isSubtitlesEnabled) {
            binding?.playerView?.subtitleView?.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                (if (isPiPMode) SUBTITLE_SIZE_PIP_MODE else playerViewModel.subtitlesSize).toFloat(),
            )
        }
    }

    /**
     * Errors are ignored in picture-in-picture. AVI_ERROR offers only to close the screen,
     * UNCHECKED_NETWORK hands over to the region check, NETWORK shows the loader while waiting,
     * and any other error offers a retry that fetches the current channel's media again.
     */
    override fun showErrorUIState(state: LivePlayerUIState) {
        context?.let { context ->
            activity?.let { activity ->
                if (!activity.isInPictureInPictureMode) {
                    when (state.error) {
                        PlayerError.AVI_ERROR -> {
                            showExoPlayerErrorAlert(
                                context = context,
                                playerError = state.error,
                                onAgree = { this@LivePlayerFragment.activity?.finish() },
                            )
                        }

                        PlayerError.UNCHECKED_NETWORK -> {
                            playerViewModel.checkRegionError()
                        }

                        PlayerError.NETWORK -> {
                            handleLoading(true)
                        }

                        PlayerError.NO_ERROR -> {
                        }

                        else -> {
                            showExoPlayerErrorAlert(
                                context = context,
                                playerError = state.error,
                                onAgree = {
                                    currentLiveVideo?.let {
                                        liveMediaViewModel.fetchFragmentLiveTvMedia(it)
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun showResizeStateUI(resizeMode: ResizeMode) {
        val playerView = binding?.playerView
        when (resizeMode) {
            // DEFAULT maps to FIT, which keeps the video's aspect ratio inside the view; other
            // modes fall through unchanged.
            ResizeMode.ZOOM -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            ResizeMode.FILL -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            ResizeMode.FIXED_WIDTH -> playerView?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            ResizeMode.DEFAULT -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            else -> {}
        }
    }

    /**
     * Locking turns off the brightness and volume gestures and trims the controller to the lock
     * button; the subtitles icon follows subtitlesState in both cases.
     */
    override fun showLockStateUI(state: LivePlayerUIState) {
        binding?.playerView?.apply {
            isBrightnessChanged = !state.locked
            isVolumeChanged = !state.locked
        }

        if (state.locked) {
            onScreenLocked()
        } else {
            onScreenUnlocked(state)
        }

        val subtitlesBtnState = if (state.subtitlesState == SubtitlesState.TURN_ON) {
            R.drawable.ic_subtitles_on
        } else {
            R.drawable.ic_subtitles_off
        }

        controllerBinding?.subtitlesBtn?.setImageResource(subtitlesBtnState)
    }

    /**
     * Updating media title if it is a necessary
     */
    override fun updateMediaChangedState() {
        updateInfo()
    }

    /**
     * Ended states are left to showEndedStateUI. A buffering or ready flag pauses and offers the
     * play button; otherwise the loader is shown and, when unlocked, the lock button is shown
     * while subtitles, resize and audio are hidden.
     */
    override fun showIdleStateUI(state: LivePlayerUIState) {
        if (state.ended) {
            return
        }

        if (state.buffering || state.ready) {
            playerViewModel.pause()
            handleLoading(false)
            controllerBinding?.playImg?.isVisible = true
        } else {
            handleLoading(true)
            if (!state.locked) {
                controllerBinding?.apply {
                    lockButton.visibility = View.VISIBLE
                    subtitlesBtn.visibility = View.INVISIBLE
                    resizeBtn.visibility = View.INVISIBLE
                    audioBtn.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun showBufferingStateUI(state: LivePlayerUIState) {
        // While buffering, the loader shows and, if unlocked, the lock, resize and audio buttons
        // are shown again.
        handleLoading(true)
        if (!state.locked) {
            controllerBinding?.apply {
                lockButton.isVisible = true
                resizeBtn.isVisible = true
                audioBtn.isVisible = true
            }
        }
    }

    /**
     * Once ready, subtitles and audio tracks are read from the stream and the play image appears
     * only when paused. On devices with picture-in-picture, its parameters are rebuilt; the flag
     * passed is liveVideos.size != 1.
     */
    override fun showReadyStateUI(state: LivePlayerUIState) {
        handleLoading(false)
        playerViewModel.initSubtitles()
        controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        playerViewModel.initAudioTrack()
        controllerBinding?.playImg?.isVisible = !playerViewModel.isPlaying
        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
            context?.let { getLivePipParameters(it, liveVideos.size != 1, playerViewModel) }?.let { params ->
                activity?.setPictureInPictureParams(params)
            }
        }
    }

    override fun showEndedStateUI(state: LivePlayerUIState) {
        // An ended stream unlocks the screen and shows the controller so the user can replay.
        if (state.locked) {
            onScreenUnlocked(state)
        }
        binding?.playerView?.showController()
    }

    /**
     * Change play button image and play or pause player based on player current state
     */
    override fun onPlayButtonClick(playerViewModel: LivePlayerViewModel) {
        when {
            playerViewModel.isEnded -> {
                playerViewModel.replay()
                updateInfo()
            }

            !playerViewModel.isPlaying -> {
                playerViewModel.resume()
            }

            playerViewModel.isPlaying -> {
                playerViewModel.pause()
            }
        }

        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
            context?.let { getLivePipParameters(it, liveVideos.size != 1, playerViewModel) }?.let { params ->
                activity?.setPictureInPictureParams(params)
            }
        }

        controllerBinding?.playImg?.isInvisible = true
    }

    /**
     * The overlay shows while volume or brightness is changing and hides once both stop; nothing
     * changes while locked.
     */
    override fun showVolumeChangingStateUI(state: LivePlayerUIState) {
        if (!state.locked) {
            if (state.isVolumeChanging || state.isBrightnessChanging) {
                binding?.playerView?.hideController()
                binding?.media3Overlay?.isVisible = true
            }
            if (!state.isVolumeChanging && !state.isBrightnessChanging) {
                binding?.media3Overlay?.isInvisible = true
            }
        }
    }

    /**
     * Same as the volume handler, but only a brightness change shows the overlay.
     */
    override fun showBrightnessChangingStateUI(state: LivePlayerUIState) {
        if (!state.locked) {
            if (state.isBrightnessChanging) {
                binding?.playerView?.hideController()
                binding?.media3Overlay?.isVisible = true
            }
            if (!state.isVolumeChanging && !state.isBrightnessChanging) {
                binding?.media3Overlay?.isInvisible = true
            }
        }
    }

    /**
     * Either button of the error dialog stops and releases the cast player and closes the screen.
     */
    override fun showCastErrorUIState(state: LiveCastUIState) {
        if (state.error != PlayerError.NO_ERROR) {
            val errorAction: () -> Unit = {
                disableCasting()
                activity?.finish()
            }
            context?.let { context ->
                showExoPlayerErrorAlert(
                    context = context,
                    playerError = state.error,
                    onAgree = errorAction,
                    onNeutralOption = errorAction,
                )
            }
        }
    }

    override fun showCastIdleStateUI(state: LiveCastUIState) {
        handleLoading(true)
        controllerBinding?.playImg?.isInvisible = true
    }

    override fun showCastBufferingStateUI(state: LiveCastUIState) {
        handleLoading(true)
    }

    override fun showCastReadyStateUI(state: LiveCastUIState) {
        handleLoading(false)
    }

    /**
     * When the cast stream ends, the cast player is released and the screen is closed.
     */
    override fun showCastEndedStateUI(state: LiveCastUIState) {
        disableCasting()
        activity?.finish()
    }

    // Do not support now
    override fun loseConnection() {}

    /**
     * While locked, only the title and lock button remain. Audio, next and previous are removed
     * from the layout, while the rest are made invisible and keep their space.
     */
    private fun onScreenLocked() {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_close)
            backButton.isInvisible = true
            castButton.isInvisible = true
            sleepTimerIconText.isInvisible = true
            resizeBtn.isInvisible = true
            subtitlesBtn.isInvisible = true
            audioBtn.isGone = true
            favoriteBtn.isInvisible = true
            tvGuideButton.isInvisible = true

            titleText.isVisible = true
            lockButton.isVisible = true

            nextButton.isGone = true
            previousButton.isGone = true
        }

        binding?.media3Overlay?.isInvisible = true
    }

    /**
     * Restores the common buttons, then decides the optional ones from the state. Next and
     * previous are both removed with fewer than two channels or while the Tv Guide is open.
     */
    private fun onScreenUnlocked(state: LivePlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_open)

            backButton.isVisible = true
            castButton.isVisible = true
            sleepTimerIconText.isVisible = true
            resizeBtn.isVisible = true
            favoriteBtn.isVisible = true

            subtitlesBtn.isInvisible = !state.hasSubtitles
            audioBtn.isGone = !state.showAudioTracks
            tvGuideButton.isInvisible = !state.showTvGuideButton
            nextButton.isGone = !showControlButtons || state.tvGuideIsShowing
            previousButton.isVisible = showControlButtons && !state.tvGuideIsShowing
        }

        binding?.media3Overlay?.isInvisible = true
    }

    /**
     * Used for touch event when Tv Guide showed
     */
    internal fun enableTouchListener() {
        // Returning false leaves touches to the player view's own handling.
        binding?.playerView?.setOnTouchListener { _, _ -> false }
    }

    /**
     * Disable touch event on main screen of player
     */
    private fun disableTouchListener() {
        // Returning true consumes every touch, so the player ignores gestures while a dialog or
        // the Tv Guide is up.
        binding?.playerView?.setOnTouchListener { _, _ -> true }
    }

    /**
     * Preselects the current audio track, or the first when the current one is not in the list.
     * Choosing a track selects it, hides the controller and unblocks touches; dismissing only
     * unblocks touches.
     */
    private fun showAudioTrackDialog() {
        disableTouchListener()

        val audioTracks = playerViewModel.getAudioTracks()
        createPlayerDialog(context ?: return, 
            R.string.player_audio,
            audioTracks,
            if (audioTracks.contains(playerViewModel.selectedAudioTrack)) {
                audioTracks.indexOf(playerViewModel.selectedAudioTrack)
            } else {
                0
            },
            { index ->
                playerViewModel.selectAudioTrack(index)
                binding?.playerView?.hideController()
                enableTouchListener()
            },
            {
                enableTouchListener()
            },
        )
            ?.show()
    }

    /**
     * The warning is shown once when the remaining time drops to one minute or less, outside
     * picture-in-picture, and is rearmed once the time goes above a minute. Example: Time(90,
     * SECONDS) truncates to 1 minute and triggers it. FINISHED stops playback and closes every
     * activity in the task.
     */
    override fun showTimerStateUI(state: LivePlayerUIState) {
        manageSleepTimerButton(state.timer, state.time)
        when (state.timer) {
            TimerState.IN_PROGRESS -> {
                if (state.time.timeUnit.toMinutes(state.time.duration) <= 1) {
                    if (activity?.isInPictureInPictureMode == false && !isSleepWarningShown) {
                        isSleepWarningShown = true
                        showSleepWarning()
                    }
                } else isSleepWarningShown = false
            }

            TimerState.FINISHED -> {
                playerViewModel.stop()
                activity?.finishAffinity()
            }

            else -> {}
        }
    }

    /**
     * The remaining duration is shown in the Time's own unit with no conversion; for example,
     * Time(45, MINUTES) shows "45". Any state other than IN_PROGRESS shows the off icon and no
     * text.
     */
    private fun manageSleepTimerButton(
        timerState: TimerState,
        time: Time,
    ) {
        val isTextShow = timerState == TimerState.IN_PROGRESS
        val iconId =
            if (isTextShow) {
                R.drawable.ic_timer
            } else {
                R.drawable.ic_timer_off
            }
        val textValue =
            if (isTextShow) {
                time.duration.toString()
            } else {
                ""
            }

        controllerBinding?.sleepTimerIconText?.setIcon(iconId)
        controllerBinding?.sleepTimerIconText?.setText(textValue)
    }

    /**
     * Shows aspect ratio snack bar based on [resizeMode]
     */
    internal fun showResizeSnackBar(resizeMode: ResizeMode) {
        // Uses the same mode to string pairing as showResizeStateUI, so the snackbar names the
        // mode just applied.
        when (resizeMode) {
            ResizeMode.ZOOM -> showAspectRatioSnackBar(R.string.zoom)
            ResizeMode.FILL -> showAspectRatioSnackBar(R.string.fill)
            ResizeMode.FIXED_WIDTH ->
                showAspectRatioSnackBar(R.string.fixed_width,
                )

            ResizeMode.DEFAULT ->
                showAspectRatioSnackBar(R.string.original_size,
                )

            else -> {}
        }
    }

    /**
     * The dialog's action cancels the sleep timer.
     */
    private fun showSleepWarning() {
        context?.let { context ->
            showSleepSoonDialog(context = context) { playerViewModel.cancelTimer() }
        }
    }

    /**
     * The flag is flipped on the list entry itself before toggleFavoriteIcon runs, so the icon and
     * snackbar reflect the new value. Example: unfavoriting a and then b saves [a, b]; favoriting
     * a again saves [b].
     */
    internal fun toggleFavorite() {
        currentLiveVideo?.apply {
            favoriteViewModel.toggleFavorite(this)
            isFavorite = !isFavorite
            showFavoriteSnackBar(this, true)
            toggleFavoriteIcon()

            // The buffer key holds every channel unfavorited here and not favorited again; it is
            // removed once none is left.
            if (isFavorite) {
                favoriteList.remove(id)
            } else {
                favoriteList[id] = this
            }

            LifecycleBuffer.get(this@LivePlayerFragment).apply {
                if (favoriteList.isEmpty()) {
                    remove("LIVE_TV_FAVORITE_REMOVE_ITEM")
                } else {
                    save("LIVE_TV_FAVORITE_REMOVE_ITEM", favoriteList.values.toList())
                }
            }
        }
    }

    /**
     * The icon follows the current channel's flag; with no current channel, it shows the add icon.
     */
    private fun toggleFavoriteIcon() {
        val iconId =
            if (currentLiveVideo?.isFavorite == true) {
                R.drawable.ic_remove_my_list
            } else {
                R.drawable.ic_add_my_list
            }
        controllerBinding?.favoriteBtn?.setImageResource(iconId)
    }

    /**
     * Updates live index and after shows next player
     */
    internal fun goToNextLiveTv() {
        goToSelectedLiveTv(position = currentLiveIndex + 1)
    }

    /**
     * Updates live index and after shows previous player
     */
    internal fun goToPreviousLiveTv() {
        goToSelectedLiveTv(position = currentLiveIndex - 1)
    }

    /**
     * In range, the indexes move, track choices are reset, the media url is requested with the
     * casting flag, and the player resumes or prepares. Local playback gets updateInfo later from
     * updateLiveMedia; while casting it runs here directly. Out of range, for example index 5 with
     * five channels, nothing changes, and trial accounts see the unavailable dialog.
     */
    private fun goToSelectedLiveTv(position: Int) {
        if (position in 0 until liveVideos.size) {
            previousLiveIndex = currentLiveIndex
            currentLiveIndex = position
            currentLiveVideo?.let { liveTv ->
                playerViewModel.resetSubtitlesAndAudioTrack()
                liveMediaViewModel.getMediaUrl(
                    liveVideo = liveTv,
                    videoIndex = currentLiveIndex,
                    isCasting = castViewModel.isCasting,
                )
                if (playerViewModel.isPlaying) {
                    playerViewModel.resume()
                } else {
                    playerViewModel.prepare()
                }
                if (castViewModel.isCasting) {
                    updateInfo()
                }
            }
        } else {
            if (isTrialAccount()) {
                showContentUnavailableDialogIfNotInPIP()
            }
        }
    }

    /**
     * Does nothing when detached. Restarts both timers, so the recents countdown begins fresh for
     * the new channel. Next stays enabled for limited trial access even on the last channel, so
     * pressing it reaches the trial dialog. The program subtitle is cleared until the EPG request
     * answers through updateLiveTvEpgData.
     */
    private fun updateInfo() {
        context?.let { context ->
            addToRecentTimer.cancel()
            programTimer?.cancel()
            toggleFavoriteIcon()
            controllerBinding?.apply {
                val nextEnable = if (TrialUserHelper.isLimitedAvailable(trialAccessType))  {
                    true
                } else currentLiveIndex != liveVideos.lastIndex
                val previousEnable = currentLiveIndex != INITIAL_AUDIO_INDEX
                val nextColor = if (nextEnable) {
                    R.color.white
                } else {
                    R.color.gray_disabled
                }

                val previousColor = if (previousEnable) {
                    R.color.white
                } else {
                    R.color.gray_disabled
                }

                nextButton.setColorFilter(ContextCompat.getColor(context, nextColor))
                previousButton.setColorFilter(ContextCompat.getColor(context, previousColor))
                nextButton.isEnabled = nextEnable
                previousButton.isEnabled = previousEnable
                titleText.text = currentLiveVideo?.title
                subtitleText.text = ""
            }
            currentLiveVideo?.id?.let { id ->
                liveMediaViewModel.getLiveTvEpg(id)
            }
            addToRecentTimer.start()
        }
    }

    /**
     * Both stop and release run, so the cast player must be recreated by onStart before any
     * further use.
     */
    private fun disableCasting() {
        castViewModel.stop()
        castViewModel.release()
    }

    private fun updateNetworkSetting() {
        // The choice is stored before play so that playback started here uses mobile data.
        playerViewModel.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
        playerViewModel.play()
    }

    private fun showContentUnavailableDialogIfNotInPIP(){
        // Dialogs are not shown over the picture-in-picture window.
        if (activity?.isInPictureInPictureMode == true) {
            return
        } else {
            showContentUnavailableDialog(context)
        }
    }

    companion object {
        /**
         * Used as the starting index for channels and programs and as the first channel index in
         * updateInfo.
         */
        private const val INITIAL_AUDIO_INDEX = 0
        private const val TYPE_PLAYER = "exo"
        private const val SUBTITLE_SIZE_PIP_MODE = 12F
        private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0
        private const val PREV_PIP_CONTROL_TYPE = 1
        private const val NEXT_PIP_CONTROL_TYPE = 2
        private const val CONTROLLER_SHOW_TIMEOUT_MS = 5000
        private const val START_CAST = "START_CAST"
        private const val TIME_ADDING_TO_RECENT: Long = 30000

        /**
         * Sets the list, starting index and trial type on the new instance before it is attached.
         * initialVideoIndex is not checked; an out-of-range value leaves currentLiveVideo null
         * until a valid move.
         */
        fun create(
            liveVideo: List<LiveTv>,
            initialVideoIndex: Int,
            trialAccessType: Int?,
        ): LivePlayerFragment {
            return LivePlayerFragment().apply {
                this.liveVideos.addAll(liveVideo)
                this.currentLiveIndex = initialVideoIndex
                this.trialAccessType = trialAccessType
            }
        }
    }
}
