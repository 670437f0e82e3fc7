/*
 * Drives the full-screen movie player UI: it binds the player view and its navigation controls,
 * turns player and cast UI states into control visibility, and routes user actions to three
 * activity-scoped view models. Local playback is reached through a MediaController built in
 * onStart, only when not casting, and released in onStop, while a cast player is created on every
 * start. The movie shared with the service is pushed through playedMovieFlowWrapper on attach, on
 * fresh media and when cast progress is saved. Sleep timer, lock mode, picture-in-picture and
 * mobile-data prompts all act through playerViewModel, whose state is collected only while the
 * view is started.
 */
package io.norvaza.phonemovieplayer.ui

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
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.MovieCastUIState
import io.norvaza.phonecoreplayer.stateflow.MoviePlayerUIState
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
import io.norvaza.phonecoreui.utils.showSleepTimerMovieDialog
import io.norvaza.phonemovieplayer.R
import io.norvaza.phonemovieplayer.databinding.FragmentMoviePlayerBinding
import io.norvaza.phonemovieplayer.databinding.MoviePlayerNavigationLayoutBinding
import io.norvaza.phonemovieplayer.interfaces.MovieCastScreen
import io.norvaza.phonemovieplayer.interfaces.MoviePlayerScreen
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.usecase.GetMediaUrlUseCase
import io.norvaza.phonemovieplayer.utils.PlayedMovieFlowWrapper
import io.norvaza.phonemovieplayer.utils.getMoviePipParameters
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Plays a movie with ExoPlayer. The player lives in MoviePlayerService (a Media3 session); this
 * screen connects to it with a MediaController, and hands over to the cast player while a cast
 * session is available.
 */
