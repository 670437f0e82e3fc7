/*
 * Runs a full-screen sports event player that plays either through a media session held by
 * SportPlayerService or through a cast player, switching between the two as casting starts and
 * stops. Three activity-scoped view models feed it: media state brings a loaded event, player
 * state drives the local controls, and cast state drives the cast controls; each flow is collected
 * in initViewModels and dispatched to the show* methods. The session controller is connected
 * asynchronously in onStart and released in onStop, so any method reading `controller` gets null
 * outside that window. Sleep-timer, lock, double-tap and picture-in-picture states all change
 * which controller views are visible, and later states overwrite what earlier ones set.
 */
package io.norvaza.phonesportplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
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
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.media3doubletap.DoubleTapPlayerView
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.stateflow.SportCastUIState
import io.norvaza.phonecoreplayer.stateflow.SportPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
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
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showSleepTimerSportEventDialog
import io.norvaza.phonesportplayer.R
import io.norvaza.phonesportplayer.databinding.FragmentSportPlayerBinding
import io.norvaza.phonesportplayer.databinding.SportPlayerNavigationLayoutBinding
import io.norvaza.phonesportplayer.interfaces.SportCastScreen
import io.norvaza.phonesportplayer.interfaces.SportPlayerScreen
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.utils.PlayedSportFlowWrapper
import io.norvaza.phonesportplayer.utils.getSportPipParameters
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment that binds the player views to the session controller or the cast player and reacts to
 * network, PiP and error callbacks from its host.
 */
