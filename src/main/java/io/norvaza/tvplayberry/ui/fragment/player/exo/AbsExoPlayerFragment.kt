/*
 * Base fragment for ExoPlayer video playback on a remote-driven screen: it binds the player held
 * by PlayerViewModel to the video_view PlayerView and drives the controller overlay around it.
 * initViewModels subscribes to LiveData for player events, errors, subtitle state and a sleep
 * timer. initViews wires clicks, focus and key handling into views that must already exist. Player
 * events pass through the eventData observer to onEndedEvent or onNewPlayerEvent. The flags
 * isEnded and isControlProcessed hold back repeated end and setup work until onMediaChanged or an
 * error resets them. Subclasses supply hasControl, updateLink and the onPause, onEnded and
 * onSubtitlesChosen callbacks.
 */
package io.norvaza.tvplayberry.ui.fragment.player.exo

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.TimerViewModel.State
import io.norvaza.core.viewmodel.TimerViewModel.TimerState
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel.PlayerState
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.objects.AnimationUtils
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.PlayberryLoadingDialog
import io.norvaza.tvplayberry.objects.showPlayerErrorAlert
import io.norvaza.tvplayberry.objects.showSleepSoonDialog
import io.norvaza.tvplayberry.objects.showSleepTimerDialog
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.widget.VerticalIconText
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Uses the fragment_video_player layout, which supplies video_view, player_navigation, loader,
 * resize_btn and the controller views looked up below; destroyLoadingDialog is passed on to
 * AbsFragment unchanged.
 */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty", "TooManyFunctions", "ComplexMethod", "NestedBlockDepth", "LargeClass", "MagicNumber")
