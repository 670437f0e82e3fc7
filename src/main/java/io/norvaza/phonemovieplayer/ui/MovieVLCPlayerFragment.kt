/*
 * Plays a movie full screen through a VLC-backed player view model. It turns controller buttons,
 * time-bar scrubbing, double-tap and swipe gestures, media-session commands and picture-in-picture
 * actions into view model calls, and redraws the controller through the show…UI callbacks. The
 * lifecycle hooks frame the work: onCreate sets up audio and the media session, onStart attaches
 * the surface and may start playback, onPause and onDestroy save progress, and onStop pauses and
 * gives up audio focus. Play and resume run only after audio focus is granted, while pause and
 * stop always abandon focus first. Network loss, playback errors and the sleep timer feed back
 * through savedProgress, resumeAfterError and a 30-second till-the-end countdown.
 */
package io.norvaza.phonemovieplayer.ui

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.ui.TimeBar
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.MovieVLCPlayerUIState
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.ui.UserRatingView
import io.norvaza.phonecoreplayer.utils.HeadsetReceiver
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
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
import io.norvaza.phonecoreui.dialog.player.SubtitlesDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showSleepTimerMovieDialog
import io.norvaza.phonemovieplayer.R
import io.norvaza.phonemovieplayer.databinding.FragmentMovieVlcPlayerBinding
import io.norvaza.phonemovieplayer.databinding.MoviePlayerNavigationLayoutBinding
import io.norvaza.phonemovieplayer.interfaces.MovieVLCPlayerScreen
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.utils.getMoviePipParameters
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView
import io.norvaza.vlcdoubletap.overlay.Overlay
import io.norvaza.vlcdoubletap.overlay.PerformBrightnessListener
import io.norvaza.vlcdoubletap.overlay.PerformDoubleTapListener
import io.norvaza.vlcdoubletap.overlay.PerformVolumeListener
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Uses two view bindings over one inflated root. binding holds the surface, overlay, loader and
 * subtitles view, and controllerBinding holds the navigation controls. Both are non-null only
 * between onCreateView and onDestroyView. Every UI update goes through safe calls, so callbacks
 * that arrive outside that window do nothing.
 */
