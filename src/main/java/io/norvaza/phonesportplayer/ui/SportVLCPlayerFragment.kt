/*
 * Runs a sports-event video screen on the VLC player path. It binds the video surface and a
 * controller overlay, passes the user's actions (play, seek, double-tap, lock, resize, speed,
 * audio track, sleep timer) to SportVLCPlayerViewModel, and redraws the controls from the state
 * flows that view model exposes. Media arrives through SportMediaViewModel's flow, and each
 * successful emission stores the event and starts playback. Starting or resuming playback first
 * needs audio focus, while pausing or stopping gives focus back first. The controller hides itself
 * five seconds after the last interaction, and the lifecycle callbacks save progress, attach views
 * and release the player when the screen stops while in picture-in-picture.
 */
package io.norvaza.phonesportplayer.ui

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.ui.TimeBar

import io.norvaza.core.R as CoreR
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.stateflow.SportVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.HeadsetReceiver
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonecoreplayer.utils.checkMobileDataPermission
import io.norvaza.phonecoreplayer.utils.getForwardIconImageResource
import io.norvaza.phonecoreplayer.utils.getMediaSession
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedDialogOptions
import io.norvaza.phonecoreplayer.utils.getRewindIconImageResource
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.logPlayerToFirebaseStatistics
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreplayer.utils.showSleepSoonDialog
import io.norvaza.phonecoreplayer.utils.showSleepSoonInTheEndDialog
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.dialog.player.PlaybackErrorDialog
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showSleepTimerSportEventDialog
import io.norvaza.phonesportplayer.R
import io.norvaza.phonesportplayer.databinding.FragmentSportVlcPlayerBinding
import io.norvaza.phonesportplayer.databinding.SportPlayerNavigationLayoutBinding
import io.norvaza.phonesportplayer.interfaces.SportVLCPlayerScreen
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.utils.getSportPipParameters
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView
import io.norvaza.vlcdoubletap.overlay.Overlay
import io.norvaza.vlcdoubletap.overlay.PerformBrightnessListener
import io.norvaza.vlcdoubletap.overlay.PerformDoubleTapListener
import io.norvaza.vlcdoubletap.overlay.PerformVolumeListener

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * Built through create(), which sets the event and the fallback flag on the instance before it is
 * attached; the host activity is expected to implement ChangeVODPlayerListener for the switch to
 * EXO to do anything.
 */
