/*
 * Plays a list of live TV channels and drives the controls, picture-in-picture and program guide
 * around the playback. Switching channels records the old and new index, shows the shutter and
 * asks mediaViewModel for the channel's media. The media flow then puts the URL into liveVideos,
 * starts playback and calls updateInfo, which asks for the program guide. Player and timer state
 * flows arrive only while the fragment is started and are turned into the show*UI callbacks below.
 * Audio focus is requested before every play or resume and given up on every pause or stop. Three
 * CountDownTimers auto-hide the controls, add the channel to recents and move to the next program.
 */
package io.norvaza.phoneliveplayer.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.LiveVLCPlayerUIState
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.utils.HeadsetReceiver
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonecoreplayer.utils.checkMobileDataPermission
import io.norvaza.phonecoreplayer.utils.getMediaSession
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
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
import io.norvaza.phoneliveplayer.databinding.FragmentLiveVlcPlayerBinding
import io.norvaza.phoneliveplayer.databinding.LivePlayerNavigationLayoutBinding
import io.norvaza.phoneliveplayer.interfaces.LiveVLCPlayerScreen
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.utils.getLivePipParameters
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel
import io.norvaza.vlcdoubletap.overlay.Overlay
import io.norvaza.vlcdoubletap.overlay.PerformBrightnessListener
import io.norvaza.vlcdoubletap.overlay.PerformVolumeListener
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Action codes that onPiPButtonClick receives from the picture-in-picture controls; 0, 1 and 2 map
 * to play/pause, previous and next.
 */
private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0

private const val PREV_PIP_CONTROL_TYPE = 1

private const val NEXT_PIP_CONTROL_TYPE = 2

/**
 * Milliseconds the controller stays visible after showController before controllerTimer hides it
 * again.
 */
private const val HIDE_CONTROLLER_TIME = 5000L

//Time period after which live video become watched
private const val TIME_ADDING_TO_RECENT = 30000L

/**
 * View scale used for ZOOM resize mode in showResizeStateUI; FILL animates the scale back to 1.
 */
private const val ZOOM_SCALE = 1.25f

/**
 * Passed as-is both to playerViewModel.setAspectRatio and to the resize snackbar, so the ratio and
 * its label are the same text.
 */
private const val SIXTEEN_BY_NINE = "16:9"

/**
 * Same string serves as the VLC aspect ratio and as the snackbar label for FOUR_BY_THREE mode.
 */
private const val FOUR_BY_THREE = "4:3"

/**
 * Name passed to logPlayerToFirebaseStatistics once, when the fragment attaches.
 */
private const val VLC_PLAYER_NAME = "vlc"

/**
 * Live channel player screen; it implements the state callbacks of LiveVLCPlayerScreen, the guide
 * and controller contracts, and the PiP and network hooks that its host calls.
 */