class MoviePlayerFragment : AbsFragment(R.layout.fragment_movie_player), MoviePlayerScreen,
    MovieCastScreen, PiPFragment, NetworkHandlerFragment {

    companion object {
        /**
         * Name of the custom session command that startCasting sends through the controller.
         */
        private const val START_CAST = "START_CAST"
        /**
         * Thirty seconds in milliseconds: how long tillTheEndAlertTimer waits after the
         * till-the-end warning before stopping playback and calling finishAffinity.
         */
        private const val TILL_THE_END_DURATION = 30000L

        /**
         * The values are kept only in fields, not in the arguments Bundle, so an instance built
         * through the no-argument constructor starts with movie null and showFromOtherPlayer
         * false.
         */
        fun create(movie: MovieDownload?, showFromOtherPlayer: Boolean): MoviePlayerFragment {
            val fragment = MoviePlayerFragment()
            fragment.movie = movie
            fragment.showFromOtherPlayer = showFromOtherPlayer
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * callbacks that arrive outside that window do nothing.
     */
    internal var binding: FragmentMoviePlayerBinding? = null
    /**
     * Bound from the same root as binding, so both share one lifetime and are cleared together in
     * onDestroyView.
     */
    private var controllerBinding: MoviePlayerNavigationLayoutBinding? = null

    @Inject
    lateinit var playedMovieFlowWrapper: PlayedMovieFlowWrapper

    @Inject
    lateinit var getMediaUrlUseCase: GetMediaUrlUseCase

    private var showFromOtherPlayer: Boolean = false
    internal var movie: MovieDownload? = null

    /**
     * activityViewModels scopes all three view models to the activity, so their state outlives
     * this fragment's view and instance.
     */
    internal val mediaViewModel: MovieMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this, MediaViewModelFactoryAction(this))
    }
    internal val playerViewModel: MoviePlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this, PlayerViewModelFactoryAction(this))
    }
    internal val castViewModel: MovieCastViewModel by activityViewModels {
        SavedStateViewModelFactory(this, CastViewModelCreator(this))
    }

    /**
     * Null while no connection is pending or held; onStop releases and clears it, and stopCasting
     * uses its presence to tell whether a connection already exists.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Keeps the short-timer warning from reopening on each timer update while one minute or less
     * remains; showTimerStateUI resets it once more than a minute remains.
     */
    private var isSleepWarningShown = false

    /**
     * Yields the controller only when the future has completed and was not cancelled, so get()
     * returns without waiting; while connecting, callers see null and skip their work.
     */
    private val controller: MediaController?
        get() = if (controllerFuture?.isDone == true && controllerFuture?.isCancelled == false) controllerFuture?.get() else null

    /**
     * The three callbacks handed to checkMobileDataPermission: allow resumes playback, deny
     * finishes the activity, and the settings choice switches to allowing mobile data and plays.
     */
    private val allowMobileDataCallback: () -> Unit = { resumeAfterError(playerViewModel) }
    private val deniedMobileDataCallback: () -> Unit = { activity?.finish() }
    private val settingsMobileDataCallback: () -> Unit = { updateNetworkSetting() }

    /**
     * A one-shot countdown with a one-second tick that does nothing; only onFinish acts.
     * showSleepWarning starts it in till-the-end mode, and either dialog button or onStop cancels
     * it.
     */
    private val tillTheEndAlertTimer = object : CountDownTimer(TILL_THE_END_DURATION, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            playerViewModel.stop()
            activity?.finishAffinity()
        }
    }

    /**
     * Injection has to happen here, before any lateinit field is read; the movie given to create
     * is then published to the service flow right away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        MoviePlayerService.getMovieComponent(
            (context.applicationContext as MobileApplication).applicationProvider
        ).inject(this)
        movie?.let { playedMovieFlowWrapper.serviceMovieFlow.tryEmit(it) }
        logPlayerToFirebaseStatistics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the fragment's own view instead of using the layout id passed to AbsFragment,
        // so binding exists before the view is returned.
        binding = FragmentMoviePlayerBinding.inflate(inflater, container, false)
        // The navigation controls are bound against the fragment root rather than inflated, so
        // their views are looked up inside FragmentMoviePlayerBinding's hierarchy.
        controllerBinding = binding?.let { MoviePlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Without a player view, overlay or context nothing is set up here, neither the cast
        // player nor the controller.
        val playerView = binding?.playerView ?: return
        val overlay = binding?.media3DoubleTapOverlay ?: return
        val context = context ?: return

        // A cast player is created on every start. The lambda given to initCastPlayer, when run,
        // hides the controls that only apply to local playback (lock, audio, subtitles, resize,
        // sleep timer) and shows the position, duration and progress bar.
        castViewModel.createCastPlayer(context)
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

        // The MediaController is only built when not casting; while casting, stopCasting connects
        // it later.
        if (!castViewModel.isCasting()) connectController(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the system bars are hidden again after returning from another
        // screen.
        hideSystemUi()
        hideBrightnessVolume()
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved on every pause, before the view model is told about backgrounding in
        // onStop.
        movie?.let { playerViewModel.saveProgress(it) }
        hideBrightnessVolume()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops a pending till-the-end countdown from closing the task while the
        // screen is not visible.
        tillTheEndAlertTimer.cancel()
        // Releasing the future disconnects from the session; setting it to null makes stopCasting
        // build a new connection instead of reusing this one.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        playerViewModel.changeBackground(true)
        // A stop while in picture-in-picture mode finishes the activity rather than leaving it in
        // the background.
        if (activity?.isInPictureInPictureMode == true) activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        controllerBinding = null
    }

    override fun startCasting() {
        // Both players are reset to the speed option equal to 1F, so casting starts at normal
        // speed; if no option is exactly 1F, indexOf returns -1 and that index is passed on.
        playerViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        castViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        // With no connected controller the command is not sent, but the casting flag below is
        // still set.
        controller?.sendCustomCommand(SessionCommand(START_CAST, Bundle.EMPTY), Bundle.EMPTY)
        MoviePlayerService.isCasting = true
    }

    override fun stopCasting() {
        playerViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        castViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        // Progress is read from the cast player before castViewModel.stop, while it still holds
        // the position.
        saveCastProgress()
        castViewModel.stop()
        MoviePlayerService.isCasting = false
        // While stopped, onStart builds the controller instead, and onStop releases it.
        when {
            // Example: casting ended while the screen is visible and onStart skipped
            // connectController, so controllerFuture is null and the STARTED branch connects; if a
            // future exists, setController reuses it, and returns early if it is not yet done.
            controllerFuture != null -> setController()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> context?.let(::connectController)
        }
    }

    /**
     * buildAsync returns at once; directExecutor runs setController on whichever thread completes
     * the future, or immediately if it is already done.
     */
    private fun connectController(context: Context) {
        controllerFuture = MediaController.Builder(
            context,
            SessionToken(context, ComponentName(context, MoviePlayerService::class.java))
        ).buildAsync()
        controllerFuture?.addListener({ setController() }, MoreExecutors.directExecutor())
    }

    override fun handleLoading(isLoading: Boolean) {
        // The play button is made INVISIBLE rather than GONE so it keeps its space and the
        // controls around it do not shift while the loader shows.
        binding?.loader?.visibility = if (isLoading) View.VISIBLE else View.GONE
        controllerBinding?.playImg?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    private fun hideSystemUi() {
        val window = activity?.window ?: return
        val playerView = binding?.playerView ?: return
        // Lets the player draw behind the system bars, then hides them; bars revealed by a swipe
        // are shown only briefly and hide again on their own.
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
        // If the controller is not ready or the view is gone, the whole setup is skipped,
        // including play.
        val controller = this.controller ?: return
        val playerView = binding?.playerView ?: return
        val overlay = binding?.media3DoubleTapOverlay ?: return

        initServicePlayer(controller, playerView, overlay, playerViewModel.seekDistance, playerViewModel)
        initSubtitlesView(playerView, playerViewModel)
        // Paired with changeBackground(true) in onStop.
        playerViewModel.changeBackground(false)
        controllerBinding?.titleText?.text = movie?.title
        // Playback starts each time the controller is set, both on first connection and when
        // returning from casting.
        playerViewModel.play()
    }

    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        // In picture-in-picture the controller and every gesture (double tap, brightness, volume)
        // are turned off; leaving it turns them back on.
        binding?.playerView?.apply {
            useController = !isInPiPMode
            isDoubleTapEnabled = !isInPiPMode
            isBrightnessChanged = !isInPiPMode
            isVolumeChanged = !isInPiPMode
        }
        // Closes any brightness or volume overlay that was open when the window shrank.
        if (isInPiPMode) hideBrightnessVolume()
    }

    override fun onPiPButtonClick(pipAction: Int) {
        // pipAction is not read; every PiP button toggles play and pause.
        onPlayButtonClick(playerViewModel)
    }

    override fun getWifiConnection() {
        // While casting nothing is done; a null or downloaded movie also does not resume, since
        // isDownloaded == false is false for both.
        if (castViewModel.isCasting()) return
        if (movie?.isDownloaded == false) resumeAfterError(playerViewModel)
    }

    override fun getMobileDataConnection() {
        if (castViewModel.isCasting()) return
        // Only a streamed movie is stopped and asked about; playback stays stopped until one of
        // the three callbacks resumes it or the activity finishes.
        if (movie?.isDownloaded == false) {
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

    override fun initViewModels() {
        // The rating is seeded from the movie before any state is collected; a null movie passes
        // null.
        playerViewModel.initRating(movie?.userRating)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and relaunches it on
            // start, so state is only applied while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                initViewModelJobs(this@MoviePlayerFragment)
            }
        }
        // Runs once for the view's lifetime, outside the STARTED restart cycle.
        viewLifecycleOwner.lifecycleScope.launch {
            observeDestroyActivity(this@MoviePlayerFragment)
        }
    }

    internal fun updateMovieMedia(state: PlayerDataStates) {
        // Only a successful media result acts; any other state is ignored.
        if (state is PlayerDataStates.SuccessMovieMedia) {
            movie = state.movie
            playerViewModel.saveProgress(state.movie)
            // copy keeps every other field of the current state and clears only the error.
            playerViewModel.setState(playerViewModel.playerStateFlow.value.copy(error = PlayerError.NO_ERROR))
            // The new movie replaces the old one in the service flow before playback resumes.
            playedMovieFlowWrapper.serviceMovieFlow.tryEmit(state.movie)
            playerViewModel.play()
        }
    }

    override fun initViews() {
        val context = context ?: return
        // The loader is tinted with the brand colour and shown until the first ready state calls
        // handleLoading(false).
        binding?.loader?.indeterminateDrawable?.setTint(context.getBrandColor())
        controllerBinding?.let { CastButtonFactory.setUpMediaRouteButton(context, it.castButton) }
        handleLoading(true)

        binding?.playerView?.apply {
            // The controller never appears by itself: a touch shows it, the next touch hides it,
            // and it also hides after the timeout read from player_navigation_show_timeout.
            controllerAutoShow = false
            controllerHideOnTouch = true
            controllerShowTimeoutMs = resources.getInteger(R.integer.player_navigation_show_timeout)
        }

        controllerBinding?.apply {
            backButton.setOnClickListener { activity?.finish() }

            // Closing the rating needs no network; opening it only goes ahead when
            // ifNetworkConnected lets it through.
            ratingButton.setOnClickListener {
                if (playerViewModel.playerStateFlow.value.isRatingOpened) playerViewModel.pressRatingButton()
                else ifNetworkConnected { playerViewModel.pressRatingButton() }
            }
            // The Compose rating view is disposed with the view lifecycle, matching binding's
            // lifetime, rather than when detached from the window.
            ratingView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            ratingView.setContent {
                val state by playerViewModel.playerStateFlow.collectAsStateWithLifecycle()
                UserRatingView(
                    isScreenLocked = state.locked,
                    isRatingOpened = state.isRatingOpened,
                    currentRating = state.currentRating,
                    setUserRatingCallback = { rating ->
                        ifNetworkConnected { movie?.let { playerViewModel.setUserRating(rating, it) } }
                    },
                )
            }

            sleepTimerIconText.setOnClickListener {
                // Touches on the player are swallowed while the dialog is open; the cancel
                // callback re-enables them.
                disableTouchListener()
                val timeList = resources.getIntArray(io.norvaza.core.R.array.sleep_timer_options)
                    .map { Time(it.toLong(), TimeUnit.MINUTES) }
                // Rows: 0 = off, 1 = till the end, then the options shifted by two.
                val chosenIndex = timeList.indexOf(playerViewModel.playerStateFlow.value.time)
                // Example: with options of 15, 30 and 60 minutes and a running timer whose time
                // equals the 30-minute option, chosenIndex is 1 and row 3 is preselected; a time
                // not in the list falls back to row 1 in till-the-end mode, else row 0.
                val selectedRow = when {
                    chosenIndex >= 0 && playerViewModel.playerStateFlow.value.timer == TimerState.IN_PROGRESS -> chosenIndex + 2
                    playerViewModel.playerStateFlow.value.timer == TimerState.TILL_THE_END -> 1
                    else -> 0
                }
                showSleepTimerMovieDialog(
                    context,
                    timeList,
                    selectedRow,
                    { enableTouchListener() },
                    TimerOptionSelectedAction(this@MoviePlayerFragment, timeList)
                )
            }

            // The icons reflect the configured seek distance.
            rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
            forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))
            // Seeks go to the cast player while casting and to the local player otherwise; rewind
            // and play below route the same way.
            forwardImage.setOnClickListener {
                if (castViewModel.isCasting()) castViewModel.forward() else playerViewModel.forward()
            }
            rewindImage.setOnClickListener {
                if (castViewModel.isCasting()) castViewModel.rewind() else playerViewModel.rewind()
            }
            playImg.setOnClickListener {
                if (castViewModel.isCasting()) onCastPlayButtonClick(castViewModel)
                else onPlayButtonClick(playerViewModel)
            }
            resizeBtn.setOnClickListener {
                playerViewModel.changeResizeMode(ResizeModeSelectedAction(this@MoviePlayerFragment))
            }
            lockButton.setOnClickListener {
                // The controller is shown before the lock toggle, so the navigation stays on
                // screen as the lock state changes.
                binding?.playerView?.showController()
                playerViewModel.changeLockMode(LockScreenChangedAction(this@MoviePlayerFragment))
            }
            subtitlesBtn.setOnClickListener { showSubtitlesDialog() }
            playbackSpeedBtn.setOnClickListener { showPlaybackSpeedDialog() }
            audioBtn.setOnClickListener { showAudioTrackDialog() }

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
            // Keeps the position and duration labels in step with scrubbing, next to the time
            // preview above.
            exoProgress.addOnScrubListener(previewScrubListener(exoPosition, exoDuration))
        }
    }

    override fun showErrorUIState(state: MoviePlayerUIState) {
        val context = context ?: return
        // Errors are ignored without a context or activity, and while in picture-in-picture.
        if (activity == null || activity?.isInPictureInPictureMode == true) return
        // SOURCE opens the playback error dialog, UNCHECKED_NETWORK asks the view model to check
        // the region, NETWORK only shows the loader, and AVI_ERROR finishes on confirm. Any other
        // error offers to fetch the movie media again.
        when (state.error) {
            PlayerError.AVI_ERROR -> showExoPlayerErrorAlert(context, state.error, { activity?.finish() })
            PlayerError.SOURCE -> showPlaybackErrorDialog()
            PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
            PlayerError.NETWORK -> handleLoading(true)
            PlayerError.NO_ERROR -> Unit
            else -> showExoPlayerErrorAlert(context, state.error, {
                movie?.let { mediaViewModel.fetchFragmentMovieMedia(it) }
            })
        }
    }

    override fun showResizeStateUI(resizeMode: ResizeMode) {
        // DEFAULT maps to fit, so the whole picture shows with its aspect ratio kept.
        binding?.playerView?.resizeMode = when (resizeMode) {
            ResizeMode.FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            ResizeMode.DEFAULT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override fun showLockStateUI(state: MoviePlayerUIState) {
        binding?.playerView?.apply {
            isDoubleTapEnabled = !state.locked
            isVolumeChanged = !state.locked
            isBrightnessChanged = !state.locked
        }
        // Gestures are switched before the controls so a locked screen cannot change volume or
        // brightness by swipe.
        if (state.locked) onScreenLocked() else onScreenUnlocked(state)
    }

    override fun showIdleStateUI(state: MoviePlayerUIState) {
        handleLoading(true)
        // The loader always shows; controls are hidden only when unlocked, since onScreenLocked
        // already hid them.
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

    override fun showBufferingStateUI(state: MoviePlayerUIState) {
        handleLoading(true)
        // Locked screens keep their reduced controls; the subtitle and audio buttons are not
        // touched here and are set again when the player becomes ready.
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

    override fun showReadyStateUI(state: MoviePlayerUIState) {
        handleLoading(false)
        // Subtitles and audio tracks are read again each time the player becomes ready.
        playerViewModel.initSubtitles(movie?.defaultSubtitles)
        playerViewModel.initAudioTrack()
        updateUploadedSubtitlesStateUI(state)
    }

    override fun updateUploadedSubtitlesStateUI(state: MoviePlayerUIState) {
        // While locked the subtitle button stays hidden; onScreenUnlocked applies the same
        // visibility rule when unlocking.
        if (state.locked) return
        controllerBinding?.subtitlesBtn?.apply {
            isVisible = state.hasSubtitles || state.isSubtitlesUploaded
            setImageResource(
                if (state.subtitlesState == SubtitlesState.TURN_ON) R.drawable.ic_subtitles_on
                else R.drawable.ic_subtitles_off
            )
        }
    }

    override fun updatePlayButton(state: MoviePlayerUIState) {
        // Order matters: idle and ended win over playWhenReady, so an ended movie shows replay
        // even if playWhenReady is still true.
        controllerBinding?.playImg?.setImageResource(
            when {
                state.idle -> R.drawable.ic_play
                state.ended -> R.drawable.ic_replay
                state.playWhenReady -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
        )
        val context = context ?: return
        // On devices with the picture-in-picture feature, the PiP parameters are rebuilt from
        // playerViewModel on each play button update.
        if (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
            activity?.setPictureInPictureParams(getMoviePipParameters(context, playerViewModel))
    }

    override fun showEndedStateUI(state: MoviePlayerUIState) {
        // An ended movie unlocks the screen first so the replay controls are visible; forward is
        // hidden since there is nothing left to skip.
        if (state.locked) onScreenUnlocked(state)
        controllerBinding?.forwardImage?.isInvisible = true
        binding?.playerView?.showController()
        // In till-the-end mode, reaching the end starts the sleep warning and its 30-second
        // countdown.
        if (state.timer == TimerState.TILL_THE_END) showSleepWarning()
    }

    override fun showDoubleTapStateUI(state: MoviePlayerUIState) {
        if (state.locked) return
        // Play is hidden during a double tap or while buffering.
        controllerBinding?.playImg?.isInvisible = state.isDoubleTap || state.buffering
        // Swipe volume and brightness are off during a double tap so the gestures do not mix.
        binding?.playerView?.isVolumeChanged = !state.isDoubleTap
        binding?.playerView?.isBrightnessChanged = !state.isDoubleTap
        controllerBinding?.apply {
            rewindImage.isInvisible = state.isDoubleTap
            forwardImage.isInvisible = state.isDoubleTap || state.ended
            buttonsLayout.isInvisible = state.isDoubleTap
            upperLayout.isInvisible = state.isDoubleTap
        }
        // The overlay shows for any of the three gestures, but the controller is forced on only
        // for a double tap with neither slider active.
        binding?.media3DoubleTapOverlay?.isVisible =
            state.isDoubleTap || state.isVolumeChanging || state.isBrightnessChanging
        if (state.isDoubleTap && !state.isVolumeChanging && !state.isBrightnessChanging)
            binding?.playerView?.showController()
    }

    private fun hideBrightnessVolume() {
        // Saves the brightness level, then closes both slider overlays; called on resume, pause
        // and entering picture-in-picture.
        binding?.media3DoubleTapOverlay?.apply {
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }

    override fun showVolumeChangingStateUI(state: MoviePlayerUIState) {
        // Nothing changes during a double tap on a locked screen; otherwise a volume swipe hides
        // the controller and the overlay stays while either slider is active.
        if (state.locked && state.isDoubleTap) return
        if (state.isVolumeChanging) binding?.playerView?.hideController()
        binding?.media3DoubleTapOverlay?.isVisible = state.isVolumeChanging || state.isBrightnessChanging
    }

    override fun showBrightnessChangingStateUI(state: MoviePlayerUIState) {
        // Same rule as volume: the overlay stays while either brightness or volume is changing.
        if (state.locked && state.isDoubleTap) return
        if (state.isBrightnessChanging) binding?.playerView?.hideController()
        binding?.media3DoubleTapOverlay?.isVisible = state.isBrightnessChanging || state.isVolumeChanging
    }

    override fun updateUserRatingButton(isRatingOpened: Boolean) {
        // An open rating shows the cancel icon; a closed one shows the movie's stored rating icon.
        controllerBinding?.ratingButton?.setImageResource(
            if (isRatingOpened) R.drawable.ic_player_rating_cancel else ratingIconResource(movie?.userRating)
        )
    }

    override fun updateUserRating(isRatingOpened: Boolean, currentRating: Int?) {
        // While the rating is open the cancel icon stays, so the new rating's icon is applied only
        // once it closes.
        if (!isRatingOpened) controllerBinding?.ratingButton?.setImageResource(ratingIconResource(currentRating))
    }

    /**
     * Example: 1 gives the awesome icon, 0 like, -1 dislike; null or any other value gives the
     * default rating icon.
     */
    private fun ratingIconResource(userRating: Int?): Int = when (userRating) {
        1 -> R.drawable.ic_rating_player_awesome
        0 -> R.drawable.ic_rating_player_like
        -1 -> R.drawable.ic_rating_player_dislike
        else -> R.drawable.ic_player_user_rating
    }

    internal fun enableTouchListener() {
        // Returning false lets the player view handle touches normally.
        binding?.playerView?.setOnTouchListener { _, _ -> false }
    }

    private fun disableTouchListener() {
        // Returning true consumes every touch, so the player ignores taps and gestures while a
        // dialog is open.
        binding?.playerView?.setOnTouchListener { _, _ -> true }
    }

    override fun showCastErrorUIState(state: MovieCastUIState) {
        // Errors are shown only when set; both buttons of the alert run the same action, which
        // disables casting and finishes the activity.
        if (state.error == PlayerError.NO_ERROR) return
        val errorAction = {
            disableCasting()
            activity?.finish()
            Unit
        }
        showExoPlayerErrorAlert(context ?: return, state.error, errorAction, errorAction)
    }

    override fun showCastDoubleTapStateUI(state: MovieCastUIState) {
        // While casting only play, seek and the upper bar react to a double tap; no volume or
        // brightness gesture is involved.
        controllerBinding?.playImg?.isInvisible = state.isDoubleTap || state.buffering
        controllerBinding?.apply {
            rewindImage.isInvisible = state.isDoubleTap
            forwardImage.isInvisible = state.isDoubleTap
            upperLayout.isInvisible = state.isDoubleTap
        }
        binding?.media3DoubleTapOverlay?.isVisible = state.isDoubleTap
        if (state.isDoubleTap) binding?.playerView?.showController()
    }

    override fun showCastIdleStateUI(state: MovieCastUIState) {
        handleLoading(true)
        // Seeking is hidden until the cast player is buffering or ready.
        controllerBinding?.forwardImage?.isInvisible = true
        controllerBinding?.rewindImage?.isInvisible = true
    }

    override fun showCastBufferingStateUI(state: MovieCastUIState) {
        handleLoading(true)
        controllerBinding?.apply {
            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true
            forwardImage.isInvisible = state.isDoubleTap
            rewindImage.isInvisible = state.isDoubleTap
        }
    }

    override fun showCastReadyStateUI(state: MovieCastUIState) {
        handleLoading(false)
        // Unlike local playback, the cast play icon is set here from playWhenReady rather than in
        // updatePlayButton.
        controllerBinding?.playImg?.setImageResource(
            if (state.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play
        )
    }

    override fun showCastEndedStateUI(state: MovieCastUIState) {
        // When the cast movie ends, casting is torn down and the activity closes rather than
        // returning to local playback.
        disableCasting()
        activity?.finish()
    }

    private fun onScreenLocked() {
        // Locking hides every control except the title and the lock button, whose icon switches to
        // the closed lock.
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

    /**
     * Restores the controls hidden by onScreenLocked; play stays hidden while buffering, and
     * subtitles and audio show only when the state says they exist.
     */
    private fun onScreenUnlocked(state: MoviePlayerUIState) {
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
        // Touches are blocked while the dialog is open; both the select and cancel callbacks
        // re-enable them.
        disableTouchListener()
        createPlayerDialog(
            context,
            R.string.dialog_playback_speed_title,
            getPlaybackSpeedDialogOptions().toList(),
            playerViewModel.currentPlaybackSpeedIndex,
            { index ->
                // Applied to both players, so the speed survives a switch to casting and back.
                playerViewModel.setPlaybackSpeed(index)
                // The dialog is created with the local player's current index, so both players end
                // with the same speed index.
                castViewModel.setPlaybackSpeed(index)
                binding?.playerView?.hideController()
                enableTouchListener()
            },
            { enableTouchListener() }
        ).show()
    }

    private fun showAudioTrackDialog() {
        val context = context ?: return
        // Only the local player gets the chosen audio track; the cast view model is not told.
        disableTouchListener()
        createPlayerDialog(
            context,
            R.string.player_audio,
            playerViewModel.getAudioTracks(),
            playerViewModel.currentAudioTrackIndex,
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
        // Touches stay blocked until a row is picked or either dismiss callback runs.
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
                binding?.playerView?.hideController()
                enableTouchListener()
            },
            { enableTouchListener() },
            { enableTouchListener() },
            false
        ).show()
    }

    override fun showTimerStateUI(state: MoviePlayerUIState) {
        // The timer button is updated on every timer state before any warning or shutdown.
        manageSleepTimerButton(state.timer, state.time)
        when (state.timer) {
            TimerState.IN_PROGRESS -> {
                // toMinutes truncates, so any remaining time under two minutes counts as one; for
                // example, 90 seconds gives 1 and shows the warning, and 120 seconds gives 2 and
                // resets the flag.
                if (state.time.timeUnit.toMinutes(state.time.duration) <= 1) {
                    // No warning is shown in picture-in-picture or without an activity, since
                    // isInPictureInPictureMode == false is false when activity is null.
                    if (activity?.isInPictureInPictureMode == false && !isSleepWarningShown) {
                        isSleepWarningShown = true
                        showSleepWarning()
                    }
                } else isSleepWarningShown = false
            }
            TimerState.FINISHED -> {
                // A finished timer stops playback and calls finishAffinity.
                playerViewModel.stop()
                activity?.finishAffinity()
            }
            else -> Unit
        }
    }

    private fun showPlaybackErrorDialog() {
        // Otherwise PlaybackErrorDialog offers the switch to VLC through SwitchToVLCPlayerAction,
        // with a trailing callback that finishes the activity.
        val context = context ?: return
        // TS streams, and a movie already handed over from the other engine, only get a retry.
        if (movie?.mediaType == MediaType.TS || showFromOtherPlayer)
            showExoPlayerErrorAlert(context, PlayerError.SOURCE, {
                movie?.let { mediaViewModel.fetchFragmentMovieMedia(it) }
            })
        else
            PlaybackErrorDialog(context, PlayerType.EXO, SwitchToVLCPlayerAction(this)) {
                activity?.finish()
            }.show()
    }

    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        controllerBinding?.sleepTimerIconText?.apply {
            // The timer icon is on for both running modes and off otherwise.
            setIcon(
                if (timerState == TimerState.IN_PROGRESS || timerState == TimerState.TILL_THE_END) R.drawable.ic_timer
                else R.drawable.ic_timer_off
            )
            setText(
                when (timerState) {
                    // The duration number is shown without its unit; for example, Time(30,
                    // MINUTES) shows 30. Other states show an empty label.
                    TimerState.IN_PROGRESS -> time.duration.toString()
                    TimerState.TILL_THE_END -> getString(R.string.player_timer_till_the_end_text)
                    else -> ""
                }
            )
        }
    }

    internal fun showResizeSnackBar(resizeMode: ResizeMode) {
        // Each resize mode maps to the label named in the snackbar; DEFAULT shows the original
        // size text.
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
        // In till-the-end mode the dialog and a 30-second countdown start together: the first
        // callback cancels both timers and keeps playing, the second stops at once.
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
            // A regular timer only gets a dialog whose callback cancels the timer; when it runs
            // out, showTimerStateUI handles the FINISHED state.
            showSleepSoonDialog(context) { playerViewModel.cancelTimer() }
        }
    }

    private fun saveCastProgress() {
        movie?.let {
            // The movie object is changed in place and then republished, so the service flow sees
            // the cast position.
            it.progress = castViewModel.getCurrentProgress()
            playedMovieFlowWrapper.serviceMovieFlow.tryEmit(it)
        }
    }

    private fun disableCasting() {
        // Like stopCasting, it resets speed, saves progress and stops the cast player, but it also
        // releases the cast player and does not reconnect the controller or change
        // MoviePlayerService.isCasting.
        playerViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        castViewModel.setPlaybackSpeed(getPlaybackSpeedValues().indexOf(1F))
        saveCastProgress()
        castViewModel.stop()
        castViewModel.release()
    }

    private fun updateNetworkSetting() {
        // Switching to allowing mobile data lets play continue on the current connection.
        playerViewModel.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
        playerViewModel.play()
    }

    internal fun switchToVLCPlayer(rememberMyChoice: Boolean) {
        // The choice is stored only when the user asked to remember it; the swap happens only if
        // the activity implements ChangeVODPlayerListener, otherwise nothing changes on screen.
        if (rememberMyChoice) playerViewModel.playerType = PlayerType.VLC
        (activity as? ChangeVODPlayerListener)?.setupMoviePlayerFragment(PlayerType.VLC, true)
    }
}

/** The movie and cast media flows; called from initViewModelJobs. */
internal suspend fun initViewModelsFirst(fragment: MoviePlayerFragment) = coroutineScope {
    // coroutineScope keeps this call suspended until the collector and anything it launches in
    // this scope finish.
    PlayedMovieCollector(fragment)(this)
}

/** The local and cast player states; called from initViewModelJobs. */
internal suspend fun initViewModelsSecond(fragment: MoviePlayerFragment) = coroutineScope {
    // Both collectors run as siblings in one scope: the call returns only when both end, and
    // cancelling the caller cancels both.
    launch { PlayerStateCollector(fragment)(this) }
    launch { CastStateCollector(fragment)(this) }
}