class SportPlayerFragment : AbsFragment(R.layout.fragment_sport_player), SportPlayerScreen,
    SportCastScreen, PiPFragment, NetworkHandlerFragment {
    companion object {

        /**
         * Custom session command name sent to the service when casting begins.
         */
        private const val START_CAST = "START_CAST"
        /**
         * Grace period in milliseconds (30000 ms = 30 s) after the "till the end" warning before
         * playback stops and the task closes.
         */
        private const val TILL_THE_END_DURATION = 30000L


        /**
         * Builds the fragment and sets the event and origin flag directly on the new instance;
         * onAttach reads the event later.
         */
        fun create(
            sportEvent: SportEventDownload?,
            showFromOtherPlayer: Boolean,
        ): SportPlayerFragment {
            val fragment = SportPlayerFragment()
            fragment.sportEvent = sportEvent
            fragment.showFromOtherPlayer = showFromOtherPlayer
            return fragment
        }
    }


    /**
     * Both bindings are null before onCreateView and after onDestroyView, which is why every UI
     * method reaches views through safe calls.
     */
    internal var binding: FragmentSportPlayerBinding? = null
    private var controllerBinding: SportPlayerNavigationLayoutBinding? = null

    @Inject
    lateinit var playedSportFlowWrapper: PlayedSportFlowWrapper

    /**
     * When true, a source error shows the retry alert instead of offering a switch to the VLC
     * player.
     */
    private var showFromOtherPlayer: Boolean = false
    internal var sportEvent: SportEventDownload? = null

    /**
     * Activity-scoped, so the same view model instance is shared with the host activity and
     * survives this fragment being recreated.
     */
    internal val mediaViewModel by activityViewModels<SportMediaViewModel> {
        SavedStateViewModelFactory(this, SportPlayerMediaViewModelProvider(this))
    }
    internal val playerViewModel by activityViewModels<SportPlayerViewModel> {
        SavedStateViewModelFactory(this, SportPlayerPlayerViewModelProvider(this))
    }
    internal val castViewModel by activityViewModels<SportCastViewModel> {
        SavedStateViewModelFactory(this, CastViewModelFactory(this))
    }


    /**
     * Pending connection to the session in SportPlayerService; null when no connection has been
     * requested or after onStop released it.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Keeps the one-minute sleep warning from being shown on every timer tick; reset once more
     * than a minute remains.
     */
    private var isSleepWarningShown = false


    /**
     * Called when the user accepts streaming over mobile data; restarts playback after the stop in
     * getMobileDataConnection.
     */
    private val allowMobileDataCallback = {
        resumeAfterError(playerViewModel)
    }

    /**
     * The trailing Unit gives the lambda type () -> Unit, matching the other callbacks passed to
     * checkMobileDataPermission.
     */
    private val deniedMobileDataCallback = {
        activity?.finish()

        Unit
    }

    /**
     * Called when the user chooses to change the network setting; it allows mobile data and
     * resumes playback.
     */
    private val settingsMobileDataCallback = {
        updateNetworkSetting()
    }


    /**
     * Started by showSleepWarning for the "till the end" timer; if the user does not answer within
     * 30 s it stops playback and closes every activity in the task.
     */
    private val tillTheEndAlertTimer =
        object : CountDownTimer(TILL_THE_END_DURATION, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // nothing to do on tick
            }

            override fun onFinish() {
                playerViewModel.stop()

                activity?.finishAffinity()

            }

        }


    /**
     * Returns the connected controller only when the future has completed without cancellation, so
     * get() never blocks the caller; otherwise null.
     */
    private val controller: MediaController?
        get() = if (controllerFuture != null && controllerFuture!!.isDone && !controllerFuture!!.isCancelled) {
            controllerFuture!!.get()
        } else null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before the event is emitted, since playedSportFlowWrapper is
        // lateinit and would throw if read first.
        SportPlayerService.getSportComponent(
            (context.applicationContext as MobileApplication).applicationProvider
        ).inject(this)
        sportEvent?.run {
            // tryEmit hands the event to the flow shared with the service without suspending;
            // whether it is kept depends on that flow's buffer.
            playedSportFlowWrapper.serviceSportFlow.tryEmit(this)
        }

        logPlayerToFirebaseStatistics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSportPlayerBinding.inflate(inflater, container, false)
        // The navigation views are looked up by id inside the same root, so both bindings refer to
        // one view tree.
        controllerBinding = binding?.let { SportPlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }


    override fun onStart() {
        super.onStart()


        // Each guard aborts the whole start sequence, so no cast player or controller is created
        // without a view and context.
        val playerView = binding?.playerView ?: return
        val overlay = binding?.media3DoubleTapOverlay ?: return
        val context = context ?: return


        castViewModel.createCastPlayer(context)
        // The trailing block hides the lock, audio, resize and sleep-timer buttons and shows the
        // time bar; initCastPlayer decides when it runs.
        initCastPlayer(
            playerView,
            overlay,
            playerViewModel.seekDistance,
            castViewModel
        ) {
            controllerBinding?.apply {
                lockButton.isInvisible = true
                audioBtn.isInvisible = true
                resizeBtn.isInvisible = true
                sleepTimerIconText.isInvisible = true

                exoPosition.isVisible = true
                exoDuration.isVisible = true
                exoProgress.isVisible = true
            }
        }


        // While casting, no session controller is connected; stopCasting connects it later.
        if (!castViewModel.isCasting()) connectController(context)

    }


    override fun onResume() {
        super.onResume()
        hideSystemUi()
        hideBrightnessVolume()
    }

    override fun onPause() {
        super.onPause()
        // Stores the current position for the event each time the fragment leaves the foreground.
        sportEvent?.apply {
            playerViewModel.saveProgress(this)
        }

        hideBrightnessVolume()
    }


    override fun onStop() {
        super.onStop()

        // Stops a pending "till the end" countdown so it cannot close the task while the fragment
        // is not visible.
        tillTheEndAlertTimer.cancel()

        controllerFuture?.apply {
            // Releasing the future disconnects from the session (or cancels a connection still in
            // progress); nulling it lets stopCasting and onStart reconnect.
            MediaController.releaseFuture(this)
        }
        controllerFuture = null


        playerViewModel.changeBackground(true)

        // A PiP window being stopped means the user dismissed it, so the activity is closed rather
        // than left in the background.
        if (activity?.isInPictureInPictureMode == true)
            activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the bindings stops this fragment holding views after they are destroyed; later
        // callbacks then skip view updates.
        binding = null
        controllerBinding = null
    }



    override fun startCasting() {
        // indexOf(1F) picks the list position of normal speed, so both players restart casting at
        // 1x.
        playerViewModel.setPlaybackSpeed(
            getPlaybackSpeedValues().indexOf(1F)
        )
        castViewModel.setPlaybackSpeed(
            getPlaybackSpeedValues().indexOf(1F)
        )
        // Tells the service through the session to hand playback over; does nothing if no
        // controller is connected yet.
        controller?.sendCustomCommand(SessionCommand(START_CAST, Bundle.EMPTY), Bundle.EMPTY)
        SportPlayerService.isCasting = true
    }


    override fun stopCasting() {
        playerViewModel.setPlaybackSpeed(
            getPlaybackSpeedValues().indexOf(1F)
        )
        castViewModel.setPlaybackSpeed(
            getPlaybackSpeedValues().indexOf(1F)
        )
        // Progress is read from the cast player before it stops, then pushed to the service flow.
        saveCastProgress()
        castViewModel.stop()
        SportPlayerService.isCasting = false
        val context = context
        // Connects a new controller only when none is pending and the fragment is at least
        // started; otherwise it reattaches the existing one, and setController returns early if
        // that controller is not ready.
        if (controllerFuture == null && context != null &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            connectController(context)
        } else {
            setController()
        }
    }

    private fun connectController(context: Context) {
        // buildAsync returns at once; the controller becomes usable only when the future
        // completes.
        controllerFuture = MediaController.Builder(
            context,
            SessionToken(context, ComponentName(context, SportPlayerService::class.java))
        ).buildAsync()
        // directExecutor runs setController on whatever thread completes the future, right after
        // the connection finishes.
        controllerFuture?.addListener(
            { setController() },
            MoreExecutors.directExecutor()
        )
    }


    override fun handleLoading(isLoading: Boolean) {
        // Loader and play button are shown as opposites: loading 'true' shows the loader and hides
        // the play button, keeping its space with INVISIBLE.
        binding?.loader?.visibility = if (isLoading) View.VISIBLE else View.GONE
        controllerBinding?.playImg?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }


    private fun hideSystemUi() {
        activity?.window?.let { window ->
            binding?.playerView?.let { playerView ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, playerView).let { controller ->
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

        }
    }


    private fun setController() {
        // Needs a connected controller and both views; any missing one leaves the player
        // unattached until the next call.
        val controller: MediaController = this.controller ?: return

        val playerView: DoubleTapPlayerView = binding?.playerView ?: return
        val overlay: Overlay = binding?.media3DoubleTapOverlay ?: return

        // Attaches the session controller to the player view and overlay using the view model's
        // seek distance.
        initServicePlayer(controller, playerView, overlay, playerViewModel.seekDistance, playerViewModel)

        // Marks the player as in the foreground, undoing the changeBackground(true) made in
        // onStop.
        playerViewModel.changeBackground(false)

        controllerBinding?.titleText?.text = sportEvent?.title

        playerViewModel.play()
    }




    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        binding?.playerView?.apply {
            // In PiP all touch gestures and the controller are turned off, and any open brightness
            // or volume overlay is closed.
            useController = !isInPiPMode
            isDoubleTapEnabled = !isInPiPMode
            isBrightnessChanged = !isInPiPMode
            isVolumeChanged = !isInPiPMode
        }

        if (isInPiPMode) {
            hideBrightnessVolume()
        }
    }

    /**
     * Every PiP action toggles play/pause, whatever pipAction value arrives.
     */
    override fun onPiPButtonClick(pipAction: Int) {
        onPlayButtonClick(playerViewModel)
    }

    override fun getWifiConnection() {
        // Network changes are ignored while casting, and downloaded events play offline, so only
        // streamed events react.
        if (castViewModel.isCasting()) return

        if (sportEvent?.isDownloaded == false) {
            resumeAfterError(playerViewModel)
        }
    }

    override fun getMobileDataConnection() {
        if (castViewModel.isCasting()) return

        if (sportEvent?.isDownloaded == false) {
            context?.apply {
                // Playback is stopped first and resumes only through one of the three callbacks
                // after the permission check.
                playerViewModel.stop()

                checkMobileDataPermission(
                    playerViewModel.getMobileNetworkType(),
                    this,
                    allowMobileDataCallback,
                    deniedMobileDataCallback,
                    settingsMobileDataCallback
                )
            }
        }
    }

    override fun loseConnection() {}


    override fun initViewModels() {
        // Media and cast state are collected from CREATED, player state only from STARTED;
        // repeatOnLifecycle cancels each collector below its state and restarts it when the state
        // is reached again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mediaViewModel.sportMediaFlow.collect { updateSportMedia(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerViewModel.playerStateFlow.collect { updatePlayerUI(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                castViewModel.castPlayerStateFlow.collect { updateCastUI(it) }
            }
        }
    }



    /**
     * Handles only a successful media load; other states are ignored. A loaded event replaces the
     * current one, clears any error, is sent to the service and played.
     */
    internal fun updateSportMedia(state: PlayerDataStates) {
        if (state is PlayerDataStates.SuccessSportMedia) {
            this@SportPlayerFragment.sportEvent = state.sportEvent

            state.sportEvent?.apply {
                playerViewModel.saveProgress(this)

                playerViewModel.setState(
                    playerViewModel.playerStateFlow.value.copy(
                        error = PlayerError.NO_ERROR
                    )
                )

                playedSportFlowWrapper.serviceSportFlow.tryEmit(this)

                playerViewModel.play()
            }
        }
    }


    override fun initViews() {
        val context = context ?: return

        // The branding color tints the loader when one is set; otherwise the layout's own tint
        // stays.
        val color = BrandingUtils.color
        if (color != null) {
            binding?.loader?.indeterminateDrawable?.setTint(color)
        }

        controllerBinding?.let {
            // Wires the cast button to the cast framework so it shows available receivers.
            CastButtonFactory.setUpMediaRouteButton(context, it.castButton)
        }

        // The loader is shown from the start and hidden by showReadyStateUI.
        handleLoading(true)


        binding?.playerView?.apply {
            // The controller appears only on a tap and hides on the next tap or after the
            // configured timeout.
            controllerAutoShow = false
            controllerHideOnTouch = true
            controllerShowTimeoutMs =
                resources.getInteger(R.integer.player_navigation_show_timeout)
        }


        controllerBinding?.apply {
            backButton.setOnClickListener { activity?.finish() }

            sleepTimerIconText.setOnClickListener {
                // Touches on the player are blocked while the dialog is open;
                // SportPlayerEnableTouchAction restores them.
                disableTouchListener()

                // Options come from an integer resource read as minutes.
                val timeList =
                    resources.getIntArray(io.norvaza.core.R.array.sleep_timer_options)
                        .map { Time(it.toLong(), TimeUnit.MINUTES) }

                // indexOf gives -1 when the current time is not one of the options, for example
                // when the timer is off or set to "till the end".
                val chosenIndex = timeList.indexOf(playerViewModel.playerStateFlow.value.time)

                // Dialog positions are shifted by two past the fixed entries: if the options were
                // 15, 30 and 60 minutes and 30 is active, index 1 becomes position 3; index -1
                // maps to 1 when a timer is running and to 0 when it is off.
                showSleepTimerSportEventDialog(
                    context,
                    timeList,
                    // 0 - timer off, 1 - till the end, then the options of the list
                    when (chosenIndex) {
                        -2 -> 0
                        -1 -> if (playerViewModel.playerStateFlow.value.timer != TimerState.OFF) {
                            1
                        } else {
                            0
                        }
                        else -> chosenIndex + 2
                    },
                    SportPlayerEnableTouchAction(this@SportPlayerFragment),
                    SportPlayerTimerOptionListener(this@SportPlayerFragment, timeList)
                )
            }

            rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
            forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))

            forwardImage.setOnClickListener {
                // Each transport button checks casting on every click, so the same button drives
                // whichever player is active.
                if (castViewModel.isCasting()) castViewModel.forward() else playerViewModel.forward()
            }

            rewindImage.setOnClickListener {
                if (castViewModel.isCasting()) castViewModel.rewind() else playerViewModel.rewind()
            }

            playImg.setOnClickListener {
                if (castViewModel.isCasting()) onCastPlayButtonClick(castViewModel) else onPlayButtonClick(
                    playerViewModel
                )
            }

            resizeBtn.setOnClickListener {
                // The view model chooses the next resize mode and passes it back for the snackbar.
                playerViewModel.changeResizeMode { resizeMode ->
                    showResizeSnackBar(resizeMode)
                }
            }

            lockButton.setOnClickListener {
                playerViewModel.changeLockMode {
                    // Shows the controller right after the lock state changes so the user sees the
                    // new lock icon.
                    binding?.playerView?.showController()
                }
            }

            playbackSpeedBtn.setOnClickListener { showPlaybackSpeedDialog() }

            audioBtn.setOnClickListener { showAudioTrackDialog() }

            // Apply the color to the scrubber and its associated indicator
            exoProgress.apply {
                // Falls back to the accent color when no branding color is set.
                val scrubberColor = BrandingUtils.color
                    ?: ContextCompat.getColor(context, R.color.colorAccent)

                setPlayedColor(scrubberColor)
                setScrubberColor(scrubberColor)
                // Alpha 51 of 255 gives about 20% opacity for the buffered and unplayed parts of
                // the bar.
                val bufferedAndUnplayedColor = ColorUtils.setAlphaComponent(scrubberColor, 51)
                setBufferedColor(bufferedAndUnplayedColor)
                setUnplayedColor(bufferedAndUnplayedColor)
            }.setPreviewLoader { currentPosition, _ ->
                previewText.text = TimeUtils.getHourMinSec(currentPosition)
            }

            // Keeps the position and duration labels in step with the scrub preview.
            exoProgress.addOnScrubListener(
                previewScrubListener(
                    exoPosition,
                    exoDuration
                )
            )
        }
    }



    override fun showErrorUIState(state: SportPlayerUIState) {
        // Errors are not shown without a context or activity, or while in PiP where a dialog
        // cannot be used.
        if (context == null) return

        if (activity == null) return
        if (activity?.isInPictureInPictureMode == true) return

        when (state.error) {
            // This error can only be acknowledged, which closes the activity.
            PlayerError.AVI_ERROR -> {
                showExoPlayerErrorAlert(
                    context ?: return,
                    state.error,
                    {
                        activity?.finish()
                    }
                )
            }
            // Source errors either retry or offer the VLC player, depending on how the event was
            // opened.
            PlayerError.SOURCE -> {
                showPlaybackErrorDialog()
            }
            PlayerError.UNCHECKED_NETWORK -> {
                // Unchecked network errors are handed to the view model to check for a region
                // restriction.
                playerViewModel.checkRegionError()
            }
            PlayerError.NETWORK -> {
                // A network error keeps the loader visible; getWifiConnection or
                // getMobileDataConnection restart playback.
                handleLoading(true)
            }
            PlayerError.NO_ERROR -> {
                //nothing to do here
            }
            else -> {
                // Any other error shows an alert whose action reloads the event's media, which
                // arrives again through updateSportMedia.
                showExoPlayerErrorAlert(
                    context ?: return,
                    state.error,
                    {
                        sportEvent?.apply {
                            mediaViewModel.fetchFragmentSportMedia(
                                this
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Maps the app resize mode one to one onto the player view's resize mode; DEFAULT means fit.
     */
    override fun showResizeStateUI(resizeMode: ResizeMode) {
        binding?.playerView?.apply {
            when (resizeMode) {
                ResizeMode.FIXED_WIDTH -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                ResizeMode.FILL -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                ResizeMode.ZOOM -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                ResizeMode.DEFAULT -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }


    override fun showLockStateUI(state: SportPlayerUIState) {
        binding?.playerView?.apply {
            // When locked, double tap, volume and brightness gestures are all turned off.
            isDoubleTapEnabled = !state.locked
            isVolumeChanged = !state.locked
            isBrightnessChanged = !state.locked
        }

        if (state.locked) {
            onScreenLocked()
        } else {
            onScreenUnlocked(state)
        }
    }

    override fun showIdleStateUI(state: SportPlayerUIState) {
        // Only a plain idle state is handled; buffering, ready or ended states have their own
        // handlers.
        if (state.buffering || state.ready || state.ended) return

        handleLoading(true)
        // Hides the time bar and controls until media is loaded; a locked screen keeps its own
        // layout.
        if (!state.locked) {
            controllerBinding?.apply {
                exoPosition.isInvisible = true
                exoDuration.isInvisible = true
                exoProgress.isInvisible = true

                forwardImage.isInvisible = true
                rewindImage.isInvisible = true

                lockButton.isInvisible = true
                resizeBtn.isInvisible = true
                playbackSpeedBtn.isInvisible = true
                audioBtn.isInvisible = true
            }
        }
    }

    override fun showBufferingStateUI(state: SportPlayerUIState) {
        handleLoading(true)
        // The loader is shown even when locked, but the locked layout is left unchanged.
        if (state.locked) return
        controllerBinding?.apply {
            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true

            // Seek buttons stay hidden during a double tap so the seek overlay is not covered.
            forwardImage.isInvisible = state.isDoubleTap
            rewindImage.isInvisible = state.isDoubleTap

            lockButton.isVisible = true

            resizeBtn.isVisible = true
            playbackSpeedBtn.isVisible = true

            audioBtn.isVisible = true
        }

    }

    override fun showReadyStateUI(state: SportPlayerUIState) {
        handleLoading(false)

        // Audio tracks are read once the player is ready, since the track list is known only then.
        playerViewModel.initAudioTrack()
    }

    override fun updatePlayButton(state: SportPlayerUIState) {
        controllerBinding?.playImg?.setImageResource(
            when {
                state.idle -> R.drawable.ic_play
                state.ended -> R.drawable.ic_replay
                state.playWhenReady -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
        )

        //update pip button
        activity
            ?.packageManager
            ?.takeIf { it.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) }
            ?.apply {
                val pipParameters = getSportPipParameters(
                    context ?: return,
                    playerViewModel
                )
                activity?.setPictureInPictureParams(pipParameters)
            }
    }

    override fun showEndedStateUI(state: SportPlayerUIState) {
        // A finished event unlocks the screen so the user can reach the replay and back controls.
        if (state.locked) {
            onScreenUnlocked(state)
        }

        // Forward seek is hidden since there is nothing after the end.
        controllerBinding?.forwardImage?.isInvisible = true

        binding?.playerView?.showController()

        // The "till the end" timer acts here: its warning and 30 s countdown start when the event
        // ends.
        if (state.timer == TimerState.TILL_THE_END)
            showSleepWarning()

    }

    override fun showDoubleTapStateUI(state: SportPlayerUIState) {
        if (state.locked) return

        if (state.isDoubleTap)
            controllerBinding?.playImg?.apply {
                isInvisible = true
            }
        else
            controllerBinding?.playImg?.apply {
                // After a double tap the play button returns only if playback is not buffering,
                // where the loader takes its place.
                if (state.buffering)
                    isInvisible = true
                else
                    isVisible = true
            }

        binding?.playerView?.isVolumeChanged = !state.isDoubleTap
        binding?.playerView?.isBrightnessChanged = !state.isDoubleTap

        controllerBinding?.apply {
            rewindImage.isInvisible = state.isDoubleTap
            forwardImage.isInvisible = state.isDoubleTap || state.ended

            buttonsLayout.isInvisible = state.isDoubleTap

            upperLayout.isInvisible = state.isDoubleTap
        }

        // The overlay stays visible while any gesture feedback is active.
        binding?.media3DoubleTapOverlay?.isVisible =
            state.isDoubleTap || state.isVolumeChanging || state.isBrightnessChanging

        // The controller is shown only for a pure double tap, not during a volume or brightness
        // swipe.
        if (state.isDoubleTap && !state.isVolumeChanging && !state.isBrightnessChanging)
            binding?.playerView?.showController()

    }

    private fun hideBrightnessVolume() {
        // Saves the current brightness and closes any brightness or volume indicator still on
        // screen.
        binding?.media3DoubleTapOverlay?.apply {
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }


    override fun showVolumeChangingStateUI(state: SportPlayerUIState) {
        // Skipped only when the screen is locked and a double tap is active together.
        if (state.locked && state.isDoubleTap) return

        // Hides the controller so it does not cover the volume indicator.
        if (state.isVolumeChanging)
            binding?.playerView?.hideController()

        binding?.media3DoubleTapOverlay?.isVisible =
            state.isVolumeChanging || state.isBrightnessChanging
    }

    override fun showBrightnessChangingStateUI(state: SportPlayerUIState) {
        if (state.locked && state.isDoubleTap) return

        // Hides the controller so it does not cover the brightness indicator.
        if (state.isBrightnessChanging)
            binding?.playerView?.hideController()

        binding?.media3DoubleTapOverlay?.isVisible =
            state.isBrightnessChanging || state.isVolumeChanging
    }


    internal fun enableTouchListener() {
        // Returning false lets the player view handle touches normally again.
        binding?.playerView?.setOnTouchListener { _, _ -> false }
    }

    private fun disableTouchListener() {
        // Returning true consumes every touch, so the player ignores gestures while a dialog is
        // open.
        binding?.playerView?.setOnTouchListener { _, _ -> true }
    }


    override fun showCastErrorUIState(state: SportCastUIState) {
        // Any cast error ends the session: casting is disabled and the activity closed from either
        // dialog button.
        if (state.error == PlayerError.NO_ERROR) return

        // The trailing Unit makes the lambda type () -> Unit for both callbacks.
        val errorAction = {
            disableCasting()
            activity?.finish()

            Unit
        }
        showExoPlayerErrorAlert(
            context ?: return,
            state.error,
            errorAction,
            errorAction
        )
    }

    override fun showCastDoubleTapStateUI(state: SportCastUIState) {
        if (state.isDoubleTap)
            controllerBinding?.playImg?.apply {
                isInvisible = true
            }
        else
            controllerBinding?.playImg?.apply {
                if (state.buffering)
                    isInvisible = true
                else
                    isVisible = true
            }

        controllerBinding?.apply {
            rewindImage.isInvisible = state.isDoubleTap
            // Unlike local playback, forward is not tied to the ended state here, since the cast
            // ended state closes the screen.
            forwardImage.isInvisible = state.isDoubleTap

            upperLayout.isInvisible = state.isDoubleTap
        }


        // Only double tap uses the overlay while casting; volume and brightness gestures are not
        // handled here.
        binding?.media3DoubleTapOverlay?.isVisible = state.isDoubleTap

        if (state.isDoubleTap)
            binding?.playerView?.showController()

    }

    override fun showCastIdleStateUI(state: SportCastUIState) {
        // Seek buttons are hidden until the cast player reports buffering or ready.
        handleLoading(true)

        controllerBinding?.also {
            it.forwardImage.isInvisible = true
            it.rewindImage.isInvisible = true
        }
    }

    override fun showCastBufferingStateUI(state: SportCastUIState) {
        handleLoading(true)

        controllerBinding?.apply {
            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true

            forwardImage.isInvisible = state.isDoubleTap
            rewindImage.isInvisible = state.isDoubleTap
        }
    }

    override fun showCastReadyStateUI(state: SportCastUIState) {

        handleLoading(false)

        // Cast playback sets the play icon here, unlike local playback, which uses
        // updatePlayButton.
        controllerBinding?.playImg?.setImageResource(
            if (state.playWhenReady)
                R.drawable.ic_pause
            else
                R.drawable.ic_play
        )
    }

    override fun showCastEndedStateUI(state: SportCastUIState) {
        // When the cast event ends, progress is saved, the cast player is released and the screen
        // closes.
        disableCasting()
        activity?.finish()
    }


    private fun onScreenLocked() {
        controllerBinding?.apply {
            // Locked layout hides every control except the title and lock button, and closes the
            // gesture overlay.
            lockButton.setImageResource(R.drawable.ic_lock_close)

            backButton.isInvisible = true
            castButton.isInvisible = true
            sleepTimerIconText.isInvisible = true

            exoPosition.isInvisible = true
            exoDuration.isInvisible = true
            exoProgress.isInvisible = true

            forwardImage.isInvisible = true
            rewindImage.isInvisible = true
            playImg.isInvisible = true

            resizeBtn.isInvisible = true
            playbackSpeedBtn.isInvisible = true
            audioBtn.isInvisible = true

            titleText.isVisible = true
            lockButton.isVisible = true
        }
        binding?.media3DoubleTapOverlay?.isInvisible = true
    }

    private fun onScreenUnlocked(state: SportPlayerUIState) {
        controllerBinding?.apply {
            // Restores all controls; the play button stays hidden while buffering and the audio
            // button appears only if the state has tracks to pick.
            lockButton.setImageResource(R.drawable.ic_lock_open)

            backButton.isVisible = true
            castButton.isVisible = true
            sleepTimerIconText.isVisible = true

            exoPosition.isVisible = true
            exoDuration.isVisible = true
            exoProgress.isVisible = true

            forwardImage.isVisible = true
            rewindImage.isVisible = true
            if (state.buffering)
                playImg.isInvisible = true
            else
                playImg.isVisible = true

            resizeBtn.isVisible = true
            playbackSpeedBtn.isVisible = true
            audioBtn.isVisible = state.showAudioTracks
        }

        binding?.media3DoubleTapOverlay?.isInvisible = true
    }


    private fun showPlaybackSpeedDialog() {
        // Touch is restored from both the choice and the dismiss callbacks, so the player never
        // stays blocked.
        disableTouchListener()

        createPlayerDialog(context ?: return, 
            R.string.dialog_playback_speed_title,
            getPlaybackSpeedDialogOptions().toList(),
            playerViewModel.currentPlaybackSpeedIndex,
            { chosenRate ->
                playerViewModel.setPlaybackSpeed(chosenRate)
                // The rate is applied to both players so it holds whether playback is local or
                // cast.
                castViewModel.setPlaybackSpeed(chosenRate)

                binding?.playerView?.hideController()

                enableTouchListener()
            },
            {
                enableTouchListener()
            }
        )?.show()

    }

    private fun showAudioTrackDialog() {
        disableTouchListener()

        // Track names are read before the dialog; the view model applies the chosen index.
        val tracks = playerViewModel.getAudioTracks()
        createPlayerDialog(context ?: return, 
            R.string.player_audio,
            tracks,
            playerViewModel.currentAudioTrackIndex,
            { chosenTrack ->
                playerViewModel.selectAudioTrack(chosenTrack)

                binding?.playerView?.hideController()

                enableTouchListener()
            },
            {
                enableTouchListener()
            }
        )?.show()
    }

    override fun showTimerStateUI(state: SportPlayerUIState) {
        // The button is updated before the warning checks so its text matches the state.
        manageSleepTimerButton(state.timer, state.time)

        val time = state.time

        when (state.timer) {
            TimerState.IN_PROGRESS -> {
                // Converts the remaining time to minutes: 5 minutes clears the flag, and 1 minute
                // or less shows the warning once, outside PiP.
                if (time.timeUnit.toMinutes(time.duration) <= 1) {
                    if (activity?.isInPictureInPictureMode == false && !isSleepWarningShown) {
                        isSleepWarningShown = true
                        showSleepWarning()
                    }
                } else isSleepWarningShown = false
            }
            // When the timer runs out, playback stops and every activity in the task is closed.
            TimerState.FINISHED -> {
                playerViewModel.stop()
                activity?.finishAffinity()
            }
            TimerState.OFF -> return
            TimerState.TILL_THE_END -> return
        }
    }




    private fun showPlaybackErrorDialog() {
        if (context == null) return
        // TS media and events opened from another player get a retry alert; other media get the
        // dialog offering the VLC player.
        if (sportEvent?.mediaType == MediaType.TS || showFromOtherPlayer)
            showExoPlayerErrorAlert(
                context ?: return,
                PlayerError.SOURCE,
                {
                    sportEvent?.apply {
                        mediaViewModel.fetchFragmentSportMedia(
                            this
                        )
                    }
                }
            )
        else
            PlaybackErrorDialog(context ?: return, PlayerType.EXO, {
                // The dialog passes whether the user asked to remember the choice.
                switchToVLCPlayer(
                    it
                )

            }) {
                // The negative action closes the activity.
                activity?.finish()
            }.show()
    }


    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        controllerBinding?.sleepTimerIconText?.apply {
            // Icon shows a timer when one is running or "till the end" is set, otherwise
            // timer-off.
            setIcon(
                if (timerState == TimerState.IN_PROGRESS || timerState == TimerState.TILL_THE_END)
                    R.drawable.ic_timer
                else
                    R.drawable.ic_timer_off
            )
            setText(
                when (timerState) {
                    // Shows the bare duration number, for example "10", without its unit; states
                    // without a timer show empty text.
                    TimerState.IN_PROGRESS -> time.duration.toString()
                    TimerState.TILL_THE_END -> getString(io.norvaza.phonecoreui.R.string.player_timer_till_the_end_text)
                    else -> ""
                })
        }
    }



    /**
     * Names the new resize mode in a snackbar after each change.
     */
    internal fun showResizeSnackBar(resizeMode: ResizeMode) {
        when (resizeMode) {
            ResizeMode.FIXED_WIDTH -> showAspectRatioSnackBar(R.string.fixed_width)

            ResizeMode.FILL -> showAspectRatioSnackBar(R.string.fill)

            ResizeMode.ZOOM -> showAspectRatioSnackBar(R.string.zoom)

            ResizeMode.DEFAULT -> showAspectRatioSnackBar(R.string.original_size)
        }
    }




    private fun showSleepWarning() {
        context ?: return

        // "Till the end" gets a dialog to cancel the timer or stop now, plus the 30 s countdown;
        // both buttons cancel the countdown first.
        if (playerViewModel.playerStateFlow.value.timer == TimerState.TILL_THE_END) {
            showSleepSoonInTheEndDialog(
                context ?: return,
                {
                    tillTheEndAlertTimer.cancel()
                    playerViewModel.cancelTimer()
                },
                {
                    tillTheEndAlertTimer.cancel()
                    playerViewModel.stop()
                    activity?.finishAffinity()
                }
            )

            tillTheEndAlertTimer.start()
        } else {
            // A running timer gets a simpler dialog whose action cancels the timer.
            showSleepSoonDialog(context ?: return) {
                playerViewModel.cancelTimer()
            }
        }
    }

    private fun saveCastProgress() {
        sportEvent?.apply {
            // Writes the cast position into the event itself before sending it to the service
            // flow.
            this.progress = castViewModel.getCurrentProgress()

            playedSportFlowWrapper.serviceSportFlow.tryEmit(this)
        }
    }


    /**
     * Besides the steps shared with stopCasting, this releases the cast player; it neither changes
     * SportPlayerService.isCasting nor reconnects the controller, since callers close the
     * activity.
     */
    private fun disableCasting() {
        playerViewModel.setPlaybackSpeed(
            getPlaybackSpeedValues().indexOf(1F)
        )
        castViewModel.setPlaybackSpeed(
            getPlaybackSpeedValues().indexOf(1F)
        )
        saveCastProgress()
        castViewModel.stop()
        castViewModel.release()
    }


    private fun updateNetworkSetting() {
        // Allows mobile data and resumes playback.
        playerViewModel.setMobileNetworkType(
            MobileNetworkType.ALLOW_MOBILE_DATA
        )
        playerViewModel.play()
    }


    internal fun switchToVLCPlayer(rememberMyChoice: Boolean) {
        // The VLC choice is stored only when the user asked to remember it; the switch itself
        // happens only if the activity implements ChangeVODPlayerListener.
        if (rememberMyChoice) playerViewModel.setPlayerType(PlayerType.VLC)

        (activity as? ChangeVODPlayerListener)?.setupSportEventPlayerFragment(
            PlayerType.VLC,
            true
        )
    }
}