class LiveVLCPlayerFragment :
    AbsFragment(R.layout.fragment_live_vlc_player),
    LiveVLCPlayerScreen,
    TvGuideController,
    TvGuideFragmentController,
    PlayerLayoutController,
    PiPFragment,
    NetworkHandlerFragment {

    /**
     * Channels that can be switched between; filled once by create, and entries are swapped for
     * copies carrying a mediaUrl when media arrives.
     */
    private val liveVideos = mutableListOf<LiveTv>()

    /**
     * Channels whose favorite flag was switched off in this screen, keyed by id; it is mirrored
     * into LifecycleBuffer by toggleFavorite.
     */
    private val favoriteItem = mutableMapOf<String?, LiveTv>()

    /**
     * Null before onCreateView and after onDestroyView, so every access goes through a safe call.
     */
    internal var binding: FragmentLiveVlcPlayerBinding? = null

    /**
     * Bound to the same root view as binding, so the controller views are part of this fragment's
     * layout and share its lifetime.
     */
    internal var controllerBinding: LivePlayerNavigationLayoutBinding? = null

    /**
     * Index into liveVideos of the playing channel; getCurrentLiveVideo returns null when it is
     * out of range.
     */
    private var currentLiveIndex: Int = 0

    /**
     * Index held before the last switch; handleError compares it with currentLiveIndex to tell
     * which direction the user was moving.
     */
    private var previousLiveIndex: Int = 0

    /**
     * Passed to TrialUserHelper.isLimitedAvailable in updateInfo to decide whether the next button
     * stays enabled on the last channel.
     */
    private var trialAccessType: Int? = null

    /**
     * Scoped to the activity, so the media state and flows outlive this fragment's view and are
     * shared with other users of the activity.
     */
    internal val mediaViewModel: LiveMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this, MediaViewModelInitializer(this))
    }

    /**
     * Activity-scoped player view model; it holds the media session, playback flags and the UI
     * state flow that the show*UI methods render.
     */
    internal val playerViewModel: LiveVLCPlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this, PlayerViewModelInitializer(this))
    }

    /**
     * Fragment-scoped; only toggleFavorite uses it to persist the favorite change.
     */
    private val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * Fragment-scoped; used only by addToRecentTimer to record the watched channel.
     */
    private val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * Set in onCreate when a context exists; while it is null, requestAudioFocus reports failure
     * and playback is never started.
     */
    private var audioManager: AudioManager? = null

    //region Mobile data permission callbacks

    private val allowMobileDataCallback: () -> Unit = {
        resumeAfterError()
    }

    /**
     * Refusing mobile data ends the whole player activity.
     */
    private val deniedMobileDataCallback: () -> Unit = {
        activity?.finish()
    }

    /**
     * The settings choice marks mobile data as allowed and starts playback directly, without the
     * error resume path.
     */
    private val settingsMobileDataCallback: () -> Unit = {
        updateNetworkSetting()
    }

    //endregion

    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        playerViewModel.setWindowSize(binding?.videoView)
    }

    //region Timers section
    private var programTimer: CountDownTimer? = null

    /**
     * Auto-hide timer for the controller: only onFinish does work, and showController restarts it,
     * so the controls vanish 5 s after the last interaction.
     */
    private val controllerTimer = object : CountDownTimer(HIDE_CONTROLLER_TIME, 1) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            hideController()
        }

    }

    /**
     * Fires once after 30 s of watching the same channel; updateInfo cancels and restarts it on
     * every channel change, so only a channel watched for the full period is recorded.
     */
    private val addToRecentTimer = object : CountDownTimer(TIME_ADDING_TO_RECENT, TIME_ADDING_TO_RECENT) {
        override fun onTick(millisUntilFinished: Long) {

        }

        // Reads the channel current at the moment the timer fires, which is the one updateInfo
        // restarted the timer for.
        override fun onFinish() {
            getCurrentLiveVideo().let {
                if (it != null)
                    recentViewModel.addToRecent(it)
            }
        }

    }

    //endregion

    //region Handlers section
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Every kind of loss pauses, including transient duck loss, which matches
            // setWillPauseWhenDucked(true) on the request below.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                playerViewModel.pause()
            }
            // Regaining focus resumes even if the user had paused before the loss, because no
            // earlier state is checked here.
            AudioManager.AUDIOFOCUS_GAIN -> {
                playerViewModel.resume()
            }
        }
    }

    /**
     * Describes the stream as movie media so the system can apply media focus and ducking rules.
     */
    private val audioAttributes: AudioAttributesCompat = AudioAttributesCompat.Builder()
        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
        .build()

    /**
     * The same request object must be used for both requestAudioFocus and abandonAudioFocus, which
     * is why it is built once as a field.
     */
    private val audioFocusRequest: AudioFocusRequestCompat = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(audioAttributes)
        .setOnAudioFocusChangeListener(audioFocusChangeListener)
        .setWillPauseWhenDucked(true)
        .build()

    /**
     * Created on first use in onStart; registered in onStart and unregistered in onStop, and its
     * callback pauses playback and gives up audio focus.
     */
    private val headsetReceiver: HeadsetReceiver by lazy {
        HeadsetReceiver { pausePlayer() }
    }

    //endregion

    //region PlayerLayoutController implementation
    override val controllerAnimationDuration: Long
        get() = resources.getInteger(R.integer.player_controller_animation_duration).toLong()

    //endregion

    //region TvGuideFragmentController implementation
    override val tvGuideFragmentContainerId: Int
        get() = R.id.supplementary_container_view

    /**
     * The guide fragment goes into the child fragment manager, so it lives and dies with this
     * fragment.
     */
    override val tvGuideFragmentManager: FragmentManager
        get() = childFragmentManager

    //endregion

    private val programList = mutableListOf<ProgramUi>()

    /**
     * Position in programList of the program shown as current; reset to 0 for each new guide and
     * advanced by programTimer.
     */
    internal var currentProgramIndex: Int = 0

    companion object {
        /**
         * State is written straight into fields instead of arguments, so only this factory sets up
         * the channel list and starting index; the index is not checked against the list.
         */
        fun create(liveVideo: List<LiveTv>, initialVideoIndex: Int, trialAccessType: Int?): LiveVLCPlayerFragment {
            val playerFragment = LiveVLCPlayerFragment()
            playerFragment.liveVideos.addAll(liveVideo)
            playerFragment.currentLiveIndex = initialVideoIndex
            playerFragment.trialAccessType = trialAccessType
            return playerFragment
        }
    }

    /**
     * Reads the latest value synchronously, so it works even when no collector is active.
     */
    private fun getTvGuideIsShowingFromState(): Boolean {
        return playerViewModel.playerStateFlow.value.tvGuideIsShowing
    }

    /**
     * getOrNull turns an empty list or an out-of-range index into null, and callers skip their
     * work in that case.
     */
    private fun getCurrentLiveVideo(): LiveTv? {
        return liveVideos.getOrNull(currentLiveIndex)
    }

    /**
     * Next and previous are shown only when there is more than one channel to move between.
     */
    private fun getShowControlButtons(): Boolean {
        return liveVideos.size > 1
    }

    /**
     * Injection happens in onAttach, before onCreate and before any injected member is used by the
     * view models or views.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LivePlayerService.getLiveComponent((context.applicationContext as MobileApplication).applicationProvider).inject(this)
        logPlayerToFirebaseStatistics(VLC_PLAYER_NAME)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated binding replaces the layout id given to AbsFragment, because this view is
        // the one returned.
        binding = FragmentLiveVlcPlayerBinding.inflate(inflater, container, false)
        // The controller layout is bound from the fragment's root, not inflated separately.
        controllerBinding = binding?.let { LivePlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    /**
     * Creates the media session in onCreate, so system media buttons and notifications can control
     * playback before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Session callbacks set the play icon first, then go through resumePlayer, pausePlayer
            // or stopPlayer so audio focus is handled the same way as for on-screen controls.
            playerViewModel.initSession(getMediaSession(it, object : MediaSessionCompat.Callback() {

                override fun onPlay() {
                    controllerBinding?.playImg?.setImageResource(R.drawable.ic_pause)
                    resumePlayer()
                }

                override fun onPause() {
                    controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
                    pausePlayer()
                }

                override fun onStop() {
                    controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
                    stopPlayer()
                }

            }))
        }
    }

    /**
     * Each start re-registers the headset receiver, hides the controls and reattaches the
     * surfaces; playback restarts only if the view model still wants to play.
     */
    override fun onStart() {
        super.onStart()
        context?.let { headsetReceiver.register(it) }
        hideController()
        // Views must be attached before playPlayer, because the view model renders into these
        // surfaces.
        playerViewModel.attachViews(binding?.videoView, binding?.subtitlesView)
        if (playerViewModel.playWhenReady) {
            playPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, because the system bars can come back while the fragment is
        // paused.
        hideSystemUi()
    }

    override fun handleLoading(isLoading: Boolean) {
        // The loader is never shown over the program guide, whatever isLoading says.
        binding?.loader?.visibility = if (isLoading && !getTvGuideIsShowingFromState()) View.VISIBLE else View.GONE
    }

    /**
     * API errors after a channel switch keep moving in the same direction, skipping unplayable
     * channels. Example with 5 channels: moving from 2 to 3 fails, so goToNextLiveTv tries 4; if 4
     * fails too it is lastIndex, so the index steps back to 3 and the shutter is hidden. Other
     * error types go to the base handler.
     */
    override fun handleError(error: DataErrorType) {
        if (error is DataErrorType.ApiError) {
            if (currentLiveIndex > previousLiveIndex) {
                if (currentLiveIndex == liveVideos.lastIndex) {
                    // At an end of the list the index is rolled back without a new fetch, and
                    // previousLiveIndex is left unchanged.
                    currentLiveIndex--
                    binding?.manualShutter?.visibility = View.GONE
                } else {
                    goToNextLiveTv()
                }
            } else if (currentLiveIndex < previousLiveIndex) {
                if (currentLiveIndex == 0) {
                    currentLiveIndex++
                    binding?.manualShutter?.visibility = View.GONE
                } else {
                    goToPreviousLiveTv()
                }
            } else {
                // Equal indexes mean no switch happened (e.g. the first channel failed), so the
                // error dialog is shown and its callback closes the activity.
                context?.let { ErrorDialog().showDataErrorAlert(it, error, false, { activity?.finish() }) }
            }
        } else super.handleError(error)
    }

    /**
     * Media and guide data are collected from CREATED, so they keep arriving while stopped; player
     * and timer state only from STARTED, so UI state is applied only to a visible fragment.
     */
    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { mediaViewModel.liveFragmentMediaFlow.collect { updateLiveMedia(it) } }
                launch { mediaViewModel.liveTvEpgFlow.collect { updateLiveTvEpgData(it) } }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { playerViewModel.playerStateFlow.collect { updatePlayerStateUI(it) } }
                launch { playerViewModel.timerStateFlow.collect { showTimerStateUI(it) } }
            }
        }
    }

    override fun initViews() {
        context?.let { context ->
            val setDrawableColor: (Drawable?) -> Unit = { drawable: Drawable? ->
                drawable?.setTint(context.getBrandColor())
            }
            // Tints the loader spinner with the brand color; apply runs the lambda even when the
            // drawable is null, which the lambda allows for.
            binding?.loader?.indeterminateDrawable.apply(setDrawableColor)

            controllerBinding?.titleText.apply {
                this?.text = getCurrentLiveVideo()?.title
            }
            // Fills the buttons and title for the first channel, starts the recents timer and
            // requests the guide.
            updateInfo()
            // Hide cast button
            controllerBinding?.castButton?.visibility = View.GONE

            // Init double tap surface view
            binding?.vlcDoubleTapOverlay?.let {
                initDoubleTapPlayerView(it)
            }

            // Tapping the video toggles the controller; while the guide is open taps are ignored
            // so the guide is not covered.
            binding?.videoView?.let {
                it.addOnLayoutChangeListener(layoutChangeListener)
                it.setOnClickListener {
                    if (getTvGuideIsShowingFromState())
                        return@setOnClickListener
                    // isTrue treats a missing binding (null) as hidden, so the tap then shows the
                    // controller.
                    if (binding?.navigationFragment?.root?.isVisible.isTrue())
                        hideController()
                    else showController()
                }
            }
            controllerBinding?.let { binding ->
                binding.backButton.setOnClickListener {
                    activity?.finish()
                }
                binding.tvGuideButton.setOnClickListener {
                    // The guide and channel switching need the network; when it is down,
                    // ifNetworkConnected does not run the action.
                    ifNetworkConnected { showPlayerTvGuideWithAnimation() }
                }
                binding.playImg.setOnClickListener {
                    showController()
                    onPlayButtonClick()
                }
                binding.nextButton.setOnClickListener {
                    ifNetworkConnected { goToNextLiveTv() }
                }
                binding.previousButton.setOnClickListener {
                    ifNetworkConnected { goToPreviousLiveTv() }
                }
                binding.sleepTimerIconText.setOnClickListener {
                    // Touches on the video are blocked while the dialog is open;
                    // EnableTouchListenerAction is given to the dialog for the way back.
                    disableTouchListener()
                    showController()
                    // Options come from the sleep_timer_options resource, read as minutes.
                    val optionsList = resources.getIntArray(io.norvaza.core.R.array.sleep_timer_options)
                        .map {
                            Time(it.toLong(), TimeUnit.MINUTES)
                        }
                    // A match at list index i is preselected as position i + 1, and no match (-1)
                    // gives 0; e.g. a running timer equal to the third option (index 2) selects
                    // position 3.
                    val position = optionsList.indexOf(playerViewModel.timerStateFlow.value.time).let {
                        if (it != -1)
                            it + 1
                        else 0
                    }
                    showSleepTimerDialog(context, optionsList, position, EnableTouchListenerAction(this@LiveVLCPlayerFragment), TimerSelectionAction(this@LiveVLCPlayerFragment, optionsList))
                }
                binding.lockButton.setOnClickListener {
                    showController()
                    // The view model toggles the lock; the new lock state comes back through the
                    // state flow to showLockStateUI.
                    playerViewModel.changeLockMode(LockScreenSnackBarAction(this@LiveVLCPlayerFragment))
                }
                binding.subtitlesBtn.setOnClickListener {
                    showController()
                    playerViewModel.toggleSubtitles(SubtitlesSnackBarAction(this@LiveVLCPlayerFragment))
                }
                binding.audioBtn.setOnClickListener {
                    showController()
                    showAudioTrackDialog()
                }
                binding.resizeBtn.setOnClickListener {
                    showController()
                    // The view model picks the next mode and passes it back for the snackbar; the
                    // scaling itself happens in showResizeStateUI.
                    playerViewModel.changeResizeMode { showResizeSnackBar(it) }
                }
                binding.favoriteBtn.setOnClickListener {
                    ifNetworkConnected { toggleFavorite() }
                }
            }
        }
    }

    /**
     * Hands the overlay to the view model and reports gesture start and end, which set the flags
     * read by showVolumeBrightnessChangingStateUI.
     */
    private fun initDoubleTapPlayerView(playerView: Overlay) {
        playerViewModel.initOverlay(playerView)
        // Reports when the user starts and stops changing brightness
        playerView.setPerformBrightnessListener(object : PerformBrightnessListener {
            override fun onChangeBrightnessEnd() {
                playerViewModel.brightnessChanging(false)
            }

            override fun onChangeBrightnessStart() {
                playerViewModel.brightnessChanging(true)
            }
        })

        // Reports when the user starts and stops changing volume
        playerView.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeEnd() {
                playerViewModel.volumeChanging(false)
            }

            override fun onChangeVolumeStart() {
                playerViewModel.volumeChanging(true)
            }
        })
    }

    /**
     * At animation start, touches are blocked, the auto-hide timer is cancelled and the guide flag
     * is set, so the loader and taps respect the guide at once; the guide fragment is added only
     * when the animation ends.
     */
    override fun showPlayerTvGuideWithAnimation() {
        hideControllerWithAnimation(controllerBinding?.upperLayout, controllerBinding?.buttonsLayout, onStartCallback = {
            disableTouchListener()
            pinController()
            playerViewModel.toggleTvGuide(true)
        }) {
            getCurrentLiveVideo()?.let { showTvGuideFragmentWithAnimation(it.id) }
        }
    }

    /**
     * Reverse order of the opening: the guide fragment animates out first, and touch handling,
     * auto-hide and the guide flag are restored only after the controls finish animating in.
     */
    override fun hidePlayerTvGuideWithAnimation() {
        showControllerWithAnimation(controllerBinding?.upperLayout, controllerBinding?.buttonsLayout, controllerAnimationDuration ,{
            hideTvGuideFragmentWithAnimation()
        }) {
            enableTouchListener()
            unPinController()
            playerViewModel.toggleTvGuide(false)
        }
    }

    /**
     * Instant close used when entering PiP; unPinController restarts the 5 s auto-hide timer for
     * the shown controls.
     */
    override fun hidePlayerTvGuide() {
        hideTvGuideFragment()
        showController(controllerBinding?.upperLayout, controllerBinding?.buttonsLayout)
        unPinController()
        playerViewModel.toggleTvGuide(false)
    }

    /**
     * Stopping pauses and gives up focus and cancels both UI timers; programTimer is nulled so
     * only a new guide or channel restarts it. A stop while in PiP means the PiP window went away,
     * so the player is released and the activity finished.
     */
    override fun onStop() {
        super.onStop()
        pausePlayer()
        controllerTimer.cancel()
        programTimer?.cancel()
        programTimer = null
        context?.let { headsetReceiver.unregister(it) }
        if (activity?.isInPictureInPictureMode == true) {
            playerViewModel.release()
            activity?.finish()
        }
        // The guide flag is cleared on every stop, so a restarted screen does not treat the guide
        // as open.
        playerViewModel.toggleTvGuide(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before binding is nulled, because after that there is no
        // reference left to the view.
        binding?.videoView?.removeOnLayoutChangeListener(layoutChangeListener)
        binding = null
        controllerBinding = null
    }

    /**
     * The recents timer is cancelled only here, so it keeps counting while the fragment is merely
     * stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        addToRecentTimer.cancel()
    }

    /**
     * On entering PiP the controls are hidden; on either change the big play icon is shown only
     * when playback is paused and the screen is not locked.
     */
    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        if (isInPiPMode) {
            hideController()
        }
        controllerBinding?.playImg?.let { playImg ->
            playImg.visibility = if (!playerViewModel.isPlaying && !playerViewModel.playerStateFlow.value.locked)
                View.VISIBLE
            else
                View.INVISIBLE
        }
        // The guide cannot stay open inside the small PiP window, so it is closed without
        // animation.
        if (isInPiPMode && getTvGuideIsShowingFromState()) {
            hidePlayerTvGuide()
        }
        // Brightness and volume gestures are turned off in PiP and back on when leaving it.
        binding?.videoView?.let {
            it.isBrightnessChanged = !isInPiPMode
            it.isVolumeChanged = !isInPiPMode
        }
        // Leaving PiP re-applies the latest player state so buttons and overlays match it again.
        if (isInPiPMode)
            hideBrightnessVolume()
        else
            updatePlayerStateUI(playerViewModel.playerStateFlow.value)
    }

    /**
     * Saves the brightness level, then ends both gesture displays so no half-finished change stays
     * on screen in PiP.
     */
    private fun hideBrightnessVolume() {
        binding?.vlcDoubleTapOverlay?.apply {
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }

    /**
     * Codes not in the three constants are ignored.
     */
    override fun onPiPButtonClick(pipAction: Int) {
        when (pipAction) {
            PLAY_PAUSE_PIP_CONTROL_TYPE -> onPlayButtonClick()
            PREV_PIP_CONTROL_TYPE -> goToPreviousLiveTv()
            NEXT_PIP_CONTROL_TYPE -> goToNextLiveTv()
        }
    }

    //region NetworkHandlerFragment implementation
    override fun getWifiConnection() {
        // Stops the current stream, then restarts it through resumeAfterError once Wi-Fi is back.
        stopPlayer()
        resumeAfterError()
    }

    /**
     * Flags a network error and stops playback first, then lets checkMobileDataPermission choose
     * between the allow, deny and settings callbacks based on the stored mobile network type.
     */
    override fun getMobileDataConnection() {
        getContext()?.let {
            playerViewModel.setNetworkError()
            stopPlayer()
            checkMobileDataPermission(
                playerViewModel.mobileNetworkType,
                it,
                allowMobileDataCallback,
                deniedMobileDataCallback,
                settingsMobileDataCallback
            )
        }
    }

    override fun loseConnection() {
        // Only flags the error; the player state flow then drives the loader through
        // showErrorUIState.
        playerViewModel.setNetworkError()
    }
    //endregion

    override fun pinController() {
        // Cancels auto-hide so the controls stay until unPinController runs.
        controllerTimer.cancel()
    }

    override fun unPinController() {
        // start() begins a fresh 5 s countdown rather than continuing an earlier one.
        controllerTimer.start()
    }

    /**
     * Success replaces only the channel whose id matches, keeping its other fields through copy;
     * playback then starts and updateInfo refreshes buttons, favorite icon, recents timer and
     * guide. Errors stop the loader and go to handleError's skipping logic.
     */
    internal fun updateLiveMedia(state: PlayerDataStates) {
        when (state) {
            is PlayerDataStates.SuccessLiveTvMedia -> {
                liveVideos.setAll(liveVideos
                    .map {
                        if (it.id == state.liveVideos.id)
                            it.copy(mediaUrl = state.liveVideos.mediaUrl)
                        else it
                    })
                playPlayer()
                updateInfo()
            }

            is PlayerDataStates.Error -> {
                handleLoading(false)
                handleError(state.error)
            }
            else -> Unit
        }
    }

    /**
     * A new guide resets the shown program to the first entry and starts its end timer; an empty
     * guide also hides the guide button via the view model.
     */
    internal fun updateLiveTvEpgData(state: PlayerDataStates) {
        if (state is PlayerDataStates.SuccessLiveTvEpg) {
            playerViewModel.toggleTvGuideButton(state.programs.isNotEmpty())
            programList.setAll(state.programs)
            currentProgramIndex = 0
            updateProgram()
        }
    }

    /**
     * Draws edge to edge and hides the status and navigation bars; a swipe shows them only for a
     * short time.
     */
    private fun hideSystemUi() {
        val window = activity?.window ?: return
        binding?.videoView?.let {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, it)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    //region States management section
    override fun showErrorUIState(state: LiveVLCPlayerUIState) {
        // From Android 11 (API 30) errors are ignored while in PiP; below that they are always
        // handled. UNCHECKED_NETWORK triggers a region check, NETWORK keeps the loader up, and any
        // other error shows an alert whose retry sets the error state and fetches the channel's
        // media again.
        context?.let { context ->
            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
                if (activity?.isInPictureInPictureMode == false) {
                    when (state.error) {
                        PlayerError.UNCHECKED_NETWORK -> {
                            playerViewModel.checkRegionError()
                        }
                        PlayerError.NETWORK -> {
                            handleLoading(true)
                        }
                        PlayerError.NO_ERROR -> Unit
                        else -> {
                            showExoPlayerErrorAlert(context, 
                                state.error,
                                {
                                    playerViewModel.setErrorState()
                                    getCurrentLiveVideo()?.let {
                                        mediaViewModel.fetchFragmentLiveTvMedia(it)
                                    }
                                })
                        }
                    }
                }
            } else {
                when (state.error) {
                    PlayerError.UNCHECKED_NETWORK -> {
                        playerViewModel.checkRegionError()
                    }
                    PlayerError.NETWORK -> {
                        handleLoading(true)
                    }
                    PlayerError.NO_ERROR -> Unit
                    else -> {
                        showExoPlayerErrorAlert(context, 
                            state.error,
                            {
                                playerViewModel.setErrorState()
                                getCurrentLiveVideo()?.let {
                                    mediaViewModel.fetchFragmentLiveTvMedia(it)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * While opening, only the lock button of these four is usable; track and resize buttons wait
     * for buffering.
     */
    override fun showOpeningStateUI(state: LiveVLCPlayerUIState) {
        handleLoading(true)
        controllerBinding?.apply {
            lockButton.visibility = View.VISIBLE
            subtitlesBtn.visibility = View.INVISIBLE
            resizeBtn.visibility = View.INVISIBLE
            audioBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Resize and audio buttons become usable; subtitles stay as the opening state left them.
     */
    override fun showBufferingStateUI(state: LiveVLCPlayerUIState) {
        handleLoading(true)
        controllerBinding?.apply {
            lockButton.visibility = View.VISIBLE
            resizeBtn.visibility = View.VISIBLE
            audioBtn.visibility = View.VISIBLE
        }
    }

    /**
     * On ready, the loader and shutter go away, subtitles and audio tracks are set up, and on
     * devices with PiP support (API 30+) the PiP actions are refreshed. Previous and next actions
     * are offered when the channel list size is not exactly one.
     */
    override fun showReadyStateUI(state: LiveVLCPlayerUIState) {
        handleLoading(false)
        showSubtitlesStateUI(state)
        playerViewModel.initAudioTrack()
        controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        binding?.manualShutter?.visibility = View.GONE
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)
            && activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
            context?.let {
                val pipBuilder = getLivePipParameters(
                    it,
                    liveVideos.size != 1,
                    playerViewModel
                )
                activity?.setPictureInPictureParams(pipBuilder)
            }
        }
    }

    override fun showSubtitlesStateUI(state: LiveVLCPlayerUIState) {
        // Subtitle setup runs only when more than one subtitle entry is reported; restoring
        // happens before initSubtitles.
        if (state.subtitlesSize > 1) {
            playerViewModel.restoreSubtitlesAndAudioAfterError()
            playerViewModel.initSubtitles()
        }
    }

    /**
     * ZOOM sets the aspect ratio to the display's real pixel size, e.g. 2400:1080 on a 2400x1080
     * screen, and animates the view to 1.25x over 300 ms. FILL animates the scale back to 1, and
     * the fixed modes set the ratio string only.
     */
    override fun showResizeStateUI(resizeMode: VLCResizeMode) {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
        when (resizeMode) {
            VLCResizeMode.ZOOM -> {
                playerViewModel.setAspectRatio("${metrics.widthPixels}:${metrics.heightPixels}")
                binding?.videoView?.animate()?.apply {
                    scaleX(ZOOM_SCALE)
                    scaleY(ZOOM_SCALE)
                    duration = 300
                }
            }
            VLCResizeMode.FILL -> {
                binding?.videoView?.animate()?.apply {
                    scaleX(1f)
                    scaleY(1f)
                    duration = 300
                }
            }
            VLCResizeMode.FOUR_BY_THREE -> playerViewModel.setAspectRatio(FOUR_BY_THREE)
            VLCResizeMode.SIXTEEN_BY_NINE -> playerViewModel.setAspectRatio(SIXTEEN_BY_NINE)
            else -> Unit
        }
    }

    override fun showVolumeBrightnessChangingStateUI(state: LiveVLCPlayerUIState) {
        // Gesture overlays are ignored while locked; otherwise the overlay shows, and the
        // controller hides, while either volume or brightness is changing.
        if (!state.locked) {
            if (state.isVolumeChanging || state.isBrightnessChanging) {
                hideController()
                binding?.vlcDoubleTapOverlay?.visibility = View.VISIBLE
            }
            if (!state.isVolumeChanging && !state.isBrightnessChanging) {
                binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
            }
        }
    }

    override fun showEndedStateUI(state: LiveVLCPlayerUIState) {
        // A network error during end keeps the loader up; any other end unlocks the screen, shows
        // the controls and refreshes the PiP actions.
        if (state.error == PlayerError.NETWORK) {
            handleLoading(true)
        } else {
            handleLoading(false)
            if (state.locked)
                onScreenUnlocked(state)
            showController()
            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) && activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
                context?.let {
                    val pipBuilder = getLivePipParameters(
                        it,
                        liveVideos.size != 1,
                        playerViewModel
                    )
                    activity?.setPictureInPictureParams(pipBuilder)
                }
            }
        }
    }

    /**
     * A stop before the end shows the play icon and controls; after the end, the loader stays only
     * while an error is set.
     */
    override fun showStoppedStateUI(state: LiveVLCPlayerUIState) {
        if (!state.ended) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
            controllerBinding?.playImg?.visibility = View.VISIBLE
            showController()
        } else {
            handleLoading(state.error != PlayerError.NO_ERROR)
        }
    }

    /**
     * Locking turns off brightness and volume gestures on the video view and swaps the controller
     * layout; the subtitles icon follows the subtitles state in both cases.
     */
    override fun showLockStateUI(state: LiveVLCPlayerUIState) {
        binding?.videoView?.apply {
            isBrightnessChanged = !state.locked
            isVolumeChanged = !state.locked
        }
        if (state.locked)
            onScreenLocked()
        else
            onScreenUnlocked(state)

        val subtitlesState =
            if (state.subtitlesState == SubtitlesState.TURN_ON)
                R.drawable.ic_subtitles_on
            else R.drawable.ic_subtitles_off
        controllerBinding?.subtitlesBtn?.setImageResource(subtitlesState)
    }
    //endregion

    //region Player actions
    private fun onPlayButtonClick() {

        // An ended stream is replayed from the current channel and updateInfo restarts the recents
        // timer and guide; otherwise play and pause toggle. The PiP actions are then refreshed so
        // their play/pause state matches.
        if (playerViewModel.isEnded) {
            getCurrentLiveVideo()?.let {
                playerViewModel.replay(it)
            }
            updateInfo()
        } else if (playerViewModel.isPlaying) {
            pausePlayer()
        } else if (!playerViewModel.isPlaying) {
            resumePlayer()
        }
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) && activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
            context?.let {
                val pipBuilder = getLivePipParameters(
                    it,
                    liveVideos.size != 1,
                    playerViewModel
                )
                activity?.setPictureInPictureParams(pipBuilder)
            }
        }
        // The big center icon is hidden after any tap on it; stop and unlock states show it again.
        controllerBinding?.playImg?.visibility = View.INVISIBLE
    }

    private fun resumeAfterError() {
        // Without audio focus the error resume is skipped and the player stays stopped.
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            getCurrentLiveVideo()?.let {
                playerViewModel.resumeAfterError(it)
            }
        }
    }

    private fun showAudioTrackDialog() {
        // Touches are blocked until the dialog's select or dismiss callback runs
        // enableTouchListener.
        disableTouchListener()
        val tracks = playerViewModel.getAudioTracks()
        createPlayerDialog(context ?: return, 
            R.string.player_audio,
            tracks,
            playerViewModel.currentAudioTrackIndex,
            {
                playerViewModel.selectAudioTrack(it)
                hideController()
                enableTouchListener()
            }, { enableTouchListener() }
        )?.show()
    }

    /**
     * Updates the sleep button first. While running, one minute or less left shows a warning
     * outside PiP; e.g. 90 seconds converts to 1 whole minute and warns. When finished, playback
     * stops and finishAffinity closes every activity of the task below and including this one.
     */
    internal fun showTimerStateUI(state: VLCTimerState) {
        manageSleepTimerButton(state.state, state.time)

        val time = state.time
        when (state.state) {
            TimerState.IN_PROGRESS -> {
                //If time till sleep is 1 minute or less - show sleep dialog
                val sleepIn = time.timeUnit.toMinutes(time.duration)
                if (sleepIn <= 1) {
                    if (activity?.isInPictureInPictureMode == false)
                        showSleepWarning()
                }
            }
            TimerState.FINISHED -> {
                stopPlayer()
                activity?.finishAffinity()
            }
            else -> {
                // Skip
            }
        }
    }

    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        val isTimerInProgress = timerState == TimerState.IN_PROGRESS

        controllerBinding?.sleepTimerIconText?.setIcon(if (isTimerInProgress) R.drawable.ic_timer else R.drawable.ic_timer_off)
        // The label shows the raw duration in the timer's own unit, and is empty when no timer
        // runs.
        controllerBinding?.sleepTimerIconText?.setText(if (isTimerInProgress) time.duration.toString() else "")
    }

    private fun showSleepWarning() {
        // The dialog's action cancels the sleep timer in the view model.
        context?.let { showSleepSoonDialog(it) { playerViewModel.cancelTimer() } }
    }

    /**
     * Locked mode leaves only the title and lock button; everything else is hidden and the gesture
     * overlay is hidden too.
     */
    private fun onScreenLocked() {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_close)
            backButton.visibility = View.INVISIBLE
            sleepTimerIconText.visibility = View.INVISIBLE
            nextButton.visibility = View.INVISIBLE
            previousButton.visibility = View.INVISIBLE
            resizeBtn.visibility = View.INVISIBLE
            subtitlesBtn.visibility = View.INVISIBLE
            audioBtn.visibility = View.GONE
            favoriteBtn.visibility = View.INVISIBLE
            titleText.visibility = View.VISIBLE
            lockButton.visibility = View.VISIBLE
            tvGuideButton.visibility = View.INVISIBLE
        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }

    internal fun enableTouchListener() {
        // Returning false lets touches reach the view's normal handling, so the tap listener set
        // in initViews works again.
        binding?.videoView?.setOnTouchListener { _, _ -> return@setOnTouchListener (false) }
    }

    private fun disableTouchListener() {
        // Returning true consumes every touch, so taps on the video no longer toggle the
        // controller.
        binding?.videoView?.setOnTouchListener { _, _ -> return@setOnTouchListener (true) }
    }

    /**
     * Unlocking shows buttons according to the state: subtitles need more than one track, audio
     * needs tracks, and next and previous need several channels and a closed guide. The play icon
     * is hidden while playing or while the guide is open.
     */
    private fun onScreenUnlocked(state: LiveVLCPlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_open)
            backButton.visibility = View.VISIBLE
            sleepTimerIconText.visibility = View.VISIBLE
            resizeBtn.visibility = View.VISIBLE
            favoriteBtn.visibility = View.VISIBLE
            subtitlesBtn.visibility = if (state.subtitlesSize > 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            audioBtn.visibility = if (state.showAudioTracks) View.VISIBLE else View.GONE
            playImg.visibility = if (state.playWhenReady || state.tvGuideIsShowing) View.INVISIBLE else View.VISIBLE
            tvGuideButton.visibility = if (state.showTvGuideButton) View.VISIBLE else View.INVISIBLE
            nextButton.visibility = if (getShowControlButtons() && !state.tvGuideIsShowing) View.VISIBLE else View.GONE
            previousButton.visibility = if (getShowControlButtons() && !state.tvGuideIsShowing) View.VISIBLE else View.GONE

        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }
    //endregion

    //region Live section
    private fun updateInfo() {
        // Runs on every channel change; nothing happens without a context.
        context?.let { context ->
            addToRecentTimer.cancel()
            // Cancels the old channel's program timer so it cannot advance the new channel's
            // program list.
            programTimer?.cancel()
            toggleFavoriteIcon()
            controllerBinding?.let { controllerBinding ->
                val isNextAvailable = TrialUserHelper.isLimitedAvailable(trialAccessType) || (currentLiveIndex != liveVideos.lastIndex)
                // Next stays enabled while not on the last channel, or on any channel when
                // isLimitedAvailable is true; e.g. 3 channels at index 2 disable next unless that
                // check passes. Previous is disabled only at index 0.
                controllerBinding.nextButton.setColorFilter(ContextCompat.getColor(context, if (isNextAvailable) R.color.white else R.color.gray_disabled))
                controllerBinding.previousButton.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        if (currentLiveIndex == 0) R.color.gray_disabled else R.color.white
                    )
                )
                controllerBinding.nextButton.isEnabled = isNextAvailable
                controllerBinding.previousButton.isEnabled = currentLiveIndex != 0
                controllerBinding.titleText.text = getCurrentLiveVideo()?.title
                // The old program title is cleared until the new guide arrives through
                // liveTvEpgFlow.
                controllerBinding.subtitleText.text = ""
            }
            // The reply comes back through liveTvEpgFlow to updateLiveTvEpgData.
            getCurrentLiveVideo()?.id?.let {
                //Get program list for selected channel
                mediaViewModel.getLiveTvEpg(it)
            }
            // Restarts the full 30 s countdown for the new channel.
            addToRecentTimer.start()
        }
    }

    /**
     * Shows the current program's title and arms the timer for its end; past the end of the list
     * the title is empty and no timer starts.
     */
    internal fun updateProgram() {
        val currentProgram = programList.getOrNull(currentProgramIndex)
        controllerBinding?.subtitleText?.apply {
            text = currentProgram?.programTitle ?: ""
        }
        startProgramTimer(currentProgram)
    }

    /**
     * Timer length is stopTime minus now; e.g. a stop 10 minutes away gives 600000 ms. A program
     * with no stopTime arms nothing. A stop time already passed gives a zero or negative length,
     * which CountDownTimer finishes at once, so passed programs are skipped one after another.
     */
    private fun startProgramTimer(currentProgram: ProgramUi?) {
        if (currentProgram == null)
            return
        val timerFinishAfter = currentProgram.stopTime?.let {
            it.time.minus(System.currentTimeMillis())
        }
        timerFinishAfter?.let {
            programTimer = object : CountDownTimer(it, it) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // Moves to the next entry and re-enters updateProgram, which arms the next
                    // timer.
                    currentProgramIndex++
                    updateProgram()
                }
            }.start()
        }
    }

    /**
     * Persists the toggle, flips the local flag, and tracks channels that are currently not
     * favorite. E.g. unfavoriting A saves [A] under the buffer key; favoriting A again empties the
     * map and removes the key.
     */
    internal fun toggleFavorite() {
        getCurrentLiveVideo()?.let {
            favoriteViewModel.toggleFavorite(it)
            it.isFavorite = !it.isFavorite

            showFavoriteSnackBar(it, true)
            toggleFavoriteIcon()
            if (it.isFavorite) {
                favoriteItem.remove(it.id)
            } else {
                favoriteItem[it.id] = it
            }
            LifecycleBuffer.get(this).apply {
                if (favoriteItem.isEmpty())
                    this.remove("LIVE_TV_FAVORITE_REMOVE_ITEM")
                else
                    this.save("LIVE_TV_FAVORITE_REMOVE_ITEM", favoriteItem.values.toList())
            }
        }
    }

    private fun toggleFavoriteIcon() {
        // A missing channel shows the add icon.
        val isListed = getCurrentLiveVideo()?.isFavorite == true
        val iconRes = if (isListed) R.drawable.ic_remove_my_list else R.drawable.ic_add_my_list
        controllerBinding?.favoriteBtn?.setImageResource(iconRes)
    }

    internal fun goToNextLiveTv() {
        goToSelectedLiveTv(currentLiveIndex + 1)
    }

    internal fun goToPreviousLiveTv() {
        goToSelectedLiveTv(currentLiveIndex - 1)
    }

    /**
     * An index outside the list does nothing, except that trial accounts see a content-unavailable
     * dialog. Otherwise the indexes are recorded for handleError, tracks are reset, the shutter
     * covers the old picture and media is fetched; playback starts when the media flow answers.
     */
    private fun goToSelectedLiveTv(index: Int) {
        if (index !in liveVideos.indices) {
            if (isTrialAccount())
                showContentUnavailableDialogIfNotInPIP()
        } else {
            previousLiveIndex = currentLiveIndex
            currentLiveIndex = index
            getCurrentLiveVideo()?.let { liveVideo ->
                playerViewModel.resetSubtitlesAndAudioTrack()
                binding?.manualShutter?.visibility = View.VISIBLE
                mediaViewModel.fetchFragmentLiveTvMedia(liveVideo)
            }
        }
    }
    //endregion

    //region Controller actions
    private fun showController() {
        // Cancel then start restarts the 5 s auto-hide from now instead of letting an older
        // countdown finish early.
        controllerTimer.cancel()
        binding?.navigationFragment?.root?.visibility = View.VISIBLE
        controllerTimer.start()
    }

    private fun hideController() {
        // Hiding leaves controllerTimer running, so a pending onFinish just hides again.
        binding?.navigationFragment?.root?.visibility = View.INVISIBLE
    }
    //endregion

    internal fun showResizeSnackBar(resizeMode: VLCResizeMode) {
        when (resizeMode) {
            VLCResizeMode.ZOOM -> showAspectRatioSnackBar(R.string.zoom)
            VLCResizeMode.FILL -> showAspectRatioSnackBar(R.string.fill)
            VLCResizeMode.FOUR_BY_THREE -> showAspectRatioSnackBar(FOUR_BY_THREE)
            VLCResizeMode.SIXTEEN_BY_NINE -> showAspectRatioSnackBar(SIXTEEN_BY_NINE)
            else -> Unit
        }
    }

    private fun updateNetworkSetting() {
        // Stores the permission in the view model so later mobile-data checks see it, then starts
        // the current channel.
        playerViewModel.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
        playPlayer()
    }

    //region Player audio focus
    private fun playPlayer() {
        // Playback starts only when focus is granted; any other result leaves the player idle.
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            getCurrentLiveVideo()?.let {
                playerViewModel.play(it)
            }
        }
    }

    private fun resumePlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playerViewModel.resume()
        }
    }

    /**
     * Focus is abandoned before pausing, so a later AUDIOFOCUS_GAIN callback is not expected.
     */
    internal fun pausePlayer() {
        abandonAudioFocus()
        playerViewModel.pause()
    }

    private fun stopPlayer() {
        abandonAudioFocus()
        playerViewModel.stop()
    }

    private fun requestAudioFocus(): Int {
        // With no AudioManager the result is AUDIOFOCUS_REQUEST_FAILED, which blocks play and
        // resume.
        return audioManager?.let { AudioManagerCompat.requestAudioFocus(it, audioFocusRequest) } ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    private fun abandonAudioFocus(): Int {
        // Uses the same request object as requestAudioFocus; returns AUDIOFOCUS_REQUEST_FAILED
        // when there is no AudioManager.
        return audioManager?.let { AudioManagerCompat.abandonAudioFocusRequest(it, audioFocusRequest) } ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }
    //endregion

    //region Warning the user with a dialog section
    private fun showContentUnavailableDialogIfNotInPIP() {
        // From API 30, no dialog is shown over the PiP window; below that it is shown whatever the
        // mode.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) && activity?.isInPictureInPictureMode == true) {
            return
        }
        showContentUnavailableDialog(context)
    }
    //endregion
}