class SportVLCPlayerFragment : AbsFragment(R.layout.fragment_sport_vlc_player),
    SportVLCPlayerScreen,
    PiPFragment,
    NetworkHandlerFragment {

    /**
     * Scoped to the activity, so the media state outlives this fragment and can be shared with
     * whichever player fragment the activity shows next.
     */
    internal val mediaViewModel: SportMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this, MediaViewModelProvider(this))
    }

    /**
     * Also activity-scoped; it owns the player, the lock, resize and timer state, and the flows
     * this fragment renders.
     */
    internal val playerViewModel: SportVLCPlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this, PlayerViewModelProvider(this))
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so every view access goes through ?. and
     * callbacks that fire after the view is gone do nothing.
     */
    internal var binding: FragmentSportVlcPlayerBinding? = null

    /**
     * Bound to the same root as binding, so the controller views are looked up inside this
     * fragment's own inflated layout and share its lifetime.
     */
    internal var controllerBinding: SportPlayerNavigationLayoutBinding? = null

    /**
     * Null means play, replay, resume-after-error and saveProgress calls are skipped; each
     * SuccessSportMedia emission replaces it.
     */
    internal var sportEvent: SportEventDownload? = null

    /**
     * Captured from the progress bar just before an error alert offers to refetch the media, then
     * handed to the next play call and cleared so it applies to one load only.
     */
    private var savedProgress: Long? = null

    private var audioManager: AudioManager? = null

    /**
     * When true, a source error shows the retry alert rather than PlaybackErrorDialog, so the user
     * is not offered a switch to EXO from here.
     */
    private var showFromOtherPlayer: Boolean = false

    /**
     * Runs when the user allows mobile data in the prompt from checkMobileDataPermission.
     */
    private val allowMobileDataCallback: () -> Unit = {
        resumeAfterError()
    }

    /**
     * Denying mobile data closes the player activity.
     */
    private val deniedMobileDataCallback: () -> Unit = {
        activity?.finish()
    }

    /**
     * Choosing the settings option records mobile data as allowed and starts playback again.
     */
    private val settingsMobileDataCallback: () -> Unit = {
        updateNetworkSetting()
    }

    /**
     * Each scrub event restarts the controller's hide countdown; the time label follows the thumb
     * live, but a seek is only sent when scrubbing ends.
     */
    private val vlcTimeBarListener = object : TimeBar.OnScrubListener {
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            showController()
            controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            showController()
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            showController()
            // A canceled scrub snaps the bar and label back to the view model's current progress
            // and sends no seek.
            if (canceled) {
                updateProgressPosition(playerViewModel.currentProgress)
                return
            }
            controllerBinding?.exoProgress?.setPosition(position)
            controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
            playerViewModel.seekTo(position)
        }
    }

    /**
     * Any layout change of the video view, such as rotation or entering picture-in-picture, passes
     * the new view to the view model as the window size.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        playerViewModel.setWindowSize(binding?.videoView)
    }

    /**
     * Ticks every 1 ms but onTick does nothing; only onFinish matters, hiding the controller 5000
     * ms after the latest start().
     */
    private val controllerTimer = object : CountDownTimer(HIDE_CONTROLLER_TIME, 1) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() = hideController()
    }

    /**
     * Any kind of focus loss, including the duckable one, pauses playback, which agrees with
     * setWillPauseWhenDucked(true) below; regaining focus resumes it.
     */
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> playerViewModel.resume()

                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> playerViewModel.pause()
            }
        }

    private val audioAttributes: AudioAttributesCompat =
        AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .build()

    /**
     * The same request object is used to request and to abandon focus, which AudioManagerCompat
     * needs in order to match the two calls.
     */
    private val audioFocusRequest: AudioFocusRequestCompat =
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .setWillPauseWhenDucked(true)
            .build()

    /**
     * Lazy so the receiver is only built on the first onStart; when it fires, playback pauses and
     * audio focus is released.
     */
    private val headsetReceiver: HeadsetReceiver by lazy {
        HeadsetReceiver { pausePlayer() }
    }

    /**
     * Runs for 30000 ms with one-second ticks that are ignored; if neither dialog button cancels
     * it first, it stops the player and closes this activity together with the ones below it in
     * the task.
     */
    private val tillTheEndAlertTimer = object : CountDownTimer(TILL_THE_END_DURATION, MILLIS_IN_SECONDS.toLong()) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            stopPlayer()
            activity?.finishAffinity()
        }
    }

    /**
     * Injection runs here, before any lifecycle callback below uses the injected members.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        SportPlayerService
            .getSportComponent((context.applicationContext as MobileApplication).applicationProvider)
            .inject(this)
        logPlayerToFirebaseStatistics(VLC_PLAYER_NAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSportVlcPlayerBinding.inflate(inflater, container, false)
        // The controller layout is included in the main layout, so it is bound from the same root
        // rather than inflated on its own.
        controllerBinding = binding?.let { SportPlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    /**
     * onCreate runs before onCreateView, so the media-session callbacks reach the controller views
     * through ?. and only touch them once they exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { context ->
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Media-session buttons (notification, headset, PiP) first set the play icon to match
            // and then go through the same audio-focus-aware helpers as the on-screen buttons.
            val mediaSessionCallback = object : MediaSessionCompat.Callback() {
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
            }
            playerViewModel.initSession(getMediaSession(context, mediaSessionCallback))
        }
    }

    /**
     * On each start the headset receiver is registered, the controller starts hidden, the video
     * view is attached again, and playback restarts through playPlayer if the view model still has
     * playWhenReady set.
     */
    override fun onStart() {
        super.onStart()
        context?.let { context -> headsetReceiver.register(context) }
        hideController()
        playerViewModel.attachViews(binding?.videoView)
        if (playerViewModel.playWhenReady) playPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because the system bars and the overlay state can change while the
        // screen is in the background.
        hideSystemUi()
        hideBrightnessVolume()
    }

    /**
     * The play button becomes invisible rather than gone, so the layout keeps its place while the
     * loader is shown.
     */
    override fun handleLoading(isLoading: Boolean) {
        controllerBinding?.playImg?.isInvisible = isLoading
        binding?.loader?.isGone = !isLoading
    }

    /**
     * repeatOnLifecycle cancels each collector when the view lifecycle falls below the given state
     * and restarts it when it comes back; media and timer updates are collected from CREATED,
     * player states only while STARTED.
     */
    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.sportFragmentMediaFlow.collect(this@SportVLCPlayerFragment::updateSportMedia)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                playerViewModel.timerStateFlow.collect { state -> showTimerStateUI(state) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerViewModel.playerStateFlow.collect { state -> updatePlayerStateUI(state) }
            }
        }
    }

    override fun initViews() {
        context?.let { context ->
            binding?.loader?.indeterminateDrawable?.setTint(context.getBrandColor())

            controllerBinding?.titleText?.text = sportEvent?.title
            // A finished event, or one whose isFinished is null, shows position 0; otherwise the
            // stored progress is shown, e.g. isFinished = false with progress 12000 puts the bar
            // at 12000.
            updateProgressPosition(if (sportEvent?.isFinished != false) 0 else sportEvent?.progress ?: 0)
            binding?.also { binding ->
                initDoubleTapPlayerView(
                    binding.videoView,
                    binding.vlcDoubleTapOverlay,
                    playerViewModel.seekDistance
                )
            }
            controllerBinding?.castButton?.isVisible = false
            binding?.videoView?.also { videoView ->
                videoView.addOnLayoutChangeListener(layoutChangeListener)
                videoView.setOnClickListener {
                    // Tapping the video toggles the controller; showing it also restarts the hide
                    // countdown.
                    if (binding?.navigationFragment?.root?.isVisible.isTrue()) hideController()
                    else showController()
                }
            }
            controllerBinding?.also { bind ->
                bind.rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
                bind.forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))
                bind.backButton.setOnClickListener {
                    activity?.finish()
                }
                bind.playImg.setOnClickListener {
                    showController()
                    onPlayButtonClick()
                }
                bind.rewindImage.setOnClickListener {
                    showController()
                    // seekDistance is in seconds and the view model takes milliseconds, so a
                    // distance of 10 rewinds 10 * 1000 = 10000 ms; the bar is then redrawn from
                    // the view model's progress.
                    playerViewModel.rewind((playerViewModel.seekDistance * MILLIS_IN_SECONDS).toLong())
                    updateProgressPosition(playerViewModel.currentProgress)
                }
                bind.forwardImage.setOnClickListener {
                    showController()
                    playerViewModel.forward((playerViewModel.seekDistance * MILLIS_IN_SECONDS).toLong())
                    updateProgressPosition(playerViewModel.currentProgress)
                }
                bind.sleepTimerIconText.setOnClickListener {
                    // The video view's touches are swallowed while the sleep-timer dialog is open.
                    disableTouchListener()
                    showController()
                    val sleepTimeOptions =
                        resources.getIntArray(CoreR.array.sleep_timer_options).map {
                            Time(it.toLong(), TimeUnit.MINUTES)
                        }
                    // indexOf compares Time values, so a timer set to 30 minutes matches a
                    // 30-minute option; if that option is at index 1 the dialog preselects
                    // position 3.
                    val timeIndex = sleepTimeOptions.indexOf(playerViewModel.timerStateFlow.value.time)
                    // Dialog positions: 0 = off, 1 = till the end, then the listed durations
                    val selectedOption = when {
                        timeIndex != -1 -> timeIndex + 2
                        // No matching duration but a timer that is not OFF, such as till-the-end,
                        // selects position 1.
                        playerViewModel.timerStateFlow.value.state != TimerState.OFF -> 1
                        else -> 0
                    }
                    showSleepTimerSportEventDialog(context,
                        sleepTimeOptions,
                        selectedOption,
                        TouchListenerEnableAction(this@SportVLCPlayerFragment),
                        TimerOptionSelectedListener(this@SportVLCPlayerFragment, sleepTimeOptions)
                    )
                }
                bind.lockButton.setOnClickListener {
                    showController()
                    // The view model receives hideController as a callback to run when it switches
                    // lock mode.
                    playerViewModel.changeLockMode { hideController() }
                }
                bind.playbackSpeedBtn.setOnClickListener {
                    showController()
                    showPlaybackSpeedDialog()
                }
                bind.audioBtn.setOnClickListener {
                    showController()
                    showAudioTrackDialog()
                }
                bind.resizeBtn.setOnClickListener {
                    showController()
                    // The view model calls showResizeSnackBar with the new mode after switching.
                    playerViewModel.changeResizeMode(::showResizeSnackBar)
                }
                bind.exoProgress.setPlayedColor(context.getBrandColor())
                bind.exoProgress.setScrubberColor(context.getBrandColor())
                // Alpha 51 of 255 is about 20% opacity; the buffered and unplayed parts of the bar
                // share this faded brand color.
                ColorUtils.setAlphaComponent(context.getBrandColor(), 51).also {
                    bind.exoProgress.setBufferedColor(it)
                    bind.exoProgress.setUnplayedColor(it)
                }
                bind.exoProgress.addListener(vlcTimeBarListener)
            }
        }
    }

    /**
     * Progress is saved on every pause of the fragment, so it survives the app being backgrounded
     * or killed later.
     */
    override fun onPause() {
        super.onPause()
        sportEvent?.let { playerViewModel.saveProgress(it) }
        hideBrightnessVolume()
    }

    /**
     * Stopping cancels the till-the-end alert, pauses (and drops audio focus), stops the hide
     * countdown and unregisters the headset receiver in the reverse order of onStart.
     */
    override fun onStop() {
        super.onStop()
        tillTheEndAlertTimer.cancel()
        pausePlayer()
        controllerTimer.cancel()
        context?.let { context -> headsetReceiver.unregister(context) }
        // Stopping while still in picture-in-picture happens when the PiP window is dismissed, so
        // the player is released and the activity closed rather than left paused.
        if (activity?.isInPictureInPictureMode == true) {
            playerViewModel.release()
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before binding is nulled, since after that the video view can no
        // longer be reached.
        binding?.videoView?.removeOnLayoutChangeListener(layoutChangeListener)
        binding = null
        controllerBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Progress is saved again here as well as in onPause.
        sportEvent?.let { playerViewModel.saveProgress(it) }
    }

    /**
     * Double-tap, brightness and volume gestures are off in the small PiP window; on leaving PiP
     * the controls are redrawn from the current player state.
     */
    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        if (isInPiPMode) hideController()
        binding?.videoView?.also {
            it.isDoubleTapEnabled = !isInPiPMode
            it.isBrightnessChanged = !isInPiPMode
            it.isVolumeChanged = !isInPiPMode
        }
        if (isInPiPMode) hideBrightnessVolume()
        else updatePlayerStateUI(playerViewModel.playerStateFlow.value)
    }

    override fun onPiPButtonClick(pipAction: Int) {
        // The action code is ignored: every PiP action acts like the on-screen play button.
        onPlayButtonClick()
    }

    /**
     * Only streamed events react: playback is stopped and started again from the progress bar
     * position once Wi-Fi is back.
     */
    override fun getWifiConnection() {
        if (sportEvent?.isDownloaded == false) {
            stopPlayer()
            resumeAfterError()
        }
    }

    /**
     * For streamed events, mobile data marks a network error and stops playback first, then
     * checkMobileDataPermission decides from the stored network type which of the three callbacks
     * above runs.
     */
    override fun getMobileDataConnection() {
        if (sportEvent?.isDownloaded == false) {
            context?.let { context ->
                playerViewModel.setNetworkError()
                stopPlayer()
                checkMobileDataPermission(
                    playerViewModel.getMobileNetworkType(),
                    context,
                    allowMobileDataCallback,
                    deniedMobileDataCallback,
                    settingsMobileDataCallback,
                )
            }
        }
    }

    override fun loseConnection() = playerViewModel.setNetworkError()

    /**
     * Only SuccessSportMedia is handled; other states are ignored. savedProgress is used by this
     * play call and cleared, and the media view model is then moved back to its loading state.
     */
    internal fun updateSportMedia(state: PlayerDataStates) {
        when (state) {
            is PlayerDataStates.SuccessSportMedia -> {
                sportEvent = state.sportEvent
                playerViewModel.setErrorState()
                hideController()
                playerViewModel.play(state.sportEvent, savedProgress)
                savedProgress = null
                mediaViewModel.setLoadingState()
            }

            else -> Unit
        }
    }

    /**
     * Lets the video draw behind the system bars and hides them; a swipe from the edge shows them
     * briefly, after which they hide again.
     */
    private fun hideSystemUi() {
        activity?.window?.let { window ->
            binding?.videoView?.let { binding ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, binding).let { controller ->
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        }
    }

    /**
     * Connects the double-tap overlay's animation, brightness and volume callbacks to the view
     * model's flags, which come back through the player state flow to showDoubleTapStateUI and the
     * brightness and volume handlers.
     */
    private fun initDoubleTapPlayerView(
        playerView: DoubleTapSurfaceView,
        overlay: Overlay,
        seekSeconds: Int
    ) {
        playerViewModel.initDoubleTapOverlay(overlay)
        overlay.setSeekSeconds(seekSeconds)
        overlay.setPerformListener(object : PerformDoubleTapListener {
            override fun onAnimationStart() = playerViewModel.pressDoubleTap(true)

            // After a double-tap seek the controller is hidden if playback goes on and shown if it
            // is paused.
            override fun onAnimationEnd() {
                if (playerViewModel.isPlaying()) hideController()
                else showController()
                playerViewModel.pressDoubleTap(false)
            }
        })
        overlay.setPerformBrightnessListener(object : PerformBrightnessListener {
            override fun onChangeBrightnessStart() = playerViewModel.brightnessChanging(true)

            override fun onChangeBrightnessEnd() = playerViewModel.brightnessChanging(false)
        })
        overlay.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() = playerViewModel.volumeChanging(true)

            override fun onChangeVolumeEnd() = playerViewModel.volumeChanging(false)
        })
        // post() queues the reset on the view's message queue so the bar and label update on the
        // main thread.
        overlay.setOnReachedStartListener { playerView.post { updateProgressPosition(0L) } }
    }

    /**
     * Sets both the time label and the bar thumb; callers use it after seeks and on cancel so the
     * two stay in step.
     */
    internal fun updateProgressPosition(position: Long) {
        controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
        controllerBinding?.exoProgress?.setPosition(position)
    }

    /**
     * On Android 11 and above, errors are not handled while in picture-in-picture, because takeIf
     * yields null there; on older versions they always are.
     */
    override fun showErrorUIState(state: SportVLCPlayerUIState) {
        context?.let { context ->
            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
                activity?.takeIf { activity -> !activity.isInPictureInPictureMode }?.run {
                    when (state.error) {
                        PlayerError.NO_ERROR -> Unit
                        // An unchecked network error is passed back to the view model for a region
                        // check instead of being shown.
                        PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
                        PlayerError.NETWORK -> handleLoading(true)
                        PlayerError.SOURCE -> showPlaybackErrorDialog()
                        else -> {
                            // Any other error keeps the current bar position and offers a refetch,
                            // whose success emission resumes playback from that position.
                            savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
                            showExoPlayerErrorAlert(context, 
                                state.error,
                                { sportEvent?.let { mediaViewModel.fetchFragmentSportMedia(it) } }
                            )
                        }
                    }
                }
            } else {
                when (state.error) {
                    PlayerError.NO_ERROR -> Unit
                    PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
                    PlayerError.NETWORK -> handleLoading(true)
                    PlayerError.SOURCE -> showPlaybackErrorDialog()
                    else -> {
                        savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
                        showExoPlayerErrorAlert(context, 
                            state.error,
                            { sportEvent?.let { mediaViewModel.fetchFragmentSportMedia(it) } }
                        )
                    }
                }
            }
        }
    }

    /**
     * While opening, the duration is not known yet, so the time, seek and option controls are
     * hidden and only the lock button stays.
     */
    override fun showOpeningStateUI(state: SportVLCPlayerUIState) {
        handleLoading(true)
        controllerBinding?.also { controllerBinding ->
            controllerBinding.apply {
                exoPosition.visibility = View.INVISIBLE
                exoDuration.visibility = View.INVISIBLE
                exoProgress.visibility = View.INVISIBLE
                forwardImage.visibility = View.INVISIBLE
                rewindImage.visibility = View.INVISIBLE
                lockButton.visibility = View.VISIBLE
                resizeBtn.visibility = View.INVISIBLE
                playbackSpeedBtn.visibility = View.INVISIBLE
                audioBtn.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Once buffering, the duration is known, so the bar range and the total-time label are set and
     * the controls reappear; the seek buttons stay hidden during a double-tap so they don't
     * overlap its animation.
     */
    override fun showBufferingStateUI(state: SportVLCPlayerUIState) {
        handleLoading(true)
        controllerBinding?.also { controllerBinding ->
            controllerBinding.apply {
                exoProgress.setDuration(playerViewModel.duration)
                exoDuration.text = TimeUtils.getHourMinSec(playerViewModel.duration)
                exoPosition.visibility = View.VISIBLE
                exoDuration.visibility = View.VISIBLE
                exoProgress.visibility = View.VISIBLE
                forwardImage.isInvisible = state.isDoubleTap
                rewindImage.isInvisible = state.isDoubleTap
                lockButton.visibility = View.VISIBLE
                resizeBtn.visibility = View.VISIBLE
                playbackSpeedBtn.visibility = View.VISIBLE
                audioBtn.visibility = View.VISIBLE
            }
        }
    }

    override fun showReadyStateUI(state: SportVLCPlayerUIState) {
        handleLoading(false)
        // Audio is restored and the track list loaded each time playback becomes ready.
        playerViewModel.restoreAudioAfterError()
        playerViewModel.initAudioTrack()
        // The icon shows what a tap will do: pause while playing, play otherwise.
        controllerBinding?.playImg?.setImageResource(if (state.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play)

        // The PiP actions are refreshed so their play and pause buttons match the new state.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) updatePictureInPictureParams()
    }

    /**
     * Nothing changes while locked. During a double-tap the play button, the button rows and the
     * volume and brightness gestures are hidden or turned off.
     */
    override fun showDoubleTapStateUI(state: SportVLCPlayerUIState) {
        if (!state.locked) {
            if (state.isDoubleTap) {
                controllerBinding?.playImg?.isInvisible = true
            } else {
                // Offline means the event is not downloaded (null counts as not downloaded) and
                // there is no network; the play button is then hidden as it is while buffering.
                val isOffline = sportEvent?.isDownloaded != true
                        && context?.let { context -> !NetworkUtils.isConnected(context) } == true
                controllerBinding?.playImg?.isInvisible = state.buffering || isOffline
            }

            binding?.videoView?.also {
                it.isVolumeChanged = !state.isDoubleTap
                it.isBrightnessChanged = !state.isDoubleTap
            }

            controllerBinding?.also { controllerBinding ->
                controllerBinding.apply {
                    // The seek buttons also stay hidden once playback has ended.
                    rewindImage.isInvisible = state.isDoubleTap || state.ended
                    forwardImage.isInvisible = state.isDoubleTap || state.ended
                    buttonsLayout.isInvisible = state.isDoubleTap
                    upperLayout.isInvisible = state.isDoubleTap
                }
            }
            binding?.vlcDoubleTapOverlay?.isVisible =
                state.isDoubleTap || state.isVolumeChanging || state.isBrightnessChanging
            // The controller is shown only for a plain double-tap, not while volume or brightness
            // is being dragged.
            if (state.isDoubleTap && !state.isVolumeChanging && !state.isBrightnessChanging) showController()
        }
    }

    /**
     * Saves the current brightness level before ending any open brightness or volume gesture, so
     * leaving the screen or entering PiP does not leave the overlay half-shown.
     */
    private fun hideBrightnessVolume() {
        binding?.vlcDoubleTapOverlay?.also { overlay ->
            overlay.onBrightnessLevelSave()
            overlay.onBrightnessChangingFinished()
            overlay.onVolumeChangingFinished()
        }
    }

    override fun showVolumeChangingStateUI(state: SportVLCPlayerUIState) {
        // The update is skipped only when the screen is locked and a double-tap is active at the
        // same time.
        if (!state.locked || !state.isDoubleTap) {
            if (state.isVolumeChanging) hideController()
            binding?.vlcDoubleTapOverlay
                ?.isVisible = state.isVolumeChanging || state.isBrightnessChanging
        }
    }

    override fun showBrightnessChangingStateUI(state: SportVLCPlayerUIState) {
        if (!state.locked || !state.isDoubleTap) {
            if (state.isBrightnessChanging) hideController()
            binding?.vlcDoubleTapOverlay
                ?.isVisible = state.isBrightnessChanging || state.isVolumeChanging
        }
    }

    /**
     * The listener returns false, so touches go on to the video view's own gesture handling.
     */
    internal fun enableTouchListener() = binding?.videoView?.setOnTouchListener { _, _ -> false }

    /**
     * The listener returns true and consumes every touch, so the video view ignores gestures while
     * a dialog is open.
     */
    private fun disableTouchListener() = binding?.videoView?.setOnTouchListener { _, _ -> true }

    /**
     * getRealMetrics gives the full screen size including the system bars; only ZOOM uses it. Only
     * FILL and ZOOM animate the view's scale; the 4:3 and 16:9 modes leave the current scale as it
     * is.
     */
    override fun showResizeStateUI(resizeMode: VLCResizeMode) {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)

        when (resizeMode) {
            VLCResizeMode.DEFAULT -> Unit

            VLCResizeMode.FILL -> binding?.videoView?.run {
                this.animate()?.apply {
                    scaleX(1f)
                    scaleY(1f)
                    duration = 300
                }
            }

            VLCResizeMode.FOUR_BY_THREE -> playerViewModel.setAspectRatio(FOUR_BY_THREE)

            VLCResizeMode.SIXTEEN_BY_NINE -> playerViewModel.setAspectRatio(SIXTEEN_BY_NINE)

            VLCResizeMode.ZOOM -> {
                // Zoom sets the aspect ratio to the screen's own proportions, e.g. "2400:1080" on
                // a 2400 x 1080 screen, and then enlarges the view by 1.25 over 300 ms.
                playerViewModel.setAspectRatio("${metrics.widthPixels}:${metrics.heightPixels}")
                binding?.videoView?.run {
                    this.animate()?.apply {
                        scaleX(ZOOM_SCALE)
                        scaleY(ZOOM_SCALE)
                        duration = 300
                    }
                }
            }
        }
    }

    override fun showEndedStateUI(state: SportVLCPlayerUIState) {
        // An end caused by a network error keeps the loader showing instead of the replay state.
        if (state.error == PlayerError.NETWORK) handleLoading(true)
        else {
            handleLoading(false)
            // A locked screen is unlocked at the end so the replay button can be used.
            if (state.locked) onScreenUnlocked(state)
            controllerBinding?.also { controllerBinding ->
                controllerBinding.apply {
                    forwardImage.visibility = View.INVISIBLE
                    rewindImage.visibility = View.INVISIBLE
                    exoProgress.visibility = View.INVISIBLE
                    exoPosition.visibility = View.INVISIBLE
                    exoDuration.visibility = View.INVISIBLE
                }
            }
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_replay)
            showController()
            // With the till-the-end sleep timer the warning and its 30-second close countdown
            // start once the event ends.
            if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END) showSleepWarning()
            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) updatePictureInPictureParams()
        }
    }

    override fun showStoppedStateUI(state: SportVLCPlayerUIState) {
        // A stop before the end shows the play icon and the controller; after the end the loader
        // stays on only if an error is set.
        if (!state.ended) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
            showController()
        } else handleLoading(state.error != PlayerError.NO_ERROR)
    }

    /**
     * Ended playback replays the event from the start; otherwise the button toggles. The last
     * branch is always true when reached, so exactly one action runs.
     */
    private fun onPlayButtonClick() {
        when {
            playerViewModel.isEnded() -> sportEvent?.let { playerViewModel.replay(it) }
            playerViewModel.isPlaying() -> pausePlayer()
            !playerViewModel.isPlaying() -> resumePlayer()
        }
        // The PiP parameters are rebuilt after every toggle so the PiP play and pause action
        // follows the state.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) updatePictureInPictureParams()
    }

    /**
     * Skipped on devices without picture-in-picture support.
     */
    private fun updatePictureInPictureParams() {
        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
            context?.let { context ->
                val pipParameters = getSportPipParameters(context, playerViewModel)
                activity?.setPictureInPictureParams(pipParameters)
            }
        }
    }

    /**
     * Nothing happens without audio focus; with it, the event is restarted from the bar's current
     * position.
     */
    private fun resumeAfterError() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            sportEvent?.let {
                playerViewModel.resumeAfterError(it, controllerBinding?.exoProgress?.progress?.toLong())
            }
        }
    }

    /**
     * Touches are blocked while the dialog is open and re-enabled both when an option is picked
     * and when the dialog is dismissed.
     */
    private fun showPlaybackSpeedDialog() {
        disableTouchListener()
        context?.let { context ->
            createPlayerDialog(context,
                R.string.dialog_playback_speed_title,
                getPlaybackSpeedDialogOptions().toList(),
                playerViewModel.currentPlaybackSpeedIndex,
                { position ->
                    playerViewModel.setPlaybackSpeed(position)
                    hideController()
                    enableTouchListener()
                },
                { enableTouchListener() }
            ).show()
        }
    }

    private fun showAudioTrackDialog() {
        disableTouchListener()
        // The track list is read from the view model when the dialog opens, so it reflects the
        // tracks loaded in showReadyStateUI.
        val audioTrackOptions = playerViewModel.getAudioTracks()
        context?.let { context ->
            createPlayerDialog(context,
                R.string.player_audio,
                audioTrackOptions,
                playerViewModel.currentAudioTrackIndex,
                { position ->
                    playerViewModel.selectAudioTrack(position)
                    hideController()
                    enableTouchListener()
                },
                { enableTouchListener() }
            ).show()
        }
    }

    /**
     * The button is updated for every timer state first, then only IN_PROGRESS and FINISHED cause
     * further action.
     */
    internal fun showTimerStateUI(state: VLCTimerState) {
        manageSleepTimerButton(state.state, state.time)
        val time = state.time
        when (state.state) {
            TimerState.IN_PROGRESS -> {
                // toMinutes truncates, so a time of 90 seconds gives 1 and shows the warning,
                // while 120 seconds gives 2 and does not; no warning is shown in
                // picture-in-picture.
                if (time.timeUnit.toMinutes(time.duration) <= 1L)
                    activity?.takeIf { !it.isInPictureInPictureMode }
                        ?.run { showSleepWarning() }
            }

            // A finished timer stops playback and closes this activity together with the ones
            // below it in the task.
            TimerState.FINISHED -> {
                stopPlayer()
                activity?.finishAffinity()
            }

            else -> Unit
        }
    }

    private fun showPlaybackErrorDialog() {
        context?.let { context ->
            if (sportEvent?.mediaType == MediaType.AVI || showFromOtherPlayer) {
                savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
                showExoPlayerErrorAlert(context, 
                    PlayerError.SOURCE,
                    { sportEvent?.let { mediaViewModel.fetchFragmentSportMedia(it) } }
                )
            } else {
                // Otherwise the dialog offers switching to the EXO player, with an option to
                // remember the choice, or closing the activity.
                PlaybackErrorDialog(
                    context,
                    PlayerType.VLC,
                    this@SportVLCPlayerFragment::switchToEXOPlayer
                ) { activity?.finish() }.show()
            }
        }
    }

    /**
     * The icon shows whether a timer is running; the label shows the duration number for
     * IN_PROGRESS, a fixed text for till-the-end, and nothing for other states.
     */
    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        val isSleepTimerActive = timerState == TimerState.TILL_THE_END
                || timerState == TimerState.IN_PROGRESS

        controllerBinding?.sleepTimerIconText?.setIcon(
            if (isSleepTimerActive) R.drawable.ic_timer
            else R.drawable.ic_timer_off
        )
        controllerBinding?.sleepTimerIconText?.setText(when (timerState) {
            TimerState.IN_PROGRESS -> time.duration.toString()
            TimerState.TILL_THE_END -> getString(R.string.player_timer_till_the_end_text)
            else -> ""
        })
    }

    /**
     * Till-the-end shows a dialog and starts the 30-second close countdown together; cancelling
     * stops the countdown and the view model's timer, and confirming closes at once.
     */
    private fun showSleepWarning() {
        context?.let { context ->
            if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END) {
                showSleepSoonInTheEndDialog(context, 
                    { tillTheEndAlertTimer.cancel();playerViewModel.cancelTimer() },
                    {
                        tillTheEndAlertTimer.cancel()
                        stopPlayer()
                        activity?.finishAffinity()
                    }
                )
                tillTheEndAlertTimer.start()
            } else showSleepSoonDialog(context) { playerViewModel.cancelTimer() }
        }
    }

    /**
     * Gestures on the video are switched off while locked, and the controls are rebuilt either
     * way.
     */
    override fun showLockStateUI(state: SportVLCPlayerUIState) {
        binding?.videoView?.also {
            it.isDoubleTapEnabled = !state.locked
            it.isVolumeChanged = !state.locked
            it.isBrightnessChanged = !state.locked
        }
        if (state.locked) onScreenLocked()
        else onScreenUnlocked(state)
    }

    /**
     * Locked mode leaves only the title and the lock button, so the screen cannot be used until it
     * is unlocked.
     */
    private fun onScreenLocked() {
        controllerBinding?.also { controllerBinding ->
            controllerBinding.apply {
                lockButton.setImageResource(R.drawable.ic_lock_close)
                backButton.visibility = View.INVISIBLE
                sleepTimerIconText.visibility = View.INVISIBLE
                exoPosition.visibility = View.INVISIBLE
                exoDuration.visibility = View.INVISIBLE
                exoProgress.visibility = View.INVISIBLE
                forwardImage.visibility = View.INVISIBLE
                rewindImage.visibility = View.INVISIBLE
                playImg.visibility = View.INVISIBLE
                resizeBtn.visibility = View.INVISIBLE
                playbackSpeedBtn.visibility = View.INVISIBLE
                audioBtn.visibility = View.INVISIBLE
                titleText.visibility = View.VISIBLE
                lockButton.visibility = View.VISIBLE
            }
        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }

    /**
     * Unlocking restores the controls, but the time and bar stay hidden after the end, the play
     * button stays hidden while buffering, and the audio button is shown only when the state says
     * there are tracks to pick.
     */
    private fun onScreenUnlocked(state: SportVLCPlayerUIState) {
        controllerBinding?.also { controllerBinding ->
            controllerBinding.apply {
                lockButton.setImageResource(R.drawable.ic_lock_open)
                backButton.visibility = View.VISIBLE
                sleepTimerIconText.visibility = View.VISIBLE
                exoPosition.isInvisible = state.ended
                exoDuration.isInvisible = state.ended
                exoProgress.isInvisible = state.ended
                forwardImage.visibility = View.VISIBLE
                rewindImage.visibility = View.VISIBLE
                playImg.isInvisible = state.buffering
                resizeBtn.visibility = View.VISIBLE
                playbackSpeedBtn.visibility = View.VISIBLE
                audioBtn.isGone = !state.showAudioTracks
            }
        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }

    /**
     * Cancelling before starting restarts the 5000 ms countdown, so each interaction pushes the
     * auto-hide further away.
     */
    private fun showController() {
        controllerTimer.cancel()
        binding?.navigationFragment?.root?.visibility = View.VISIBLE
        controllerTimer.start()
    }

    /**
     * Hides immediately; the running countdown is left alone, and its later onFinish just hides
     * again.
     */
    internal fun hideController() {
        binding?.navigationFragment?.root?.visibility = View.INVISIBLE
    }

    internal fun showResizeSnackBar(resizeMode: VLCResizeMode) {
        when (resizeMode) {
            VLCResizeMode.DEFAULT -> Unit

            VLCResizeMode.FILL
                -> showAspectRatioSnackBar(R.string.fill)

            VLCResizeMode.FOUR_BY_THREE
                -> showAspectRatioSnackBar(FOUR_BY_THREE)

            VLCResizeMode.SIXTEEN_BY_NINE
                -> showAspectRatioSnackBar(SIXTEEN_BY_NINE)

            VLCResizeMode.ZOOM
                -> showAspectRatioSnackBar(R.string.zoom)
        }
    }

    /**
     * Records that mobile data is allowed before playPlayer, so the network type has been updated
     * by the time playback starts.
     */
    private fun updateNetworkSetting() {
        playerViewModel.setMobileNetworkType(MobileNetworkType.ALLOW_MOBILE_DATA)
        playPlayer()
    }

    /**
     * Starts the current event through play; resumePlayer below continues the loaded media
     * instead. Both do nothing unless focus is granted.
     */
    private fun playPlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            sportEvent?.let { playerViewModel.play(it) }
        }
    }

    private fun resumePlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playerViewModel.resume()
        }
    }

    /**
     * Focus is given up before pausing, so other apps can take audio while this player is paused.
     */
    internal fun pausePlayer() {
        abandonAudioFocus()
        playerViewModel.pause()
    }

    private fun stopPlayer() {
        abandonAudioFocus()
        playerViewModel.stop()
    }

    /**
     * Without an AudioManager this returns 0, the same value as AUDIOFOCUS_REQUEST_FAILED, so
     * callers treat it as refused and do not start playback.
     */
    private fun requestAudioFocus(): Int =
        audioManager?.let { AudioManagerCompat.requestAudioFocus(it, audioFocusRequest) } ?: 0

    private fun abandonAudioFocus(): Int =
        audioManager?.let { AudioManagerCompat.abandonAudioFocusRequest(it, audioFocusRequest) } ?: 0

    /**
     * The EXO preference is stored only when the user asked to remember it; the activity then
     * replaces this screen with the EXO one, marked as coming from another player.
     */
    internal fun switchToEXOPlayer(rememberMyChoice: Boolean) {
        if (rememberMyChoice) playerViewModel.setPlayerType(PlayerType.EXO)
        (activity as? ChangeVODPlayerListener)?.setupSportEventPlayerFragment(
            playerType = PlayerType.EXO,
            showFromOtherPlayer = true
        )
    }

    companion object {

        /**
         * Aspect ratio strings are given to the view model and to the snack bar.
         */
        private const val FOUR_BY_THREE = "4:3"

        private const val SIXTEEN_BY_NINE = "16:9"

        /**
         * Sets the event and the fallback flag on the new instance before it is handed to the
         * fragment manager.
         */
        fun create(sportEvent: SportEventDownload?, showFromOtherPlayer: Boolean): SportVLCPlayerFragment =
            SportVLCPlayerFragment()
                .also { fragment -> fragment.sportEvent = sportEvent }
                .also { fragment -> fragment.showFromOtherPlayer = showFromOtherPlayer }

        /**
         * Delay in milliseconds before the controller hides itself.
         */
        private const val HIDE_CONTROLLER_TIME = 5000L

        /**
         * Time in milliseconds the till-the-end warning waits before closing the player.
         */
        private const val TILL_THE_END_DURATION: Long = 30000L

        /**
         * Turns seek distances given in seconds into milliseconds and sets the alert timer's tick
         * interval.
         */
        private const val MILLIS_IN_SECONDS = 1000

        /**
         * Scale used for the zoom resize mode.
         */
        private const val ZOOM_SCALE = 1.25f

        /**
         * Name sent to the player statistics log in onAttach.
         */
        private const val VLC_PLAYER_NAME = "vlc"
    }
}