abstract class AbsExoPlayerFragment(destroyLoadingDialog: Boolean = true) : AbsFragment(
    R.layout.fragment_video_player,
    false,
    destroyLoadingDialog = destroyLoadingDialog
) {

    /**
     * Built by appViewModelFactory and scoped to this fragment; the player it exposes is the one
     * shown by video_view and driven by every control here.
     */
    protected val playerViewModel by viewModels<PlayerViewModel> { appViewModelFactory }
    /**
     * Its showVpnWarning flag decides whether region errors still raise an alert.
     */
    internal val errorViewModel by viewModels<ErrorViewModel> { appViewModelFactory }
    /**
     * Emits TimerState values that onTimerEvent turns into the sleep button state, the warning
     * dialog or closing the app.
     */
    internal val timerViewModel by viewModels<TimerViewModel> { appViewModelFactory }

    /**
     * When false, the error, READY and BUFFERING paths never show or hide play_img and
     * progress_layout; onMediaChanged still shows them.
     */
    protected abstract val hasControl: Boolean

    /**
     * Resource id of an integer, read once in initViews into seekDistance; left null, seekDistance
     * stays 0 and every seek moves by 0.
     */
    protected open val seekDistanceIntegerRes: Int? = null

    /**
     * Switches the loading dialog to PlayberryLoadingDialog, the loader to the rotating
     * player_playberry_loader and the back button to the link tint with first focus.
     */
    protected var isLinkPlayer = false
    /**
     * Time bar seeks multiply this by the bar's boost, so seekDistance 10 with boost 3 moves by
     * 30; media rewind and fast-forward keys use it unboosted.
     */
    private var seekDistance = 0L

    /**
     * Last dialog opened by the sleep button or the warning; READY checks isShowing on it so the
     * controller does not time out beneath an open dialog.
     */
    private var sleepTimerDialog: Dialog? = null

    /**
     * Subclass hooks: onPause runs after the player is paused, and onEnded can be called by
     * onEndedEvent, onNewPlayerEvent or the polling timer.
     */
    protected var onPause: () -> Unit = {}
    protected var onEnded: () -> Unit = {}
    protected var onSubtitlesChosen: (SubtitlesIdentity)-> Unit = {}

    /**
     * Set to false by updateLinkWithoutReset just before updateLink and back to true by
     * onMediaChanged; subclasses read it.
     */
    protected var shouldReset = true
    /**
     * Each focus change, key press or click on the controls handled here sets this to -1.
     */
    protected var episodesCounter: Int = 0

    /**
     * At most one polling timer at a time, because checkIfEnded cancels the old one before making
     * a new one; it is cancelled on subtitle index 0 and in onDestroy.
     */
    private var timer: Timer? = null

    /**
     * Set by onEndedEvent and never cleared here, so once playback has ended, a right seek that
     * lands at the duration while buffering runs end handling again.
     */
    private var wasEnded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link loading dialog is chosen only when isLinkPlayer is already true by this point.
        if (isLinkPlayer) {
            loadingDialog = PlayberryLoadingDialog
        }
    }

    override fun initViewModels() {
        // Only a non-empty list shows the icon; null or empty leaves its visibility as it was.
        playerViewModel.subtitlesData.observe(this) {
            if (it?.isNotEmpty() == true) {
                requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.VISIBLE
            }
        }
        playerViewModel.playerErrorData.observe(this) { data ->
            context?.let {
                // Cleared so the next READY event sets up the controls again after this error.
                isControlProcessed = false
                if (hasControl) {
                    togglePlayerControl(false)
                }

                // Network errors are replayed at once with no alert, ahead of any check on
                // shouldShow or the error type.
                if (NetworkUtils.isNetworkError(it)) {
                    playerViewModel.replay(true)
                } else if (data.shouldShow) {
                    // Retry per type: AVI runs onAviError, SOURCE and REGION fetch the link again
                    // through updateLinkWithoutReset, and every other type replays the player.
                    val retryAction = when (data.playerErrorType) {
                        PlayerErrorType.AVI_ERROR -> {
                            { onAviError() }
                        }
                        PlayerErrorType.SOURCE_ERROR -> {
                            ::updateLinkWithoutReset
                        }
                        PlayerErrorType.REGION_ERROR -> {
                            ::updateLinkWithoutReset
                        }
                        else -> {
                            {
                                playerViewModel.replay(false)
                            }
                        }
                    }
                    // Only a region alert has a dismiss action; it turns showVpnWarning off, so
                    // later region errors fall to the check below and show nothing.
                    val dismissListener = when (data.playerErrorType) {
                        PlayerErrorType.REGION_ERROR -> {
                            { errorViewModel.showVpnWarning = false }
                        }
                        else -> null
                    }
                    val shouldShow = when (data.playerErrorType) {
                        PlayerErrorType.REGION_ERROR -> {
                            errorViewModel.showVpnWarning
                        }
                        else -> true
                    }
                    if (shouldShow) {
                        showPlayerErrorAlert(it, data.playerErrorType, retryAction, dismissListener)
                    }
                } else if (data.playerErrorType == PlayerErrorType.AVI_ERROR) {
                    onAviError()
                }
            }
        }

        // Every player state change arrives here as a PlayerState carrying playWhenReady and
        // playbackState.
        playerViewModel.eventData.observe(this) { playerState ->
            if (playerState.playbackState == Player.STATE_ENDED) {
                onEndedEvent()
            }
            // onEndedEvent above sets isEnded, so the STATE_ENDED event itself and every later
            // event skip onNewPlayerEvent until onMediaChanged clears the flag (an onEnded that
            // moves to the next episode clears it at once, hence the else).
            else if (!isEnded) {
                onNewPlayerEvent(playerState)
            }
        }
        // Index 0 stops the end-of-playback polling; any other value, null included, restarts it.
        playerViewModel.currentSubtitlesIndexData.observe(this) { index ->
            if (index != null && index == 0) {
                timer?.cancel()
            } else {
                checkIfEnded()
            }
        }

        timerViewModel.timerData.observe(this) { data ->
            onTimerEvent(data)
        }
    }

    override fun initViews() {
        // Made visible here and hidden again only by BACK while the controller is hidden, in
        // showController.
        requireView().findViewById<ConstraintLayout>(R.id.player_navigation).visibility = View.VISIBLE
        val videoView = requireView().findViewById<PlayerView>(R.id.video_view)
        // A timeout of 0 keeps the controller on screen until it is hidden, so it stays up until
        // the first READY sets the real timeout.
        toggleControllerTimeout(false)

        videoView.apply {
            findViewById<ImageView>(R.id.back_button).setOnClickListener {
                activity?.onBackPressed()
            }
            findViewById<View>(R.id.manual_shutter).visibility = View.VISIBLE

            // Live TV keeps the video invisible until the first READY event in onNewPlayerEvent
            // makes it visible.
            if (this@AbsExoPlayerFragment is LiveTvExoPlayerFragment) {
                visibility = View.INVISIBLE
            }

            subtitleView?.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                playerViewModel.subtitlesSize.toFloat()
            )

            // Focusing previous, next or play resets episodesCounter.
            findViewById<ImageView>(R.id.previous).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) episodesCounter = -1
                }

            findViewById<ImageView>(R.id.next).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) episodesCounter = -1
                }

            findViewById<ImageView>(R.id.play_img).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) episodesCounter = -1
                }

            // subtitleBgOpacity is a percentage turned into a fraction; for example 60 / 100f
            // gives 0.6 as the alpha of the black caption background.
            val opacity = playerViewModel.subtitleBgOpacity / 100.toFloat()
            val backgroundColor = ColorTransparencyUtils.setOpacity(Color.BLACK, opacity)

            // White text with a black outline on the translucent black background, a transparent
            // window and the default typeface (null).
            subtitleView?.setStyle(
                CaptionStyleCompat(
                    Color.WHITE,
                    backgroundColor,
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    Color.BLACK,
                    null
                )
            )

            // Captured once: the play click below works on this instance, whatever the view model
            // exposes later.
            val player = playerViewModel.player
            findViewById<ImageView>(R.id.play_img).setOnClickListener {
                // An ended stream restarts from 0; otherwise the click flips playWhenReady, and
                // the icon then follows the new playWhenReady.
                if (player.playbackState == Player.STATE_ENDED) {
                    playerViewModel.seekTo(0)
                    playerViewModel.resume()
                } else {
                    player.playWhenReady = !player.playWhenReady
                }
                val play = player.playWhenReady
                val playView = videoView.findViewById<ImageView>(R.id.play_img)
                toggleIcon(play, playView)
            }

            // Binds the shared player to the view, so the built-in controller and time bar follow
            // it.
            this.player = player

            // Consumes every key (returns true) except a BACK release, which hides the controller
            // and returns false so the back press carries on.
            findViewById<CustomTimeBar>(R.id.exo_progress).setOnKeyListener { _, keyCode, event ->
                episodesCounter = -1
                // Every event reaches the time bar before the switch; boost is read from the bar
                // afterwards.
                findViewById<CustomTimeBar>(R.id.exo_progress).recordKeyEvent(event)

                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            // Puts back the play or pause image stored in the tag by toggleIcon,
                            // replacing the replay image that setReplayIcon sets without touching
                            // the tag.
                            findViewById<ImageView>(R.id.play_img).run {
                                (tag as? Int)?.let { setImageResource(it) }
                            }
                            playerViewModel.rewind(seekDistance * findViewById<CustomTimeBar>(R.id.exo_progress).boost)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            findViewById<ImageView>(R.id.play_img).run {
                                (tag as? Int)?.let { setImageResource(it) }
                            }
                            playerViewModel.forward(seekDistance * findViewById<CustomTimeBar>(R.id.exo_progress).boost)
                            // End handling runs here directly: after a past end, a forward seek
                            // that leaves the player buffering at exactly the duration is treated
                            // as ended again.
                            if (videoView.player?.playbackState == Player.STATE_BUFFERING && wasEnded) {
                                val position = videoView.player?.currentPosition
                                if (position == videoView.player?.duration) {
                                    onEndedEvent()
                                }
                            }
                        }
                    }
                    // DOWN is consumed with no action, so focus stays on the time bar.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            videoView.hideController()
                            return@setOnKeyListener false
                        }
                    }
                    // Centre or Enter moves focus to the play button once the key is released.
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            findViewById<ImageView>(R.id.play_img)?.requestFocus()
                        }
                    }
                    else -> {
                        // Any other key clears focus on video_view and is consumed.
                        clearFocus()
                    }
                }
                true
            }

            // The link player tints the back button with the link selector and gives it first
            // focus.
            if (isLinkPlayer) {
                findViewById<ImageView>(R.id.back_button).apply {
                    imageTintList = ContextCompat.getColorStateList(context, R.color.link_category_selector)
                    requestFocus()
                }
            }

            // The accent colour is applied only when BrandingUtils provides one; otherwise the
            // layout defaults remain.
            BrandingUtils.color?.let { accentColor ->
                val white = ContextCompat.getColor(videoView.context, R.color.white)

                findViewById<ImageView>(R.id.back_button).imageTintList = if (isLinkPlayer) {
                    ContextCompat.getColorStateList(videoView.context, R.color.link_category_selector)
                } else {
                    DrawableUtils.getFocusableColor(accentColor, white)
                }

                findViewById<ImageView>(R.id.play_img).imageTintList =
                    DrawableUtils.getFocusableColor(accentColor, white)
                // Alpha 24 out of 255, about 9 percent white, for both the buffered and unplayed
                // parts of the bar.
                val alphaWhite = ColorUtils.setAlphaComponent(white, 24)
                findViewById<CustomTimeBar>(R.id.exo_progress).setBufferedColor(alphaWhite)
                findViewById<CustomTimeBar>(R.id.exo_progress).setUnplayedColor(alphaWhite)

                requireView().findViewById<ProgressBar>(R.id.loader).indeterminateDrawable.setTint(accentColor)
            }

            // When focused, the bar takes the accent colour for its unplayed part (at alpha 24),
            // its played part and its scrubber. When unfocused, the unplayed part is faint white,
            // the played part white and the scrubber transparent. Without an accent colour, only
            // the scrubber changes: colorAccent when focused, transparent when not.
            findViewById<CustomTimeBar>(R.id.exo_progress).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    BrandingUtils.color?.let { color ->
                        findViewById<CustomTimeBar>(R.id.exo_progress)
                            ?.setUnplayedColor(
                                if (hasFocus) {
                                    ColorUtils.setAlphaComponent(color, 24)
                                } else {
                                    ColorUtils.setAlphaComponent(
                                        ContextCompat.getColor(videoView.context, R.color.white),
                                        24
                                    )
                                }
                            )
                    }
                    findViewById<CustomTimeBar>(R.id.exo_progress)
                        ?.setScrubberColor(
                            if (hasFocus) {
                                BrandingUtils.color?.run {
                                    findViewById<CustomTimeBar>(R.id.exo_progress).setPlayedColor(this)
                                }
                                episodesCounter = -1
                                BrandingUtils.color
                                    ?: ContextCompat.getColor(videoView.context, R.color.colorAccent)
                            } else {
                                findViewById<CustomTimeBar>(R.id.exo_progress)
                                    .setPlayedColor(ContextCompat.getColor(videoView.context, R.color.white))
                                ContextCompat.getColor(videoView.context, R.color.transparent)
                            }
                        )
                }
        }

        // Must run after the view is inflated; with no resource id, seekDistance stays 0.
        seekDistanceIntegerRes?.let { seekDistance = videoView.resources.getInteger(it).toLong() }

        // While the dialog is open the controller timeout is off, so the overlay stays up.
        // Choosing -1 cancels the timer, any other index sets that entry of sleep_timer_options in
        // minutes, and both paths turn the timeout back on.
        videoView.findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).apply {
            setOnClickListener {
                episodesCounter = -1
                videoView.context?.let { context ->
                    videoView.run {
                        toggleControllerTimeout(false)
                        val times = videoView.resources
                            .getIntArray(R.array.sleep_timer_options)
                            .map { Time(it.toLong(), TimeUnit.MINUTES) }
                        sleepTimerDialog = showSleepTimerDialog(
                            context, times,
                            {
                                showController()
                                if (it == -1) {
                                    timerViewModel.cancelTimer()
                                } else {
                                    timerViewModel.setTimer(times[it])
                                }
                                toggleControllerTimeout(true)
                            },
                            {
                                toggleControllerTimeout(true)
                            })
                    }
                }
            }
        }

        // The tag names the mode that the next click will apply; it starts at ZOOM_TAG.
        requireView().findViewById<VerticalIconText>(R.id.resize_btn).apply {
            tag = ZOOM_TAG
            setOnClickListener {
                toggleResize()
            }
        }

        // The starting state shows the loader and hides the controls until the first READY event.
        toggleLoader(true)
        togglePlayerControl(false)
    }

    /**
     * Each pause of the fragment pauses playback, so onPause sees a paused player.
     */
    override fun onPause() {
        super.onPause()
        episodesCounter = -1
        playerViewModel.pause()
        onPause.invoke()
    }

    override fun onStop() {
        super.onStop()
        // Only the reference is dropped; the dialog itself is not touched here.
        sleepTimerDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling before the player is stopped.
        timer?.cancel()
        playerViewModel.stop()
    }

    /**
     * Default handling for AVI errors closes the whole activity; subclasses may override it.
     */
    protected open fun onAviError() {
        activity?.finish()
    }

    /**
     * Called by the error retry for SOURCE and REGION errors through updateLinkWithoutReset;
     * subclasses fetch and play the link again.
     */
    abstract fun updateLink()

    internal fun updateLinkWithoutReset() {
        shouldReset = false
        updateLink()
    }

    /**
     * Cycles Zoom → Fill → fixed width → Fit → Zoom, toasting each mode's name. For example, a
     * first click applies ZOOM and leaves FILL_TAG for the next one. A tag outside the four does
     * nothing.
     */
    private fun toggleResize() {
        episodesCounter = -1
        val resize = requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag
        if (resize == ZOOM_TAG) {
            ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.zoom))
            requireView().findViewById<PlayerView>(R.id.video_view)
                ?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = FILL_TAG
        } else if (resize == FILL_TAG) {
            ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.fill))
            requireView().findViewById<PlayerView>(R.id.video_view)
                ?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_FILL
            requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = FIXED_WIDTH_TAG
        } else if (resize == FIXED_WIDTH_TAG) {
            ToastUtils.showQuickToast(
                requireContext(),
                resources.getString(R.string.fixed_width)
            )
            requireView().findViewById<PlayerView>(R.id.video_view)
                ?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = DEFAULT_TAG
        } else if (resize == DEFAULT_TAG) {
            ToastUtils.showQuickToast(
                requireContext(),
                resources.getString(R.string.original_size)
            )
            requireView().findViewById<PlayerView>(R.id.video_view)
                ?.resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = ZOOM_TAG
        }
    }

    /**
     * Makes READY set up the controls once per media item; errors and onMediaChanged clear it.
     * BUFFERING hides the controls only while it is still false.
     */
    private var isControlProcessed = false
    /**
     * While true, the eventData observer skips onNewPlayerEvent.
     */
    private var isEnded = false

    private fun onNewPlayerEvent(playerState: PlayerState) {
        // The icon follows playWhenReady, not whether frames are moving, so buffering with
        // playWhenReady set shows pause.
        val isPlaying = playerState.playWhenReady
        val playView = requireView().findViewById<ImageView>(R.id.play_img)
        toggleIcon(isPlaying, playView)

        when (playerState.playbackState) {
            Player.STATE_READY -> {
                if (!isControlProcessed) {
                    if (hasControl) {
                        togglePlayerControl(true)
                    }
                    // The real controller timeout is turned on only when no sleep dialog is
                    // showing.
                    toggleControllerTimeout(sleepTimerDialog?.isShowing != true)
                    isControlProcessed = true
                }
                // The manual shutter covers the video from initViews until the first READY event.
                requireView().findViewById<View>(R.id.manual_shutter).visibility = View.INVISIBLE
                if (this is LiveTvExoPlayerFragment) {
                    requireView().findViewById<PlayerView>(R.id.video_view).visibility = View.VISIBLE
                }
                toggleLoader(false)
            }
            Player.STATE_ENDED -> {
                onEnded.invoke()
                toggleLoader(false)
                toggleEndState(true)
            }
            Player.STATE_BUFFERING -> {
                if (hasControl && !isControlProcessed) {
                    togglePlayerControl(false)
                }
                toggleLoader(true)
            }
        }
    }

    // Handles a remote key press: media seek keys act right away, the rest move focus inside the controller
    open fun showController(keyCode: Int) {
        // Flips playWhenReady and returns play_img for focusing, so Centre, Enter and Play/Pause
        // toggle playback only when the controller was hidden.
        val playButton = {
            playerViewModel.player.run {
                playWhenReady = !playWhenReady
            }
            requireView().findViewById<ImageView>(R.id.play_img)
        }
        var shouldShowController = true
        when (keyCode) {
            // The media seek keys act before the visibility check, so they seek whether or not the
            // controller is showing.
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                episodesCounter = -1
                requireView().findViewById<ImageView>(R.id.play_img).run {
                    (tag as? Int)?.let { setImageResource(it) }
                }
                playerViewModel.rewind(seekDistance)
                requireView().findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                episodesCounter = -1
                requireView().findViewById<ImageView>(R.id.play_img).run {
                    (tag as? Int)?.let { setImageResource(it) }
                }
                playerViewModel.forward(seekDistance)
                requireView().findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
            }
        }
        requireView().findViewById<PlayerView>(R.id.video_view)
            ?.commit {
                // With the controller hidden, left and right only focus the time bar without
                // seeking. BACK hides the navigation and hands the press to the activity without
                // showing the controller. Unlisted keys focus the play button.
                if (!isControllerVisible) {
                    episodesCounter = -1
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
                        }
                        KeyEvent.KEYCODE_BACK -> {
                            shouldShowController = false
                            findViewById<ConstraintLayout>(R.id.player_navigation)
                                .visibility = View.GONE
                            activity?.onBackPressed()
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            playButton().requestFocus()
                        }

                        KeyEvent.KEYCODE_MEDIA_REWIND -> {
                            findViewById<ImageView>(R.id.play_img).run {
                                (tag as? Int)?.let { setImageResource(it) }
                            }
                            findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
                        }
                        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                            findViewById<ImageView>(R.id.play_img).run {
                                (tag as? Int)?.let { setImageResource(it) }
                            }
                            findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
                        }

                        KeyEvent.KEYCODE_ENTER -> {
                            playButton().requestFocus()
                        }
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            playButton().requestFocus()
                        }
                        else -> {
                            findViewById<ImageView>(R.id.play_img).requestFocus()
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    episodesCounter = -1
                    shouldShowController = false
                    hideController()
                }
                if (shouldShowController) {
                    showController()
                }
            }
    }

    /**
     * Always leaves the end state first, so callers that want the end state must set it after this
     * call, as onEndedEvent does.
     */
    private fun toggleLoader(loaderVisibility: Boolean) {
        toggleEndState(false)
        val visibility = if (loaderVisibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The link player shows and spins its own loader; other players toggle the plain
        // ProgressBar.
        if (isLinkPlayer) {
            requireView().findViewById<View>(R.id.player_playberry_loader)?.apply {
                if (loaderVisibility) {
                    AnimationUtils.animateRotateInfinite(this)
                } else {
                    clearAnimation()
                }
                this.visibility = visibility
            }
        } else {
            requireView().findViewById<ProgressBar>(R.id.loader)?.visibility = visibility
        }
    }

    /**
     * The drawable id is also kept in the tag so seek handlers can restore this image after
     * setReplayIcon.
     */
    internal fun toggleIcon(isPlaying: Boolean, playerImageView: ImageView) {
        val drawable = if (isPlaying) {
            R.drawable.ic_pause_player
        } else {
            R.drawable.ic_play_arrow
        }
        playerImageView.setImageResource(drawable)
        playerImageView.tag = drawable
    }

    private fun toggleEndState(isEndState: Boolean) {
        // While ended, touching the screen does not hide the controller.
        requireView().findViewById<PlayerView>(R.id.video_view)?.controllerHideOnTouch = !isEndState
    }

    /**
     * Changes only the image; the tag keeps the last play or pause id.
     */
    protected fun setReplayIcon() {
        requireView().findViewById<ImageView>(R.id.play_img)?.apply {
            setImageResource(R.drawable.ic_replay)
        }
    }

    /**
     * Shows or hides play_img and progress_layout together.
     */
    internal fun togglePlayerControl(isToggled: Boolean) {
        requireView().findViewById<ImageView>(R.id.play_img)?.visibility =
            if (isToggled) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.progress_layout)?.visibility =
            if (isToggled) View.VISIBLE else View.GONE
    }

    /**
     * Both flags are set before onEnded runs; toggleEndState comes after toggleLoader because
     * toggleLoader clears the end state.
     */
    internal fun onEndedEvent() {
        isEnded = true
        wasEnded = true
        onEnded.invoke()
        toggleLoader(false)
        toggleEndState(true)
    }

    /**
     * On, the timeout comes from player_navigation_show_timeout; off, it is 0 and the controller
     * stays visible.
     */
    internal fun toggleControllerTimeout(isToggled: Boolean) {
        requireView().findViewById<PlayerView>(R.id.video_view)?.apply {
            setControllerShowTimeoutMs(
                if (isToggled) {
                    requireView().resources.getInteger(R.integer.player_navigation_show_timeout)
                } else {
                    0
                }
            )
        }
    }

    /**
     * Prepares for a new item. If the old one sits buffering at its end, the icon becomes pause.
     * The flags are reset and the player stopped. The controls are then shown regardless of
     * hasControl, with the timeout off until the next READY.
     */
    protected fun onMediaChanged() {
        playerViewModel.player.run {
            if (playbackState == Player.STATE_BUFFERING && currentPosition == duration) {
                requireView().findViewById<ImageView>(R.id.play_img)
                    .setImageResource(R.drawable.ic_pause_player)
            }
        }
        shouldReset = true
        isControlProcessed = false
        playerViewModel.stop()
        isEnded = false
        toggleLoader(false)
        toggleControllerTimeout(false)
        togglePlayerControl(true)
    }

    /**
     * Row 0 disables subtitles and row i enables track i - 1. For example, tracks [en, fr] give
     * rows [Disable, en, fr], and picking row 2 enables track 1. getSubtitlesIndex is used
     * directly as the checked row, so it is expected in this offset numbering. onSubtitlesChosen
     * gets the row index and its label.
     */
    protected fun showSubtitlesDialog(exoPlayerController: IExoPlayerController) {
        episodesCounter = -1
        val options = mutableListOf(getString(R.string.dialog_subtitles_disable))
        options.addAll(exoPlayerController.getSubtitles())
        options.toList().let {
            requireContext().let { context ->
                Alert(context).setTitle(getString(R.string.dialog_subtitles))
                    .setSingleChoiceItems(it.toTypedArray(), exoPlayerController.getSubtitlesIndex()) { dialogInterface, i ->
                        if (i == 0) {
                            exoPlayerController.disableSubtitles()
                        } else {
                            exoPlayerController.enableSubtitles(i - 1)
                        }
                        onSubtitlesChosen.invoke(SubtitlesIdentity(i, it[i]))
                        dialogInterface.dismiss()
                        requireView().findViewById<PlayerView>(R.id.video_view)?.hideController()
                    }.create().show()
            }
        }
    }

    // Polls the player once a second and reports the end of playback
    private fun checkIfEnded() {
        // Cancelling first keeps a single polling timer alive.
        timer?.cancel()
        timer = Timer().apply {
            // Starts at once and runs every 1000 ms, checking on the UI thread because the Timer
            // runs on its own thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        val player = playerViewModel.player
                        // Needs READY and a known duration (not C.TIME_UNSET), so streams with no
                        // duration never match. On a match, onEnded runs, the player pauses and
                        // this task stops repeating.
                        if (player.playbackState == Player.STATE_READY && player.duration != C.TIME_UNSET && player.currentPosition >= player.duration) {
                            onEnded.invoke()
                            playerViewModel.pause()
                            cancel()
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * The sleep button is updated on every event before the state is handled.
     */
    private fun onTimerEvent(data: TimerState) {
        manageSleepTimerButton(data)
        when (data.state) {
            State.IN_PROGRESS -> {
                val time = data.time
                // toMinutes truncates, so 119 seconds gives 1 and 90 seconds gives 1, and both
                // show the warning; each such IN_PROGRESS event calls showSleepWarning.
                if (time != null && time.timeUnit.toMinutes(time.duration) <= 1) {
                    showSleepWarning()
                }
            }
            State.FINISHED -> {
                // A finished sleep timer closes every activity in this task.
                activity?.finishAffinity()
            }
            else -> {
            }
        }
    }

    /**
     * The label shows the raw duration in its own unit, for example "30" for Time(30, MINUTES),
     * and is empty when no timer is running.
     */
    private fun manageSleepTimerButton(data: TimerState) {
        val isTimerRunning = data.state == State.IN_PROGRESS

        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)?.setIcon(
            if (isTimerRunning) {
                R.drawable.ic_timer
            } else {
                R.drawable.ic_timer_off
            }
        )

        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)?.setText(
            if (isTimerRunning) {
                data.time?.duration.toString()
            } else {
                ""
            }
        )
    }

    /**
     * The warning replaces sleepTimerDialog, so READY also leaves the controller timeout off while
     * it is open; turning it off cancels the sleep timer.
     */
    private fun showSleepWarning() {
        context?.let { context ->
            sleepTimerDialog = showSleepSoonDialog(
                context, onTurnOff = {
                    timerViewModel.cancelTimer()
                }
            )
        }
    }

    /**
     * Compared with the resize button's tag only; the toasts use string resources, not these
     * values.
     */
    companion object {
        private const val ZOOM_TAG = "Zoom"
        private const val FILL_TAG = "Fill"
        private const val FIXED_WIDTH_TAG = "Fit screen width"
        private const val DEFAULT_TAG = "Default"
    }
}