class MovieVLCPlayerFragment: AbsFragment(R.layout.fragment_movie_vlc_player),
    MovieVLCPlayerScreen,
    PiPFragment,
    NetworkHandlerFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that runs in onCreate or after the
     * view is gone sees null here.
     */
    private var binding: FragmentMovieVlcPlayerBinding? = null
    /**
     * Bound to the same root as binding, so the controller views are looked up inside the
     * fragment's own layout and not inflated separately.
     */
    internal var controllerBinding: MoviePlayerNavigationLayoutBinding? = null

    /**
     * Assigned in onCreate. While it is null, requestAudioFocus reports failure, so playPlayer,
     * resumePlayer and resumeAfterError do nothing.
     */
    private var audioManager: AudioManager? = null
    /**
     * True when this screen was opened from the other player. showPlaybackErrorDialog then shows a
     * retry alert instead of offering to switch players again.
     */
    private var showFromOtherPlayer: Boolean = false

    /**
     * Replaced whenever a successful media state arrives in updateMovieMedia. Its download flag
     * decides whether network changes affect playback.
     */
    internal var movie: MovieDownload? = null
    /**
     * Progress-bar position captured just before an error alert is shown. updateMovieMedia passes
     * it to play on the next successful media state and then clears it, so each captured value is
     * used at most once.
     */
    private var savedProgress: Long? = null

    /**
     * Shared with the activity, so other fragments of the same activity get the same instance.
     */
    internal val mediaViewModel: MovieMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this) { savedStateHandle ->
            MediaViewModelProvider(this)(savedStateHandle)
        }
    }

    /**
     * Also activity-scoped. Player state, timer state and the chosen player type therefore outlive
     * this fragment when the activity swaps in the ExoPlayer fragment.
     */
    internal val playerViewModel: MovieVLCPlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this) { savedStateHandle ->
            PlayerViewModelProvider(this)(savedStateHandle)
        }
    }

    companion object {

        /**
         * Name logged to statistics in onAttach.
         */
        private const val VLC_PLAYER_NAME = "vlc"

        /**
         * Length of the controller auto-hide countdown, 5 seconds. Each showController call
         * restarts it.
         */
        private const val HIDE_CONTROLLER_TIME = 5000L

        /**
         * Converts seekDistance seconds to the milliseconds that rewind and forward expect, and
         * sets the tick interval of the till-the-end countdown.
         */
        private const val MILLIS_IN_SECONDS = 1000
        /**
         * Time the till-the-end sleep dialog waits for an answer before it stops playback and
         * closes the task.
         */
        private const val TILL_THE_END_DURATION = 30000L

        /**
         * Scale applied to the surface in ZOOM mode, after the aspect ratio has been set to the
         * screen's own ratio.
         */
        private const val ZOOM_SCALE = 1.25f
        private const val SIXTEEN_BY_NINE = "16:9"
        private const val FOUR_BY_THREE = "4:3"

        /**
         * Assigns the movie and the flag straight to the new instance's properties; the arguments
         * bundle is not used.
         */
        fun create(movie: MovieDownload?, showFromOtherPlayer: Boolean): MovieVLCPlayerFragment {
            return MovieVLCPlayerFragment().apply {
                this.movie = movie
                this.showFromOtherPlayer = showFromOtherPlayer
            }
        }
    }

    /**
     * Called when the user allows mobile data. Playback restarts from the current progress-bar
     * position.
     */
    private val allowMobileDataCallback: () -> Unit = {
        resumeAfterError()
    }
    /**
     * Called when the user refuses mobile data. The host activity is closed.
     */
    private val deniedMobileDataCallback: () -> Unit = {
        activity?.finish()
    }
    /**
     * Called when the user chooses the settings option. It marks mobile data as allowed and starts
     * playback again.
     */
    private val settingsMobileDataCallback: () -> Unit = {
        updateNetworkSetting()
    }

    //VLC
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            playerViewModel.setWindowSize(binding?.videoView)
        }

    /**
     * Counts down HIDE_CONTROLLER_TIME and then hides the controller. Ticks are ignored.
     * showController cancels and restarts it, so the controller hides 5 seconds after the last
     * interaction, and updateUserRatingButton cancels it to keep the controller up while the
     * rating panel is open.
     */
    private val controllerTimer = object : CountDownTimer(HIDE_CONTROLLER_TIME, 1) {
        override fun onTick(millisUntilFinished: Long) {
            //do nothing
        }

        override fun onFinish() { hideController() }
    }

    //region audio focus
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focus ->
        when (focus) {
            // Resumes through the view model directly, without asking for focus again, because the
            // focus has just been granted.
            AudioManager.AUDIOFOCUS_GAIN -> playerViewModel.resume()
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> playerViewModel.pause()
        }
    }

    /**
     * Media usage and movie content type, passed along with the focus request.
     */
    private val audioAttributes: AudioAttributesCompat =
        AudioAttributesCompat.Builder().setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .build()

    /**
     * One request object serves both requestAudioFocus and abandonAudioFocus. The release has to
     * name the same request and listener that were granted.
     */
    private val audioFocusRequest: AudioFocusRequestCompat =
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .setWillPauseWhenDucked(true)
            .build()
    //endregion

    private val headsetReceiver: HeadsetReceiver by lazy {
        // Registered in onStart and unregistered in onStop.
        HeadsetReceiver(HeadsetReceiverPauseAction(this))
    }

    /**
     * Keeps the controller visible for the whole drag. Only the position label follows the finger;
     * the player seeks once, on release.
     */
    private val vlcTimeBarListener: TimeBar.OnScrubListener =
        object : TimeBar.OnScrubListener {
            // Closes the rating panel if it is open, so it does not cover the time bar.
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                showController()
                hideRatingButton()
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                showController()
                controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
            }

            // A cancelled drag puts the bar and label back at the player's real position. A
            // completed drag moves the bar and label to the drop point and then seeks.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                showController()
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
     * Started by showSleepWarning in till-the-end mode. After 30 seconds without an answer it
     * stops playback and finishes every activity in the task. The dialog buttons and onStop cancel
     * it.
     */
    private val tillTheEndAlertTimer = object : CountDownTimer(TILL_THE_END_DURATION, MILLIS_IN_SECONDS.toLong()) {
        override fun onTick(millisUntilFinished: Long) {
            //do nothing
        }

        override fun onFinish() {
            stopPlayer()
            activity?.finishAffinity()
        }
    }

    /**
     * Injection runs before anything else uses the injected members. The cast requires the
     * application class to be a MobileApplication, and any other application class makes the cast
     * throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        MoviePlayerService.getMovieComponent((context.applicationContext as MobileApplication).applicationProvider)
            .inject(this)

        logPlayerToFirebaseStatistics(VLC_PLAYER_NAME)
    }

    /**
     * The controller layout is bound from the same root as the main binding. Both bindings
     * therefore live and die together.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentMovieVlcPlayerBinding.inflate(inflater, container, false)
        controllerBinding = binding?.root?.let { MoviePlayerNavigationLayoutBinding.bind(it) }

        return binding?.root
    }

    /**
     * Runs before onCreateView, so controllerBinding is still null here. The media session
     * callbacks read it only when they fire, which is later. With no context the method returns
     * early, leaving audioManager unset and the session uninitialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        playerViewModel.initSession(
            getMediaSession(
                context,
                object : MediaSessionCompat.Callback() {

                    // A media-session play command, for example from a headset or notification,
                    // updates the icon and goes through resumePlayer, so it still needs audio
                    // focus.
                    override fun onPlay() {
                        controllerBinding?.playImg?.setImageResource(R.drawable.ic_pause)
                        resumePlayer()
                    }

                    override fun onPause() {
                        controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
                        pausePlayer()
                    }

                    // Stop shows the play icon but keeps the controller state otherwise, and gives
                    // up audio focus through stopPlayer.
                    override fun onStop() {
                        controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
                        stopPlayer()
                    }
                }
            )
        )
    }

    /**
     * Starts listening for headset events and attaches the rendering surface and subtitles view on
     * every start. Playback restarts only when the view model's playWhenReady flag is set, so a
     * movie the user paused stays paused after returning.
     */
    override fun onStart() {
        super.onStart()

        context?.let { headsetReceiver.register(it) }

        hideController()
        val surface = binding?.videoView as SurfaceView?
        playerViewModel.attachViews(surface, binding?.subtitlesView)
        if (playerViewModel.playWhenReady) playPlayer()
    }

    /**
     * Re-hides the system bars, which the system may show again while the app is in the
     * background. It also ends any brightness or volume gesture still marked as active.
     */
    override fun onResume() {
        super.onResume()

        hideSystemUi()
        hideBrightnessVolume()
    }

    /**
     * The play button is hidden while the spinner shows. A tap therefore cannot pause or resume
     * during loading.
     */
    override fun handleLoading(isLoading: Boolean) {
        controllerBinding?.playImg?.isInvisible = isLoading
        binding?.loader?.isVisible = isLoading
    }

    /**
     * Applies the movie's saved user rating before the collectors start. Player and media data are
     * collected while the fragment is at least CREATED. Timer state is collected only while
     * STARTED, so sleep-timer dialogs are not shown in the background. Each collector runs in the
     * view lifecycle scope and ends when the view is destroyed.
     */
    override fun initViewModels() {
        playerViewModel.initRating(movie?.userRating)
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                this@MovieVLCPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    observePlayerData(this)
                }
            }
            lifecycleScope.launch {
                this@MovieVLCPlayerFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    collectMovieMedia()
                }
            }
            lifecycleScope.launch {
                this@MovieVLCPlayerFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectTimerState()
                }
            }
        }
    }

    /**
     * Wires every control once per view. It needs a context and returns early without one, leaving
     * the controls unwired.
     */
    override fun initViews() {
        val context = context ?: return

        BrandingUtils.getColor()
            ?.let { colorPrimary -> binding?.loader?.indeterminateDrawable?.setTint(colorPrimary) }
        controllerBinding?.titleText?.text = movie?.title

        // A finished movie starts the bar at 0, and a missing progress counts as 0. Example:
        // isFinished true with progress 5,400,000 shows 0; isFinished false with progress
        // 5,400,000 shows that position.
        val progress = if (movie?.isFinished == true) 0L else movie?.progress ?: 0L
        updateProgressPosition(progress)

        binding?.let {
            initDoubleTapPlayerView(
                it.videoView,
                it.vlcDoubleTapOverlay,
                playerViewModel.seekDistance
            )
        }

        // A tap on the surface toggles the controller. The check reads the navigation root's
        // visibility, which hideController sets to INVISIBLE and showController sets back to
        // VISIBLE.
        binding?.videoView?.let { surfaceView ->
            surfaceView.addOnLayoutChangeListener(layoutChangeListener)
            surfaceView.setOnClickListener {
                if (binding?.navigationFragment?.root?.visibility == View.VISIBLE) {
                    hideController()
                } else {
                    showController()
                }
            }
        }

        controllerBinding?.apply {
            castButton.isGone = true

            rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
            forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))

            backButton.setOnClickListener {
                activity?.finish()
            }

            // Closing an open rating panel needs no network. Opening it is routed through
            // ifNetworkConnected.
            ratingButton.setOnClickListener {
                showController()
                with(playerViewModel) {
                    if (playerStateFlow.value.isRatingOpened) {
                        pressRatingButton()
                    } else {
                        ifNetworkConnected(PressRatingButtonAction(this@MovieVLCPlayerFragment))
                    }
                }
            }

            // The composition is disposed with the view lifecycle and not the fragment, so it does
            // not outlive the binding. The content collects playerStateFlow, so lock state, panel
            // state and rating recompose by themselves.
            ratingView.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                setContent {
                    val playerState by playerViewModel.playerStateFlow.collectAsStateWithLifecycle()
                    UserRatingView(
                        isScreenLocked = playerState.locked,
                        isRatingOpened = playerState.isRatingOpened,
                        currentRating = playerState.currentRating,
                        setUserRatingCallback = RatingChangeHandler(this@MovieVLCPlayerFragment),
                    )
                }
            }

            playImg.setOnClickListener {
                showController()
                hideRatingButton()
                onPlayButtonClick()
            }

            // seekDistance is in seconds. Example: a seekDistance of 10 rewinds 10 × 1000 = 10,000
            // ms. The bar is then redrawn from currentProgress at once instead of waiting for the
            // next progress update.
            rewindImage.setOnClickListener {
                showController()
                hideRatingButton()
                playerViewModel.rewind((playerViewModel.seekDistance * MILLIS_IN_SECONDS).toLong())
                updateProgressPosition(playerViewModel.currentProgress)
            }

            forwardImage.setOnClickListener {
                showController()
                hideRatingButton()
                playerViewModel.forward((playerViewModel.seekDistance * MILLIS_IN_SECONDS).toLong())
                updateProgressPosition(playerViewModel.currentProgress)
            }

            // Surface touches are blocked while the dialog is open. The dialog is handed an action
            // for when it closes, and a handler with the same time list used to compute the
            // selected index.
            sleepTimerIconText.setOnClickListener {
                disableTouchListener()
                showController()
                hideRatingButton()

                // Each configured option, in minutes, becomes a Time, so indexOf below compares
                // whole Time values with the timer's current time.
                val sleepTimerButtonOptions = resources.getIntArray(
                    io.norvaza.core.R.array.sleep_timer_options
                )
                val sleepTimerTimes = sleepTimerButtonOptions.map { minutes ->
                    Time(minutes.toLong(), TimeUnit.MINUTES)
                }

                // The first two dialog entries come before the timer options
                val selectedIndex = when (sleepTimerTimes.indexOf(
                    playerViewModel.timerStateFlow.value.time
                )) {
                    -2 -> 0
                    -1 -> {
                        // The current time matches no option. An active timer selects entry 1 and
                        // an inactive one selects entry 0. In the else branch a match at option
                        // index i selects entry i + 2; for example, the second option (index 1)
                        // selects entry 3.
                        if (playerViewModel.timerStateFlow.value.state != TimerState.OFF) {
                            1
                        } else {
                            0
                        }
                    }
                    else -> sleepTimerTimes.indexOf(playerViewModel.timerStateFlow.value.time) + 2
                }

                showSleepTimerMovieDialog(context, 
                    sleepTimerTimes,
                    selectedIndex,
                    EnableTouchListenerAction(this@MovieVLCPlayerFragment),
                    TimerSelectionHandler(this@MovieVLCPlayerFragment, sleepTimerTimes),
                )
            }

            // The view model toggles lock mode. The handler is passed for reporting the change;
            // showLockStateUI then applies the new state to the views.
            lockButton.setOnClickListener {
                showController()
                playerViewModel.changeLockMode(LockScreenSnackBarHandler(this@MovieVLCPlayerFragment))
            }

            subtitlesBtn.setOnClickListener {
                showController()
                hideRatingButton()
                showSubtitlesDialog()
            }

            playbackSpeedBtn.setOnClickListener {
                showController()
                hideRatingButton()
                showPlaybackSpeedDialog()
            }

            audioBtn.setOnClickListener {
                showController()
                hideRatingButton()
                showAudioTrackDialog()
            }

            // The view model moves to the next resize mode. The new mode comes back through
            // showResizeStateUI, and ResizeModeListener is passed for the snackbar.
            resizeBtn.setOnClickListener {
                showController()
                hideRatingButton()

                playerViewModel.changeResizeMode(ResizeModeListener(this@MovieVLCPlayerFragment))
            }

            // Played part and scrubber use the brand color. Buffered and unplayed parts use the
            // same color at alpha 51 of 255, about 20% opaque.
            exoProgress.apply {
                setPlayedColor(context.getBrandColor())
                setScrubberColor(context.getBrandColor())
                val colorWithTransparency = ColorUtils.setAlphaComponent(context.getBrandColor(), 51)
                setBufferedColor(colorWithTransparency)
                setUnplayedColor(colorWithTransparency)
                addListener(vlcTimeBarListener)
            }
        }
    }

    /**
     * Progress is saved on every pause as well as in onDestroy, so leaving the screen by any path
     * keeps the position.
     */
    override fun onPause() {
        super.onPause()

        movie?.let { playerViewModel.saveProgress(it) }

        hideBrightnessVolume()
    }

    /**
     * Order matters: the till-the-end countdown is cancelled first so it cannot finish the task in
     * the background, then playback pauses and gives up focus, then the auto-hide timer and the
     * headset receiver stop.
     */
    override fun onStop() {
        super.onStop()

        tillTheEndAlertTimer.cancel()
        pausePlayer()
        controllerTimer.cancel()
        context?.let { headsetReceiver.unregister(it) }

        val activity = activity
        // When the activity stops while in picture-in-picture mode, the player is released and the
        // activity finishes instead of staying paused.
        if (activity?.isInPictureInPictureMode == true) {
            playerViewModel.release()
            activity.finish()
        }
    }

    /**
     * The layout listener is removed before the bindings are cleared, while the surface is still
     * reachable.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding?.videoView?.removeOnLayoutChangeListener(layoutChangeListener)

        binding = null
        controllerBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        movie?.let { playerViewModel.saveProgress(it) }
    }

    //PIP
    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        // In picture-in-picture the controller is hidden and the double-tap, brightness and volume
        // gestures are switched off. On leaving it, the gestures come back and the whole UI is
        // redrawn from the current player state.
        if (isInPiPMode) {
            hideController()
        }
        binding?.videoView?.isDoubleTapEnabled = !isInPiPMode
        binding?.videoView?.isBrightnessChanged = !isInPiPMode
        binding?.videoView?.isVolumeChanged = !isInPiPMode
        if (isInPiPMode) {
            hideBrightnessVolume()
        } else {
            updatePlayerStateUI(playerViewModel.playerStateFlow.value)
        }
    }

    /**
     * Any picture-in-picture action toggles play, pause or replay; the action code is not read.
     */
    override fun onPiPButtonClick(pipAction: Int) {
        onPlayButtonClick()
    }

    //NETWORK_CONNECTION
    override fun getWifiConnection() {
        if (movie?.isDownloaded == false) {
            stopPlayer()
            resumeAfterError()
        }
    }

    /**
     * For a streamed movie the player enters the network error state and stops. The user is then
     * asked about mobile data, with the three callbacks declared at the top of the class.
     */
    override fun getMobileDataConnection() {
        if (movie?.isDownloaded == false) {
            val context = context ?: return

            playerViewModel.setNetworkError()
            stopPlayer()
            checkMobileDataPermission(
                playerViewModel.mobileNetworkType,
                context,
                allowMobileDataCallback,
                deniedMobileDataCallback,
                settingsMobileDataCallback,
            )
        }
    }

    /**
     * Marks a network error. showErrorUIState then shows the spinner while the error lasts.
     */
    override fun loseConnection() { playerViewModel.setNetworkError() }

    //DATA
    fun updateMovieMedia(mediaState: PlayerDataStates) {
        when (mediaState) {
            is PlayerDataStates.SuccessMovieMedia -> {
                movie = mediaState.movie

                playerViewModel.setErrorState()
                hideController()

                playerViewModel.play(
                    movie = mediaState.movie,
                    currentProgress = savedProgress,
                )

                savedProgress = null
                mediaViewModel.setLoadingState()
            }
            else -> Unit
        }
    }

    /**
     * Draws edge to edge and hides status and navigation bars. A swipe shows them briefly without
     * leaving immersive mode.
     */
    private fun hideSystemUi() {
        val window = activity?.window ?: return
        binding?.videoView?.let {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, it).run {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * The overlay shows double-tap seek steps and the brightness and volume gestures. Its start
     * and end callbacks set the view model's isDoubleTap, isBrightnessChanging and
     * isVolumeChanging flags, which drive the show…StateUI methods below.
     */
    private fun initDoubleTapPlayerView(
        playerView: DoubleTapSurfaceView,
        overlay: Overlay,
        seekSeconds: Int,
    ) {
        playerViewModel.initDoubleTapOverlay(overlay)

        overlay.setSeekSeconds(seekSeconds)
        overlay.setPerformListener(object : PerformDoubleTapListener {
            override fun onAnimationStart() {
                playerViewModel.pressDoubleTap(isDoubleTap = true)
            }

            // After a double-tap seek the controller hides if playback continues and stays visible
            // if it is paused.
            override fun onAnimationEnd() {
                if (playerViewModel.isPlaying) {
                    hideController()
                } else {
                    showController()
                }
                playerViewModel.pressDoubleTap(isDoubleTap = false)
            }
        })
        overlay.setPerformBrightnessListener(object : PerformBrightnessListener {
            override fun onChangeBrightnessStart() {
                playerViewModel.brightnessChanging(isBrightnessChanging = true)
            }

            override fun onChangeBrightnessEnd() {
                playerViewModel.brightnessChanging(isBrightnessChanging = false)
            }
        })
        overlay.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() {
                playerViewModel.volumeChanging(isVolumeChanging = true)
            }

            override fun onChangeVolumeEnd() {
                playerViewModel.volumeChanging(isVolumeChanging = false)
            }
        })
        // Handler called when double-tap seeking reaches the start of the movie.
        overlay.setOnReachedStartListener(
            HideControllerOnDoubleTapMode(playerView, this)
        )
    }

    /**
     * Sets the label and the bar to the same position in milliseconds. Scrubbing, seek buttons and
     * initViews use it to keep both in step.
     */
    fun updateProgressPosition(position: Long) {
        controllerBinding?.also {
            it.exoPosition.text = TimeUtils.getHourMinSec(position)
            it.exoProgress.setPosition(position)
        }
    }

    /**
     * On Android 11 and later, errors are ignored while the activity is in picture-in-picture
     * mode; older versions always handle them. NETWORK shows the spinner, UNCHECKED_NETWORK starts
     * a region check, and SOURCE goes to showPlaybackErrorDialog. Any other error saves the bar
     * position into savedProgress and shows an alert whose retry fetches the movie media again.
     * The next success in updateMovieMedia resumes from that position.
     */
    override fun showErrorUIState(state: MovieVLCPlayerUIState) {
        val context = context ?: return

        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
            activity?.takeIf { !it.isInPictureInPictureMode }?.let {
                when (state.error) {
                    PlayerError.NO_ERROR -> Unit
                    PlayerError.NETWORK -> handleLoading(isLoading = true)
                    PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
                    PlayerError.SOURCE -> showPlaybackErrorDialog()
                    else -> {
                        savedProgress = controllerBinding?.exoProgress?.progress?.toLong()

                        showExoPlayerErrorAlert(context, 
                            state.error,
                            { movie?.let { download -> mediaViewModel.fetchFragmentMovieMedia(download) } }
                        )
                    }
                }
            }
        } else {
            when (state.error) {
                PlayerError.NO_ERROR -> Unit
                PlayerError.NETWORK -> handleLoading(isLoading = true)
                PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
                PlayerError.SOURCE -> showPlaybackErrorDialog()
                else -> {
                    savedProgress = controllerBinding?.exoProgress?.progress?.toLong()

                    showExoPlayerErrorAlert(context, 
                        state.error,
                        { movie?.let { download -> mediaViewModel.fetchFragmentMovieMedia(download) } }
                    )
                }
            }
        }
    }

    /**
     * Before the duration is known, only the lock button stays usable. The time bar, seek arrows
     * and track buttons are hidden.
     */
    override fun showOpeningStateUI(state: MovieVLCPlayerUIState) {
        with(state) {
            handleLoading(isLoading = true)

            controllerBinding?.apply {
                exoPosition.isInvisible = true
                exoDuration.isInvisible = true
                exoProgress.isInvisible = true
                forwardImage.isInvisible = true
                rewindImage.isInvisible = true
                lockButton.isVisible = true
                subtitlesBtn.isInvisible = true
                resizeBtn.isInvisible = true
                playbackSpeedBtn.isInvisible = true
                audioBtn.isInvisible = true
            }
        }
    }

    /**
     * Buffering means the duration is available, so the bar and duration label are set and shown.
     * Seek arrows stay hidden during a double-tap seek, because the overlay shows its own
     * animation. The subtitles button is left as it is here.
     */
    override fun showBufferingStateUI(state: MovieVLCPlayerUIState) {
        with(state) {
            handleLoading(isLoading = true)

            controllerBinding?.apply {
                exoProgress.setDuration(playerViewModel.duration)
                exoDuration.text = TimeUtils.getHourMinSec(playerViewModel.duration)
                exoPosition.isVisible = true
                exoDuration.isVisible = true
                exoProgress.isVisible = true
                forwardImage.isInvisible = isDoubleTap
                rewindImage.isInvisible = isDoubleTap
                lockButton.isVisible = true
                resizeBtn.isVisible = true
                playbackSpeedBtn.isVisible = true
                audioBtn.isVisible = true
            }
        }
    }

    override fun showBrightnessChangingStateUI(state: MovieVLCPlayerUIState) {
        // The overlay is updated unless the screen is locked during a double-tap. It stays visible
        // while either a brightness or a volume gesture is active, and the controller hides as
        // soon as the gesture starts.
        if (!state.locked || !state.isDoubleTap) {
            if (state.isBrightnessChanging) {
                hideController()
            }

            binding?.vlcDoubleTapOverlay?.isVisible = state.isBrightnessChanging || state.isVolumeChanging
        }
    }

    override fun showVolumeChangingStateUI(state: MovieVLCPlayerUIState) {
        if (!state.locked || !state.isDoubleTap) {
            if (state.isVolumeChanging) {
                hideController()
            }

            binding?.vlcDoubleTapOverlay?.isVisible = state.isVolumeChanging || state.isBrightnessChanging
        }
    }

    /**
     * Spinner follows the buffering flag. Tracks chosen before an error are restored, the movie's
     * default subtitles and the audio track are set, the icon follows playWhenReady, and on
     * Android 11 and later the picture-in-picture actions are refreshed.
     */
    override fun showReadyStateUI(state: MovieVLCPlayerUIState) {
        with(state) {
            handleLoading(buffering)

            playerViewModel.restoreSubtitlesAndAudioAfterError()
            playerViewModel.initSubtitles(movie?.defaultSubtitles)
            playerViewModel.initAudioTrack()

            controllerBinding?.playImg?.setImageResource(if (playWhenReady) R.drawable.ic_pause else R.drawable.ic_play)

            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
                updatePictureInPictureParams()
            }
        }
    }

    /**
     * Ignored while locked. The play button is hidden during a double-tap, while buffering, or
     * when a streamed movie has no connection; otherwise it is shown. Brightness and volume swipes
     * are turned off during a double-tap. Seek arrows also stay hidden after the end. The
     * controller is forced visible only for a pure double-tap with no swipe active.
     */
    override fun showDoubleTapStateUI(state: MovieVLCPlayerUIState) {
        if (!state.locked) {
            if (state.isDoubleTap) {
                controllerBinding?.playImg?.isInvisible = true
            } else if (state.buffering || (
                    movie?.isDownloaded != true
                    && context?.let { !NetworkUtils.isConnected(it) } == true
                )
            ) {
                controllerBinding?.playImg?.isInvisible = true
            } else {
                controllerBinding?.playImg?.isInvisible = false
            }

            binding?.apply {
                videoView.isVolumeChanged = !state.isDoubleTap
                videoView.isBrightnessChanged = !state.isDoubleTap
            }
            controllerBinding?.apply {
                rewindImage.isInvisible = state.isDoubleTap || state.ended
                forwardImage.isInvisible = state.isDoubleTap || state.ended
                buttonsLayout.isInvisible = state.isDoubleTap
                upperLayout.isInvisible = state.isDoubleTap
            }
            binding?.vlcDoubleTapOverlay?.isVisible =
                state.isDoubleTap || state.isVolumeChanging || state.isBrightnessChanging
            if (state.isDoubleTap
                && !state.isVolumeChanging
                && !state.isBrightnessChanging) {
                showController()
            }
        }
    }

    /**
     * Reads the real display size, including system bar areas, for ZOOM. 16:9 and 4:3 only set the
     * aspect ratio. FILL only animates the surface scale back to 1. ZOOM sets the ratio to the
     * screen's own, for example 2400:1080, then scales the surface by 1.25 over 300 ms.
     */
    override fun showResizeStateUI(resizeMode: VLCResizeMode) {
        val displayMetrics = DisplayMetrics()
        activity?.also {
            it.windowManager
                .defaultDisplay
                .getRealMetrics(displayMetrics)
        }

        when (resizeMode) {
            VLCResizeMode.SIXTEEN_BY_NINE -> {
                playerViewModel.setAspectRatio(SIXTEEN_BY_NINE)
            }
            VLCResizeMode.FOUR_BY_THREE -> {
                playerViewModel.setAspectRatio(FOUR_BY_THREE)
            }
            VLCResizeMode.FILL-> {
                binding?.videoView?.animate()?.apply {
                    scaleX(1f)
                    scaleY(1f)
                    duration = 300
                }
            }
            VLCResizeMode.ZOOM -> {
                playerViewModel.setAspectRatio(
                    "${displayMetrics.widthPixels}:${displayMetrics.heightPixels}"
                )
                binding?.videoView?.animate()?.apply {
                    scaleX(ZOOM_SCALE)
                    scaleY(ZOOM_SCALE)
                    duration = 300
                }
            }
            else -> Unit
        }
    }

    /**
     * While the rating panel is open, the auto-hide timer is cancelled so the controller stays up,
     * and the button shows a cancel icon. Otherwise it shows the icon for the movie's stored
     * rating.
     */
    override fun updateUserRatingButton(isRatingOpened: Boolean) {
        if (isRatingOpened) controllerTimer.cancel()
        controllerBinding?.ratingButton?.setImageResource(
            if (isRatingOpened) R.drawable.ic_player_rating_cancel
            else ratingIconResource(movie?.userRating)
        )
    }

    /**
     * Updates the icon to the newly chosen rating only when the panel is closed, so the cancel
     * icon is kept while it is open.
     */
    override fun updateUserRating(isRatingOpened: Boolean, currentRating: Int?) {
        if (!isRatingOpened) {
            controllerBinding?.ratingButton?.setImageResource(ratingIconResource(currentRating))
        }
    }

    /**
     * An end caused by a network error is treated as loading. A normal end unlocks the screen,
     * hides seeking and the time bar, turns the play button into replay, shows the controller,
     * raises the till-the-end sleep warning when that mode is active, and refreshes
     * picture-in-picture actions on Android 11 and later.
     */
    override fun showEndedStateUI(state: MovieVLCPlayerUIState) {
        if (state.error != PlayerError.NETWORK) {
            handleLoading(false)

            if (state.locked) {
                onScreenUnlocked(state)
            }

            controllerBinding?.apply {
                forwardImage.isInvisible = true
                rewindImage.isInvisible = true
                exoProgress.isInvisible = true
                exoPosition.isInvisible = true
                exoDuration.isInvisible = true
                playImg.setImageResource(R.drawable.ic_replay)
            }
            showController()

            if(playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END) {
                showSleepWarning()
            }
            if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
                updatePictureInPictureParams()
            }
        } else {
            handleLoading(true)
        }
    }

    /**
     * A stop before the end shows the play icon and the controller. A stop at the end only sets
     * the spinner: shown if an error is present, hidden if not.
     */
    override fun showStoppedStateUI(state: MovieVLCPlayerUIState) {
        if (!state.ended) controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        if (!state.ended) showController()
        if (state.ended) {
            handleLoading(state.error != PlayerError.NO_ERROR)
        }
    }

    /**
     * After the end a tap replays the current movie, during playback it pauses, and otherwise it
     * resumes. Picture-in-picture actions are refreshed on Android 11 and later so their icon
     * matches.
     */
    private fun onPlayButtonClick() {
        if (playerViewModel.isEnded) {
            movie?.let {
                playerViewModel.replay(it)
                controllerBinding?.playImg?.setImageResource(R.drawable.ic_pause)
            }
        } else if (playerViewModel.isPlaying) {
            pausePlayer()
        } else if (!playerViewModel.isPlaying) {
            resumePlayer()
        }
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
            updatePictureInPictureParams()
        }
    }

    /**
     * Closes the rating panel only if it is open. pressRatingButton toggles it, so calling it
     * while the panel is closed would open it.
     */
    private fun hideRatingButton() {
        if (playerViewModel.playerStateFlow.value.isRatingOpened) playerViewModel.pressRatingButton()
    }

    /**
     * Restarts the current movie from the time-bar position, but only once audio focus is granted.
     */
    private fun resumeAfterError() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            movie?.let {
                playerViewModel.resumeAfterError(
                    movie = it,
                    progress = controllerBinding?.exoProgress?.progress?.toLong(),
                )
            }
        }
    }

    /**
     * Surface touches are blocked while the dialog is open. Choosing a speed applies it and hides
     * the controller, and both choosing and dismissing unblock touches.
     */
    private fun showPlaybackSpeedDialog() {
        disableTouchListener()

        createPlayerDialog(context ?: return, 
            R.string.dialog_playback_speed_title,
            getPlaybackSpeedDialogOptions().toList(),
            playerViewModel.currentPlaybackSpeedIndex,
            { index ->
                playerViewModel.setPlaybackSpeed(index)
                hideController()
                enableTouchListener()
            },
            { enableTouchListener() },
        )?.show()
    }

    /**
     * Same flow as the speed dialog, using the audio tracks the view model reports and its current
     * track index.
     */
    private fun showAudioTrackDialog() {
        disableTouchListener()

        val audioTracksList = playerViewModel.getAudioTracks()
        createPlayerDialog(context ?: return, 
            R.string.player_audio,
            audioTracksList,
            playerViewModel.currentAudioTrackIndex,
            { index ->
                playerViewModel.selectAudioTrack(index)
                hideController()
                enableTouchListener()
            },
            { enableTouchListener() }
        )?.show()
    }

    /**
     * The first entry of the subtitle list is replaced with a "disable" label. Dialog positions
     * therefore match the view model's indices: 0 disables and any other index enables that track.
     * With an empty list the dialog offers only "disable".
     */
    private fun showSubtitlesDialog() {
        disableTouchListener()

        val context = context

        if (context != null) {
            val subtitlesNamesList = playerViewModel.getSubtitles().map { subtitle ->
                subtitle.second
            }.toMutableList()
            if (subtitlesNamesList.isNotEmpty()) subtitlesNamesList.removeAt(0)
            subtitlesNamesList.add(0, getString(R.string.dialog_subtitles_disable))

            val dialog = SubtitlesDialog(
                context,
                subtitlesNamesList,
                playerViewModel.currentSubtitlesIndex,
                { index ->
                    if (index == 0) {
                        playerViewModel.disableSubtitles()
                    } else {
                        playerViewModel.enableSubtitles(index)
                    }
                    hideController()
                    enableTouchListener()
                },
                NoOpAction,
                { enableTouchListener() },
                false,
            )

            dialog.show()
        }
    }

    /**
     * Updates the timer button on every state. When an active timer has one minute or less left,
     * the warning dialog shows unless the activity is in picture-in-picture. Example: a Time of 90
     * seconds converts to 1 minute and warns. A finished timer stops playback and closes the whole
     * task.
     */
    fun showTimerStateUI(state: VLCTimerState) {
        manageSleepTimerButton(state.state, state.time)
        val time = state.time

        when (state.state) {
            TimerState.IN_PROGRESS -> {
                if (time.timeUnit.toMinutes(time.duration) <= 1L) {
                    activity?.takeIf { !it.isInPictureInPictureMode }?.let {
                        showSleepWarning()
                    }
                }
            }
            TimerState.FINISHED -> {
                stopPlayer()
                activity?.finishAffinity()
            }
            else -> Unit
        }
    }

    /**
     * AVI media, and screens opened from the other player, get a retry alert that saves the
     * position and fetches the media again. Any other source error offers a switch to ExoPlayer
     * through PlaybackErrorDialog, and its second action closes the activity.
     */
    private fun showPlaybackErrorDialog() {
        context?.let {
            if (movie?.mediaType == MediaType.AVI || showFromOtherPlayer) {
                savedProgress = controllerBinding?.exoProgress?.progress?.toLong()

                showExoPlayerErrorAlert(it, 
                    PlayerError.SOURCE,
                    { movie?.let { download -> mediaViewModel.fetchFragmentMovieMedia(download) } }
                )
            } else {
                PlaybackErrorDialog(
                    it,
                    PlayerType.VLC,
                    SwitchToExoPlayerReference(this),
                    { activity?.finish() },
                ).show()
            }
        }
    }

    /**
     * The timer icon counts as on for in-progress and till-the-end timers. The label shows the
     * remaining duration number in its own unit, the till-the-end text, or nothing.
     */
    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        val isTimerOn = timerState == TimerState.IN_PROGRESS
                || timerState == TimerState.TILL_THE_END
        controllerBinding?.apply {
            sleepTimerIconText.setIcon(
                if (isTimerOn) R.drawable.ic_timer else R.drawable.ic_timer_off
            )
            sleepTimerIconText.setText(when (timerState) {
                TimerState.IN_PROGRESS -> time.duration.toString()
                TimerState.TILL_THE_END -> getString(io.norvaza.phonecoreui.R.string.player_timer_till_the_end_text)
                else -> ""
            })
        }
    }

    /**
     * In till-the-end mode, the dialog's first action cancels the timer and the second stops and
     * closes the task. The 30-second countdown starts too, so if neither is chosen it does the
     * same as the second action. Other modes show a simple dialog whose action cancels the timer.
     */
    private fun showSleepWarning() {
        context?.let {
            if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END) {
                showSleepSoonInTheEndDialog(it, 
                    {
                        tillTheEndAlertTimer.cancel()
                        playerViewModel.cancelTimer()
                    },
                    {
                        tillTheEndAlertTimer.cancel()
                        stopPlayer()
                        activity?.finishAffinity()
                    },
                )
                tillTheEndAlertTimer.start()
            } else {
                showSleepSoonDialog(it, { playerViewModel.cancelTimer() })
            }
        }
    }

    /**
     * Saves the current brightness level and ends both swipe gestures on the overlay. Resume,
     * pause and entering picture-in-picture call it so no gesture stays half done.
     */
    private fun hideBrightnessVolume() {
        binding?.vlcDoubleTapOverlay?.apply {
            onBrightnessLevelSave()

            onBrightnessChangingFinished()

            onVolumeChangingFinished()
        }
    }

    /**
     * Locking turns off all surface gestures and hides every control except the title and lock
     * button. Unlocking restores them from state. The subtitles icon follows the subtitle state in
     * both cases.
     */
    override fun showLockStateUI(state: MovieVLCPlayerUIState) {
        binding?.videoView?.apply {
            isDoubleTapEnabled = !state.locked
            isBrightnessChanged = !state.locked
            isVolumeChanged = !state.locked
        }
        if (state.locked) {
            onScreenLocked()
        } else {
            onScreenUnlocked(state)
        }

        val subtitlesIcon = if (state.subtitlesState == SubtitlesState.TURN_ON)
            R.drawable.ic_subtitles_on else R.drawable.ic_subtitles_off
        controllerBinding?.subtitlesBtn?.setImageResource(subtitlesIcon)
    }

    private fun onScreenLocked() {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_close)
            backButton.isInvisible = true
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
        binding?.vlcDoubleTapOverlay?.isInvisible = true
    }

    /**
     * Returning false lets touches reach the surface's own handling: taps, double-taps and swipes.
     */
    fun enableTouchListener() {
        binding?.videoView?.setOnTouchListener { _, _ -> false }
    }

    /**
     * Returning true consumes every touch, so the surface ignores gestures while a dialog is open.
     */
    private fun disableTouchListener() {
        binding?.videoView?.setOnTouchListener { _, _ -> true }
    }

    /**
     * Controls are restored from state: the time bar stays hidden after the end, the play button
     * while buffering, the subtitles button when there are no subtitles, and the audio button
     * unless audio tracks are shown.
     */
    private fun onScreenUnlocked(state: MovieVLCPlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_open)
            backButton.isVisible = true
            ratingButton.isVisible = true
            sleepTimerIconText.isVisible = true
            exoPosition.isInvisible = state.ended
            exoDuration.isInvisible = state.ended
            exoProgress.isInvisible = state.ended
            forwardImage.isVisible = true
            rewindImage.isVisible = true
            playImg.isInvisible = state.buffering
            resizeBtn.isVisible = true
            subtitlesBtn.isInvisible = !state.hasSubtitles
            playbackSpeedBtn.isVisible = true
            audioBtn.isVisible = state.showAudioTracks
        }
        binding?.vlcDoubleTapOverlay?.isInvisible = true
    }

    /**
     * Cancelling before starting restarts the full 5-second countdown instead of leaving an
     * earlier one running.
     */
    private fun showController() {
        controllerTimer.cancel()

        binding?.navigationFragment?.root?.isGone = false

        controllerTimer.start()
    }

    /**
     * INVISIBLE keeps the controller's layout space. The surface click checks for VISIBLE, so the
     * next tap shows it again.
     */
    fun hideController() {
        binding?.navigationFragment?.root?.isInvisible = true
        hideRatingButton()
    }

    /**
     * 16:9 and 4:3 show the ratio text, while FILL and ZOOM show their string resources.
     */
    fun showResizeSnackBar(resizeMode: VLCResizeMode) {
        when (resizeMode) {
            VLCResizeMode.SIXTEEN_BY_NINE -> showAspectRatioSnackBar(SIXTEEN_BY_NINE)
            VLCResizeMode.FOUR_BY_THREE -> showAspectRatioSnackBar(FOUR_BY_THREE)
            VLCResizeMode.FILL -> showAspectRatioSnackBar(R.string.fill)
            VLCResizeMode.ZOOM -> showAspectRatioSnackBar(R.string.zoom)
            else -> Unit
        }
    }

    /**
     * Records that mobile data is allowed and starts playback again.
     */
    private fun updateNetworkSetting() {
        playerViewModel.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
        playPlayer()
    }

    //region Audio focus
    private fun playPlayer() {
        // Playback starts from the movie alone, without a saved position, and only once focus is
        // granted.
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            movie?.let { playerViewModel.play(movie = it) }
        }
    }

    private fun resumePlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playerViewModel.resume()
        }
    }

    /**
     * Focus is released before pausing, so the focus listener cannot resume playback until focus
     * is requested again.
     */
    fun pausePlayer() {
        abandonAudioFocus()
        playerViewModel.pause()
    }

    private fun stopPlayer() {
        abandonAudioFocus()
        playerViewModel.stop()
    }

    /**
     * Without an AudioManager the result is AUDIOFOCUS_REQUEST_FAILED, so callers skip playback.
     */
    private fun requestAudioFocus(): Int {
        return audioManager?.let { AudioManagerCompat.requestAudioFocus(it, audioFocusRequest) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    /**
     * Releases the same request object that was granted.
     */
    private fun abandonAudioFocus(): Int {
        return audioManager?.let { AudioManagerCompat.abandonAudioFocusRequest(it, audioFocusRequest) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }
    //endregion

    fun switchToEXOPlayer(rememberMyChoice: Boolean) {
        if (rememberMyChoice) playerViewModel.playerType = PlayerType.EXO

        (activity as? ChangeVODPlayerListener)?.setupMoviePlayerFragment(
            playerType = PlayerType.EXO,
            showFromOtherPlayer = true,
        )
    }

    /**
     * Pushes current picture-in-picture parameters only on devices that report the feature. Every
     * caller checks for Android 11 or later first.
     */
    private fun updatePictureInPictureParams() {
        activity?.let {
            val packageManager = it.packageManager

            if (packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) {
                context?.let { context ->
                    it.setPictureInPictureParams(
                        getMoviePipParameters(context, playerViewModel)
                    )
                }
            }
        }
    }

    /**
     * Ratings 1, 0 and -1 get their own icons. null or any other value gets the default rating
     * icon.
     */
    private fun ratingIconResource(userRating: Int?): Int =
        when(userRating) {
            1 -> R.drawable.ic_rating_player_awesome
            0 -> R.drawable.ic_rating_player_like
            -1 -> R.drawable.ic_rating_player_dislike
            else -> R.drawable.ic_player_user_rating
        }
}
