/*
 * Plays a fixed list of titled items full screen, either through a Media3 MediaController
 * connected to FakePlayerService or through a cast player while casting. On attach the fragment
 * injects its dependencies and publishes the playlist and start index to the service through
 * playedFakeFlowWrapper. On start it builds the cast player and, when not casting, connects a
 * controller asynchronously; once that connects, setController binds it to the player view and
 * starts playback. State from the two activity-scoped view models is collected under the view
 * lifecycle, and the state-rendering overrides turn it into visibility changes for controls, the
 * loader, lock mode, the sleep timer and picture-in-picture parameters. onStop releases the
 * controller, so every start builds a new one.
 */
package io.norvaza.phonefakeplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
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
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.entity.Time
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.FakeCastUIState
import io.norvaza.phonecoreplayer.stateflow.FakePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.logPlayerToFirebaseStatistics
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreplayer.utils.showSleepSoonDialog
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.dialog.player.SubtitlesDialog
import io.norvaza.phonecoreui.utils.AnimationUtils
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showSleepTimerDialog
import io.norvaza.phonefakeplayer.R
import io.norvaza.phonefakeplayer.databinding.FakePlayerNavigationLayoutBinding
import io.norvaza.phonefakeplayer.databinding.FragmentFakePlayerBinding
import io.norvaza.phonefakeplayer.interfaces.FakeCastScreen
import io.norvaza.phonefakeplayer.interfaces.FakePlayerScreen
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.utils.PlayedFakeFlowWrapper
import io.norvaza.phonefakeplayer.utils.getFakePipParameters
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FakePlayerFragment :
    AbsFragment(R.layout.fragment_fake_player), FakePlayerScreen, FakeCastScreen, PiPFragment,
    NetworkHandlerFragment {

    /**
     * Scoped to the activity, so the fragment shares this instance with its host activity and
     * keeps it across fragment recreation.
     */
    internal val playerViewModel: FakePlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this, PlayerViewModelProvider(this))
    }
    /**
     * Also activity-scoped; its isCasting flag decides whether navigation, reconnection and
     * updateInfo use the cast player or the local one.
     */
    internal val castViewModel: FakeCastViewModel by activityViewModels {
        SavedStateViewModelFactory(this, CastViewModelCreator(this))
    }
    // Both are kept in the arguments, so a fragment the system recreates still has its playlist.
    private var initialVideoIndex: Int
        get() = arguments?.getInt(INITIAL_VIDEO_INDEX_ARG) ?: 0
        set(value) { arguments?.putInt(INITIAL_VIDEO_INDEX_ARG, value) }
    /**
     * A missing arguments bundle, or a stored value that is not a List, yields an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private val fakeVideos: List<Triple<String, String, String>>
        get() = arguments?.getSerializable(FAKE_VIDEOS_ARG) as? List<Triple<String, String, String>> ?: emptyList()

    /**
     * Set by the component injection in onAttach, so it must not be read before onAttach runs.
     */
    @Inject
    lateinit var playedFakeFlowWrapper: PlayedFakeFlowWrapper
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * callbacks that arrive after the view is gone do nothing.
     */
    var binding: FragmentFakePlayerBinding? = null
    /**
     * Bound to the same root as binding, so the navigation views must exist inside the fragment
     * layout's hierarchy.
     */
    private var controllerBinding: FakePlayerNavigationLayoutBinding? = null
    /**
     * Holds the pending or finished connection; it is null before onStart, after onStop, and after
     * a start made while casting.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Ensures the sleep warning appears once per countdown: it is set when the warning is shown
     * and cleared only when more than one minute remains again.
     */
    private var isSleepWarningShown = false
    /**
     * Returns the controller only when the future finished without being cancelled; a failed build
     * makes get() throw, which runCatching turns into null, so callers see null while still
     * connecting.
     */
    private val controller: MediaController?
        get() = controllerFuture?.takeIf { it.isDone && !it.isCancelled }
            ?.let { runCatching { it.get() }.getOrNull() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first, because the next statement reads the injected
        // playedFakeFlowWrapper.
        FakePlayerService.getFakeComponent((context.applicationContext as MobileApplication).applicationProvider).inject(
            this
        )
        // Runs on every attach, so a fragment recreated by the system publishes the playlist again
        // from its arguments.
        playedFakeFlowWrapper.serviceFakeFlow.tryEmit(
            fakeVideos to initialVideoIndex
        )
        logPlayerToFirebaseStatistics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = FragmentFakePlayerBinding.inflate(inflater, container, false).apply {
            controllerBinding = FakePlayerNavigationLayoutBinding.bind(this.root)
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The cast player is created on every start; the lambda given to initCastPlayer hides the
        // navigation buttons and timer, and when it runs is up to initCastPlayer.
        context?.let { ctx ->
            castViewModel.createCastPlayer(ctx)
            initCastPlayer(binding?.playerView, castViewModel) {
                controllerBinding?.buttonsLayout?.visibility = View.INVISIBLE
                controllerBinding?.sleepTimerIconText?.visibility = View.INVISIBLE
            }
            // While casting no local controller is built; stopCasting connects one later.
            if (!castViewModel.isCasting) connectController(ctx)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, because system bars shown in the meantime would otherwise stay
        // visible.
        hideSystemUi()
    }

    override fun onStop() {
        super.onStop()
        // releaseFuture releases the controller whether or not it has finished connecting;
        // clearing the field makes the controller getter return null and lets stopCasting detect
        // that no controller exists.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        // Pairs with changeBackground(false) in setController, which runs again once the next
        // start reconnects.
        playerViewModel.changeBackground(true)
        // A stop while in picture-in-picture finishes the activity instead of leaving it in the
        // background.
        if (activity?.isInPictureInPictureMode == true) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both bindings stops the fragment from holding views after their destruction.
        binding = null
        controllerBinding = null
    }

    /* Cast*/
    override fun startCasting() {
        // If the controller has not connected yet, no command is sent, but the service flag is
        // still set.
        controller?.sendCustomCommand(SessionCommand(START_CAST, Bundle.EMPTY), Bundle.EMPTY)
        // A flag on FakePlayerService shared by every caller, not state owned by this fragment.
        FakePlayerService.isCasting = true
    }

    override fun stopCasting() {
        // initialVideoIndex now holds the last cast item index (updateCastMediaChangedState writes
        // it), so local playback restarts from where casting left off.
        playedFakeFlowWrapper.serviceFakeFlow.tryEmit(
            fakeVideos to initialVideoIndex
        )
        castViewModel.stop()
        FakePlayerService.isCasting = false
        // A start while casting built no controller; while stopped, onStart builds it instead.
        if (controllerFuture == null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let(::connectController)
        }
        // Returns early if the controller is still connecting; the listener added in
        // connectController calls it again on completion.
        setController()
    }

    private fun connectController(ctx: Context) {
        // The token names the FakePlayerService component, so the controller connects to that
        // service's session.
        val sessionToken = SessionToken(ctx, ComponentName(ctx, FakePlayerService::class.java))
        controllerFuture = MediaController.Builder(ctx, sessionToken).buildAsync()
        // With the direct executor, setController runs on whichever thread completes the future.
        controllerFuture?.addListener({ setController() }, MoreExecutors.directExecutor())
    }

    override fun handleLoading(isLoading: Boolean) {
        // The m3uspace build shows a plain progress bar instead of the animated loader
        if ("playberry".equals(M3U_SPACE, ignoreCase = true)) {
            binding?.m3uSpaceLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
        } else {
            // The rotation runs only while the loader is visible and is cleared when it is hidden.
            binding?.loader?.run {
                visibility = if (isLoading) View.VISIBLE else View.GONE
                if (isLoading) AnimationUtils.animateRotateInfinite(this) else clearAnimation()
            }
        }
    }

    private fun hideSystemUi() {
        val window = activity?.window ?: return
        // Stops without changes when there is no window or no player view to pass to the insets
        // controller.
        val controller = binding?.playerView?.let { WindowInsetsControllerCompat(window, it) }
            ?: return
        // Lets content draw behind the system bars, so hiding them leaves no empty space.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe brings the bars back only briefly; they hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun setController() {
        // Each of these three returns skips binding and playback when the controller is not ready
        // or the view is gone.
        val mediaController = controller ?: return
        val playerView = binding?.playerView ?: return
        val overlay = binding?.media3Overlay ?: return
        // Connects the service controller to the player view and the gesture overlay before the
        // buttons appear and playback starts.
        initServicePlayer(mediaController, playerView, overlay, playerViewModel)
        controllerBinding?.buttonsLayout?.visibility = View.VISIBLE
        playerViewModel.changeBackground(false)
        updateInfo()
        playerViewModel.play()
    }


    /* Picture in Picture */
    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        // In picture-in-picture the controller and gestures are off and subtitles shrink; leaving
        // it re-renders the current player state to restore the controls.
        updateSubtitlesForPipMode(isInPiPMode)
        // The play image shows only while paused.
        controllerBinding?.playImg?.visibility =
            if (playerViewModel.isPlaying) View.INVISIBLE else View.VISIBLE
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
    }

    /**
     * Saves the brightness level and closes both gesture indicators so no overlay stays on in the
     * small window.
     */
    private fun hideBrightnessVolume() = binding?.media3Overlay?.run {
        onBrightnessLevelSave()
        onBrightnessChangingFinished()
        onVolumeChangingFinished()
    }

    override fun onPiPButtonClick(pipAction: Int) {
        // Codes 0, 1 and 2 match the companion constants; any other code is ignored.
        when (pipAction) {
            PLAY_PAUSE_PIP_CONTROL_TYPE -> onPlayButtonClick(playerViewModel)
            PREV_PIP_CONTROL_TYPE -> playerViewModel.playPrevious()
            NEXT_PIP_CONTROL_TYPE -> playerViewModel.playNext()
        }
    }


    /* Network Handler */
    override fun loseConnection() {}

    override fun getWifiConnection() {
        // Network recovery resumes local playback only; while casting the cast player is left
        // alone.
        if (!castViewModel.isCasting)
            resumeAfterError(playerViewModel)
    }

    override fun getMobileDataConnection() {
        if (!castViewModel.isCasting)
            resumeAfterError(playerViewModel)
    }


    /* View Creation */
    override fun initViewModels() {
        // Collection is tied to viewLifecycleOwner, so it ends with the view; player state is
        // collected from CREATED, so updates also arrive while stopped, and cast state only while
        // STARTED.
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    this@FakePlayerFragment.collectPlayerState()
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@FakePlayerFragment.collectCastPlayerState()
                }
            }
        }
    }

    override fun initViews() {
        context?.let { ctx ->
            binding?.m3uSpaceLoader?.apply {
                // Tints the progress bar's indeterminate drawable with the loader color.
                indeterminateDrawable?.apply {
                    setColorFilter(
                        ContextCompat.getColor(ctx, R.color.m3u_space_loader_color),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            controllerBinding?.castButton?.let {
                CastButtonFactory.setUpMediaRouteButton(ctx, it)
            }
            // The loader stays on until a ready state hides it.
            handleLoading(true)
            initSubtitlesView(binding?.playerView, playerViewModel)
            binding?.playerView?.apply {
                // The controller is not shown by itself; a touch toggles it, and it hides after
                // the timeout set in resources.
                controllerAutoShow = false
                controllerHideOnTouch = true
                controllerShowTimeoutMs = resources.getInteger(R.integer.player_navigation_show_timeout)
            }
            controllerBinding?.apply {
                backButton.setOnClickListener {
                    activity?.finish()
                }
                sleepTimerIconText.setOnClickListener {
                    // Touches on the player are blocked while the dialog is open and restored in
                    // both the dismiss and the selection callbacks.
                    disableTouchListener()
                    // Options come from minute values in resources, and the current time is found
                    // with Time's equals; for options 15, 30 and 60 with a current time of 30
                    // minutes, timeIdx is 1 and the dialog preselects entry 2, while a time not in
                    // the list preselects entry 0.
                    resources.getIntArray(io.norvaza.core.R.array.sleep_timer_options).map {
                        Time(it.toLong(), TimeUnit.MINUTES)
                    }.let { options ->
                        val timeIdx = options.indexOf(playerViewModel.playerStateFlow.value.time)
                        // The first dialog entry is "off", so option indexes are shifted by one
                        showSleepTimerDialog(
                            ctx,
                            options,
                            if (timeIdx != -1) timeIdx + 1 else 0,
                            { enableTouchListener() },
                            { idx ->
                                // The dialog reports the "off" entry as -1 and the options from 0
                                TimerSelectionListener(this@FakePlayerFragment, options)(idx)
                                enableTouchListener()
                            }
                        )
                    }
                }
                // Both skip buttons act on the cast player while casting and on the local player
                // otherwise.
                nextButton.setOnClickListener {
                    if (castViewModel.isCasting) castViewModel.playNext()
                    else playerViewModel.playNext()
                }
                previousButton.setOnClickListener {
                    if (castViewModel.isCasting) castViewModel.playPrevious()
                    else playerViewModel.playPrevious()
                }
                playImg.setOnClickListener {
                    onPlayButtonClick(playerViewModel)
                }
                resizeBtn.setOnClickListener {
                    // The callback receives the new mode and announces it in a snackbar.
                    playerViewModel.changeResizeMode { showResizeSnackBar(it) }
                }
                lockButton.setOnClickListener {
                    // The controller is shown after toggling so the lock button stays in reach.
                    playerViewModel.changeLockMode { binding?.playerView?.showController() }
                }
                subtitlesBtn.setOnClickListener {
                    showSubtitlesDialog()
                }
                audioBtn.setOnClickListener {
                    showAudioTrackDialog()
                }
            }
        }

    }

    /**
     * The check with != false also returns when there is no activity, because a null result is not
     * equal to false.
     */
    override fun showErrorUIState(state: FakePlayerUIState) {
        context ?: return
        if (activity?.isInPictureInPictureMode != false) return
        when (state.error) {
            PlayerError.NO_ERROR -> {}
            PlayerError.AVI_ERROR -> {
                // This alert closes the activity instead of retrying.
                showExoPlayerErrorAlert(context ?: return, state.error, { activity?.finish() })
            }
            // Only the loader is shown; playback resumes later through getWifiConnection or
            // getMobileDataConnection.
            PlayerError.NETWORK -> handleLoading(true)
            PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
            else -> showExoPlayerErrorAlert(context ?: return, 
                state.error,
                { resumeAfterError(playerViewModel) }
            )
        }
    }

    /**
     * Ignored while locked; the overlay appears while either volume or brightness is changing and
     * hides only once both have finished.
     */
    override fun showVolumeChangingStateUI(state: FakePlayerUIState) {
        if (state.locked) return
        if (state.isVolumeChanging) {
            binding?.media3Overlay?.visibility = View.VISIBLE
            binding?.playerView?.hideController()
        }
        if (!state.isVolumeChanging && !state.isBrightnessChanging)
            binding?.media3Overlay?.visibility = View.INVISIBLE
    }

    /**
     * Follows the same rule as the volume handler, so either gesture ending first leaves the
     * overlay up until the other one ends too.
     */
    override fun showBrightnessChangingStateUI(state: FakePlayerUIState) {
        if (state.locked) return
        if (state.isBrightnessChanging) {
            binding?.media3Overlay?.visibility = View.VISIBLE
            binding?.playerView?.hideController()
        }
        if (!state.isVolumeChanging && !state.isBrightnessChanging)
            binding?.media3Overlay?.visibility = View.INVISIBLE
    }

    /**
     * DEFAULT maps to RESIZE_MODE_FIT; any other value leaves the current mode unchanged.
     */
    override fun showResizeStateUI(resizeMode: ResizeMode) {
        binding?.playerView?.run {
            when (resizeMode) {
                ResizeMode.ZOOM -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                ResizeMode.FILL -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                ResizeMode.FIXED_WIDTH -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                ResizeMode.DEFAULT -> this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                else -> {}
            }
        }
    }

    override fun showLockStateUI(state: FakePlayerUIState) {
        binding?.playerView?.run {
            // Brightness and volume gestures are off while locked.
            isBrightnessChanged = !state.locked
            isVolumeChanged = !state.locked
        }
        if (state.locked) onScreenLocked()
        else onScreenUnlocked(state)
        // The subtitles icon is refreshed with each lock-state update.
        val subtitlesImgId = if (state.subtitlesState == SubtitlesState.TURN_ON)
            R.drawable.ic_subtitles_on else R.drawable.ic_subtitles_off
        controllerBinding?.subtitlesBtn?.setImageResource(subtitlesImgId)
    }

    override fun updateMediaChangedState() {
        // The shutter covers the view until showReadyStateUI hides it, and updateInfo refreshes
        // the title and skip buttons.
        playerViewModel.resetSubtitles()
        controllerBinding?.manualShutter?.visibility = View.VISIBLE
        updateInfo()
    }

    override fun showIdleStateUI(state: FakePlayerUIState) {
        // Ended is left to showEndedStateUI; with buffering or ready set, playback is paused and
        // the play image offered; otherwise the loader and shutter show, and the track controls
        // are hidden unless locked.
        if (state.ended) return
        if (state.buffering || state.ready) {
            playerViewModel.pause()
            handleLoading(false)
            controllerBinding?.playImg?.visibility = View.VISIBLE
        } else {
            handleLoading(true)
            controllerBinding?.manualShutter?.visibility = View.VISIBLE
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

    override fun showBufferingStateUI(state: FakePlayerUIState) {
        // Unless locked, buffering shows the lock, resize and audio buttons again.
        handleLoading(true)
        if (!state.locked) {
            controllerBinding?.apply {
                lockButton.visibility = View.VISIBLE
                resizeBtn.visibility = View.VISIBLE
                audioBtn.visibility = View.VISIBLE
            }
        }
    }

    override fun showReadyStateUI(state: FakePlayerUIState) {
        handleLoading(false)
        controllerBinding?.manualShutter?.visibility = View.INVISIBLE
        playerViewModel.initSubtitles()
        controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        playerViewModel.initAudioTrack()
        // GONE here, unlike the INVISIBLE used elsewhere, so the play image takes no layout space
        // while playing.
        controllerBinding?.playImg?.visibility =
            if (playerViewModel.isPlaying) View.GONE else View.VISIBLE
        activity?.packageManager?.run {
            // Picture-in-picture parameters are refreshed only on devices that report the feature.
            if (hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                context?.let { getFakePipParameters(it, playerViewModel) }?.let { params ->
                    activity?.setPictureInPictureParams(params)
                }
            }
        }
    }

    private fun updateSubtitlesForPipMode(isPiPMode: Boolean) {
        // Does nothing while subtitles are off; otherwise 12 sp in picture-in-picture and the
        // model's chosen size outside it.
        if (playerViewModel.isSubtitlesEnabled()) {
            binding?.playerView?.subtitleView?.run {
                setFixedTextSize(
                    Dimension.SP,
                    if (isPiPMode) SUBTITLE_SIZE_PIP_MODE else playerViewModel.subtitlesSize
                )
            }
        }
    }

    override fun showEndedStateUI(state: FakePlayerUIState) {
        // Unlocks so the replay control can be reached, then shows the controller with the replay
        // icon.
        if (state.locked) onScreenUnlocked(state)
        controllerBinding?.playImg?.visibility = View.VISIBLE
        controllerBinding?.playImg?.setImageResource(R.drawable.ic_replay)
        binding?.playerView?.showController()
    }

    override fun onPlayButtonClick(model: FakePlayerViewModel) {
        // isEnded is checked first, so a finished item replays from the start instead of resuming.
        if (model.isEnded) {
            model.replay()
            updateInfo()
        } else if (!model.isPlaying) {
            model.resume()
        } else if (model.isPlaying) {
            model.pause()
        }
        // The parameters are rebuilt from the model after the change, on devices that support
        // picture-in-picture.
        activity?.packageManager?.run {
            if (hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                context?.let { getFakePipParameters(it, model) }?.let { params ->
                    activity?.setPictureInPictureParams(params)
                }
            }
        }
        // The play image is hidden after every click.
        controllerBinding?.playImg?.visibility = View.INVISIBLE
    }

    override fun showCastErrorUIState(state: FakeCastUIState) {
        if (state.error != PlayerError.NO_ERROR) {
            // The same action serves both alert callbacks, so every way out of the alert stops
            // casting and closes the activity.
            val action: () -> Unit = {
                disableCasting()
                activity?.finish()
            }
            showExoPlayerErrorAlert(context ?: return, state.error, action, action)
        }
    }

    override fun updateCastMediaChangedState() {
        // Storing the cast index in the arguments lets stopCasting and a recreated fragment resume
        // from it.
        initialVideoIndex = castViewModel.currentMediaItemIndex
        updateInfo()
    }

    override fun showCastIdleStateUI(state: FakeCastUIState) {
        handleLoading(isLoading = true)
        controllerBinding?.playImg?.visibility = View.INVISIBLE
    }

    override fun showCastBufferingStateUI(state: FakeCastUIState) {
        handleLoading(true)
    }

    override fun showCastReadyStateUI(state: FakeCastUIState) {
        handleLoading(isLoading = false)
    }

    override fun showCastEndedStateUI(state: FakeCastUIState) {
        // When casting ends, the cast player is released and the screen closes.
        disableCasting()
        activity?.finish()
    }

    /* Auxiliary methods */

    private fun onScreenLocked() {
        // Locking hides every control except the title and the lock button.
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_close)
            backButton.visibility = View.INVISIBLE
            castButton.visibility = View.INVISIBLE
            sleepTimerIconText.visibility = View.INVISIBLE
            nextButton.visibility = View.INVISIBLE
            previousButton.visibility = View.INVISIBLE
            resizeBtn.visibility = View.INVISIBLE
            subtitlesBtn.visibility = View.INVISIBLE
            audioBtn.visibility = View.INVISIBLE
            titleText.visibility = View.VISIBLE
            lockButton.visibility = View.VISIBLE
        }
        binding?.media3Overlay?.visibility = View.INVISIBLE
    }

    private fun onScreenUnlocked(state: FakePlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(R.drawable.ic_lock_open)
            backButton.visibility = View.VISIBLE
            castButton.visibility = View.VISIBLE
            sleepTimerIconText.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
            previousButton.visibility = View.VISIBLE
            resizeBtn.visibility = View.VISIBLE
            // Subtitles and audio buttons show only when tracks exist and the shutter is not
            // covering the view; subtitles turn INVISIBLE, while audio turns GONE and frees its
            // space.
            subtitlesBtn.visibility =
                if (state.hasSubtitles && manualShutter.visibility != View.VISIBLE) View.VISIBLE
                else View.INVISIBLE
            audioBtn.visibility =
                if (state.showAudioTracks && manualShutter.visibility != View.VISIBLE) View.VISIBLE
                else View.GONE
        }
        binding?.media3Overlay?.visibility = View.INVISIBLE
    }

    private fun showSubtitlesDialog() {
        disableTouchListener()
        context?.let { ctx ->
            // The first entry disables subtitles, the rest map to subtitle tracks
            val subtitles = mutableListOf(getString(R.string.dialog_subtitles_disable)).apply {
                addAll(playerViewModel.getSubtitles())
            }
            // The model's index goes straight to the dialog, whose entry 0 is the disable option.
            val currentSubtitlesIndex = playerViewModel.currentSubtitlesIndex
            SubtitlesDialog(
                ctx,
                subtitles,
                currentSubtitlesIndex,
                { pos ->
                    if (pos == 0) {
                        playerViewModel.disableSubtitles()
                    } else {
                        // Dialog positions are shifted by one; position 1 selects subtitle track
                        // 0.
                        playerViewModel.enableSubtitles(pos - 1)
                    }
                    binding?.playerView?.hideController()
                    enableTouchListener()
                },
                {},
                { enableTouchListener() },
                false
            ).show()
        }

    }

    /**
     * Returning false lets the player view handle touches as usual, while disableTouchListener
     * returns true and consumes every touch.
     */
    internal fun enableTouchListener() =
        binding?.playerView?.setOnTouchListener { _, _ -> false }

    private fun disableTouchListener() =
        binding?.playerView?.setOnTouchListener { _, _ -> true }

    private fun showAudioTrackDialog() {
        disableTouchListener()
        context?.let {
            // Audio positions go to the model unshifted, because this dialog has no extra first
            // entry.
            createPlayerDialog(
                it,
                R.string.player_audio,
                playerViewModel.getAudioTracks(),
                playerViewModel.currentAudioTrackIndex,
                { pos ->
                    playerViewModel.selectAudioTrack(pos)
                    binding?.playerView?.hideController()
                    enableTouchListener()
                },
                { enableTouchListener() }
            ).show()
        }
    }

    override fun showTimerStateUI(state: FakePlayerUIState) {
        manageSleepTimerButton(state.timer, state.time)
        val time = state.time
        when (state.timer) {
            TimerState.IN_PROGRESS -> {
                // toMinutes truncates, so 90 seconds gives 1 and triggers the warning, while 120
                // seconds gives 2.
                if (time.timeUnit.toMinutes(time.duration) <= 1) {
                    // The warning is skipped in picture-in-picture and shown once per countdown.
                    if (activity?.isInPictureInPictureMode == false && !isSleepWarningShown) {
                        isSleepWarningShown = true
                        showSleepWarning()
                    }
                } else isSleepWarningShown = false
            }
            TimerState.FINISHED -> {
                playerViewModel.stop()
                // A finished timer stops playback and closes every activity in the task, not just
                // this one.
                activity?.finishAffinity()
            }
            else -> {}
        }
    }

    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        val isSet = timerState == TimerState.IN_PROGRESS
        controllerBinding?.sleepTimerIconText?.setIcon(
            if (isSet) R.drawable.ic_timer else R.drawable.ic_timer_off
        )
        // The label shows the duration in its own time unit without conversion, and is empty when
        // no timer is set.
        controllerBinding?.sleepTimerIconText?.setText(if (isSet) time.duration.toString() else "")
    }

    /**
     * DEFAULT is announced as original size; any other value shows nothing.
     */
    internal fun showResizeSnackBar(resizeMode: ResizeMode) {
        when (resizeMode) {
            ResizeMode.ZOOM -> showAspectRatioSnackBar(R.string.zoom)
            ResizeMode.FILL -> showAspectRatioSnackBar(R.string.fill)
            ResizeMode.FIXED_WIDTH -> showAspectRatioSnackBar(R.string.fixed_width)
            ResizeMode.DEFAULT -> showAspectRatioSnackBar(R.string.original_size)
            else -> {}
        }
    }

    private fun showSleepWarning() {
        // The dialog's action cancels the sleep timer.
        context?.let { showSleepSoonDialog(it) { playerViewModel.cancelTimer() } }
    }

    private fun updateInfo() {
        context ?: return
        // The index comes from whichever player is active; with three videos, index 2 disables
        // next and index 0 disables previous, each grayed out.
        val currentMediaItemIndex =
            if (castViewModel.isCasting) castViewModel.currentMediaItemIndex
            else playerViewModel.currentMediaItemIndex
        controllerBinding?.apply {
            nextButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    if (currentMediaItemIndex != fakeVideos.lastIndex) R.color.white else R.color.gray_disabled
                )
            )
            previousButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    if (currentMediaItemIndex != 0) R.color.white else R.color.gray_disabled
                )
            )
            nextButton.isEnabled = currentMediaItemIndex != fakeVideos.lastIndex
            previousButton.isEnabled = currentMediaItemIndex != 0
            // Requires the current index to lie within fakeVideos.
            titleText.text = fakeVideos[currentMediaItemIndex].first
        }
    }

    private fun disableCasting() {
        // Stops before releasing the cast player.
        castViewModel.stop()
        castViewModel.release()
    }

    companion object {
        /**
         * These codes must match the values delivered to onPiPButtonClick.
         */
        private const val NEXT_PIP_CONTROL_TYPE = 2
        private const val PREV_PIP_CONTROL_TYPE = 1
        private const val START_CAST = "START_CAST"
        private const val SUBTITLE_SIZE_PIP_MODE = 12f
        private const val M3U_SPACE = "m3uspace"
        private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0

        private const val FAKE_VIDEOS_ARG = "FAKE_VIDEOS_ARG"
        private const val INITIAL_VIDEO_INDEX_ARG = "INITIAL_VIDEO_INDEX_ARG"

        /**
         * The list is filled only here, as a copy; each Triple's first value is shown as the title.
         */
        fun create(
            fakeVideos: List<Triple<String, String, String>>,
            initialVideoIndex: Int
        ): FakePlayerFragment {
            return FakePlayerFragment().apply {
                arguments = Bundle().apply {
                    // ArrayList is Serializable, which putSerializable needs, and Kotlin's Triple
                    // is Serializable as well.
                    putSerializable(FAKE_VIDEOS_ARG, ArrayList(fakeVideos))
                    putInt(INITIAL_VIDEO_INDEX_ARG, initialVideoIndex)
                }
            }
        }
    }

}
