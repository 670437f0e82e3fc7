/*
 * Base fragment for a video player screen: it wires the PlayerView's own buttons (resize, lock,
 * play, rewind, forward, cast, sleep timer) to either the local PlayerViewModel or the cast
 * manager, and reacts to LiveData from the player, error and timer view models. Lifecycle order
 * matters. onStart registers a connectivity receiver, binds the player and stops the background
 * service. onResume attaches the scrub listener and resumes or reloads playback, and onPause
 * removes that listener again. onStop either stops playback or hands the session, with the
 * remaining sleep-timer time, to the background service, and then unregisters the receiver.
 * Subclasses supply the media link, the cast item and the service plumbing, and plug into playback
 * through the onPause, onSubtitlesChosen and onEnded hooks.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteButton
import com.github.rubensousa.previewseekbar.PreviewBar
import com.github.rubensousa.previewseekbar.PreviewLoader
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.setOnLongPressLoop
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.playberry.R
import io.norvaza.playberry.background.player.ExoPlayerService
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.activity.player.AbsPlayerActivity
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.ui.widget.VerticalIconText
import io.norvaza.playberry.utils.manager.CastPlayerManager
import io.norvaza.playberry.utils.objects.Alert
import io.norvaza.playberry.utils.objects.AnimationUtils
import io.norvaza.playberry.utils.objects.DataUsageUtils
import io.norvaza.playberry.utils.objects.PlayberryLoadingDialog
import io.norvaza.playberry.utils.objects.showPlayerErrorAlert
import io.norvaza.playberry.utils.objects.showSleepSoonDialog
import java.util.Timer

/**
 * Deprecation warnings are silenced for the whole class; it uses deprecated APIs such as the
 * CONNECTIVITY_ACTION broadcast and activity.onBackPressed.
 */
@Suppress("DEPRECATION")
abstract class AbsVideoPlayerFragment : AbsFragment(R.layout.fragment_video_player, false) {

    /**
     * Kotlin lazy caches its first result, null included, so reading this before the fragment has
     * a context leaves it null for the fragment's lifetime.
     */
    protected val castPlayerManager: CastPlayerManager? by lazy {
        context?.let { CastPlayerManager.getInstance(it) }
    }

    /**
     * Hooks that subclasses assign, each a no-op by default: onPause runs last in onPause(),
     * onSubtitlesChosen after a pick in the subtitles dialog, and onEnded on STATE_ENDED.
     */
    protected var onPause: () -> Unit = {}
    protected var onSubtitlesChosen: (SubtitlesIdentity) -> Unit = {}
    protected var onEnded: () -> Unit = {}

    /**
     * Largest display density seen so far. A current density below it while in multi-window mode
     * is treated as a pop-up window (isSamsungPopUp). It is saved and restored across
     * configuration changes.
     */
    private var maxDensity: Float = 0f

    protected var shouldReplayOnResume = false
    /**
     * When true, onResume reloads the link through updateLinkWithoutReset instead of calling
     * replay. Both resume flags are cleared only when no pause dialog is up.
     */
    protected var shouldReloadOnResume = false
    /**
     * Blocks a second mobile-data dialog in playWithPermission; onResume clears it.
     */
    protected var isMobileDialog = false
    /**
     * While true, onResume neither reloads nor replays and leaves the resume flags untouched.
     */
    protected var isPauseDialog = false
    /**
     * When false, togglePlayerControl hides the play, seek and time views, and toggleLoader keeps
     * the play button invisible.
     */
    protected open val hasControl: Boolean = true
    /**
     * onStop starts the background service only while this is true. Multi-window mode,
     * changePlayer and a finished sleep timer clear it, and leaving multi-window sets it again.
     */
    internal var shouldStartService = true
    /**
     * Keeps the sleep timer button visible while the screen is locked.
     */
    internal var hasTimer = false
    /**
     * Makes the last-minute sleep warning appear once per countdown instead of on every timer
     * tick.
     */
    private var isSleepWarningShown = false
    /**
     * Kept so onPause can remove exactly the listener that onResume added; otherwise every resume
     * would stack another listener on the time bar.
     */
    private var scrubListener: PreviewBar.OnScrubListener? = null

    /**
     * Default reaction to an AVI_ERROR is to close the hosting activity; subclasses may override
     * it.
     */
    protected open fun onAviError() {
        activity?.finish()
    }

    /**
     * All three view models are scoped to this fragment and built by the shared
     * appViewModelFactory.
     */
    protected val playerViewModel: PlayerViewModel by viewModels { appViewModelFactory }
    private val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }
    internal val timerViewModel: TimerViewModel by viewModels { appViewModelFactory }

    /**
     * Repeating java.util.Timer started by checkIfEnded; it is cancelled when subtitles switch
     * back to index 0 and in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * True once the first STATE_READY has revealed the controls, or when the fragment is recreated
     * from saved state. Errors and media changes reset it so the next ready state reveals the
     * controls again.
     */
    private var isControlProcessed = false
    protected var isLocked = false
    /**
     * Amount passed to playerController.forward on each forward action.
     */
    protected var seekDistance = 0L
    /**
     * Only ever set to true in this class, once a non-empty subtitle list arrives; toggleLock uses
     * it to decide whether it may show the subtitles button.
     */
    private var hasSubtitles = false
    /**
     * updateLinkWithoutReset sets this to false right before updateLink, and onMediaChanged sets
     * it back to true.
     */
    protected var shouldReset = true
    /**
     * Switches loading UI to the rotating player_playberry_loader and PlayberryLoadingDialog, and
     * keeps the resize button hidden.
     */
    protected var isLinkPlayer = false
    /**
     * Recomputed in onResume and onConfigurationChanged; when true, onStop pauses playback.
     */
    private var isSamsungPopUp = false
    abstract fun getCastData(): MediaItem?

    protected abstract val serviceCaller: ExoPlayerService.IServiceCaller
    /**
     * Bundle handed to serviceCaller.start in onStop after the sleep-timer fields are added to it.
     */
    protected abstract val serviceData: Bundle?

    abstract fun updateLink()

    /**
     * A non-null saved state means the controls were already revealed before recreation, so
     * initViews must not hide them again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isControlProcessed = savedInstanceState != null
    }

    override fun initViewModels() {
        // Injection runs before the observers are registered, so appViewModelFactory is ready when
        // the view models are first read.
        AppInjector.getAppComponent().inject(this)
        playerViewModel.subtitlesData.observe(this, Observer(::onSubtitles))
        playerViewModel.playerErrorData.observe(this, Observer(::onPlayerError))
        playerViewModel.eventData.observe(this, Observer(::onPlayerEvent))
        playerViewModel.currentSubtitlesIndexData.observe(this, Observer(::onCurrentSubtitlesIndex))
        timerViewModel.timerData.observe(this, Observer(::onTimerEvent))
    }

    override fun initViews() {
        // episodesCounter lives in the companion and is shared by all player fragments. Views
        // start it at 0, and any touch on resize, lock, the time bar or forward sets it to -1.
        episodesCounter = 0
        with(requireView()) {
            val player = findViewById<PlayerView>(R.id.video_view)
            // The preview frame stays hidden until a scrub starts; the scrub listener in onResume
            // enables the preview only while dragging.
            val previewFrameLayout = player.findViewById<FrameLayout>(R.id.preview_frame_layout)
            previewFrameLayout.isGone = true
            player.setOnClickListener { }

            // The tag names the mode the next press applies, so the first press zooms; see
            // toggleResize for the cycle.
            player.findViewById<ImageView>(R.id.resize_btn).let { resizeBtn ->
                resizeBtn.tag = ZOOM_TAG
                resizeBtn.setOnClickListener {
                    episodesCounter = -1
                    toggleResize()
                }
            }

            player.findViewById<ImageView>(R.id.lock_button).setOnClickListener {
                episodesCounter = -1
                isLocked = !isLocked
                toggleLock(isLocked)
            }
            // Returning false only records the interaction and lets the time bar handle the touch
            // as usual.
            player.findViewById<PreviewTimeBar>(R.id.exo_progress).setOnTouchListener { _, _ ->
                episodesCounter = -1
                false
            }
            player.showController()
            player.findViewById<ImageView>(R.id.back_button).setOnClickListener {
                activity?.onBackPressed()
            }
            // The manual shutter covers the video until the first STATE_READY makes it invisible.
            player.findViewById<View>(R.id.manual_shutter).visibility = View.VISIBLE
            // In cast mode the controller is configured never to hide; see initPlayerControl.
            initPlayerControl(castPlayerManager?.isCasting().isTrue)

            // setup cast button
            CastButtonFactory.setUpMediaRouteButton(
                player.context,
                player.findViewById(R.id.cast_button)
            )
            // Registers a session listener so cast sessions starting or ending can be handled by
            // CastSessionAvailabilityListener with this fragment.
            initCastPlayer()

            // With a branding color, played and scrubber parts use it fully opaque. Buffered and
            // unplayed parts use the same color with alpha 51 of 255, about 20 percent.
            BrandingUtils.color?.let { color ->
                val bar = player.findViewById<PreviewTimeBar>(R.id.exo_progress)
                bar.setPlayedColor(color)
                bar.setScrubberColor(color)
                val unplayedColor = ColorUtils.setAlphaComponent(color, 51)
                bar.setBufferedColor(unplayedColor)
                bar.setUnplayedColor(unplayedColor)
            }
            player.findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).setOnClickListener(
                SleepTimerClickListener(
                    player,
                    this@AbsVideoPlayerFragment
                )
            )

            // On a fresh start, show the loader and hide the controls until onPlayerEvent sees
            // STATE_READY.
            if (!isControlProcessed) {
                toggleLoader(true)
                togglePlayerControl(false)
            }

            setupFullscreenMode()
        }
    }

    /** save maxDensity value before configuration changes */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving and restoring maxDensity keeps pop-up detection working after a rotation or
        // resize recreates the fragment.
        outState.putFloat(MAX_DENSITY, maxDensity)
    }

    /** restore maxDensity value after configuration changes */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing bundle or key gives 0, so the first density reading afterwards becomes the new
        // maximum.
        maxDensity = savedInstanceState?.getFloat(MAX_DENSITY) ?: 0F
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener added in the matching onResume; nulling it stops a later pause from
        // removing it twice.
        scrubListener?.let { view?.findViewById<PreviewTimeBar>(R.id.exo_progress)?.removeOnScrubListener(it) }
        scrubListener = null
        episodesCounter = 0
        onPause.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        episodesCounter = 0
        timer?.cancel()
    }

    /**
     * A link player shows the full-screen PlayberryLoadingDialog only when both isLoading and
     * showLoading are true, and destroys it in every other case. Other players defer to the base
     * class.
     */
    override fun handleLoading(isLoading: Boolean) {
        if (isLinkPlayer) {
            context?.let { context ->
                if (isLoading && showLoading) {
                    PlayberryLoadingDialog.showLoadingDialog(context)
                } else {
                    PlayberryLoadingDialog.destroyDialog()
                }
            }
        } else {
            super.handleLoading(isLoading)
        }
    }

    /**
     * Order: drop any loading dialog, pause a pop-up window, then stop playback or hand it to the
     * service, and finally unregister the receiver registered in onStart.
     */
    override fun onStop() {
        super.onStop()
        if (isLinkPlayer) {
            PlayberryLoadingDialog.destroyDialog()
        }
        if (isSamsungPopUp) {
            playerViewModel.pause()
        }

        // Leaving by back press stops playback. Otherwise, unless multi-window or a player switch
        // disabled it, the background service takes over.
        if (isBackPressed) {
            playerViewModel.stop()
        } else if (shouldStartService) {
            context?.let {
                // The remaining sleep-timer duration (0 when no timer) and its TimeUnit (possibly
                // null) are added so the service can carry the countdown on.
                val data = serviceData
                data?.let { bundle ->
                    bundle.putLong(
                        TIMER_TIME_LEFT,
                        timerViewModel.timerData.value?.time?.duration ?: 0L
                    )
                    bundle.putSerializable(
                        TIMER_TIME_UNIT,
                        timerViewModel.timerData.value?.time?.timeUnit
                    )
                }
                // start is called even when serviceData is null; only the extra timer fields are
                // skipped.
                serviceCaller.start(it, data)
            }
        }
        activity?.apply { unregisterReceiver(updateLinkReceiver) }
    }

    /**
     * Runs on rotation or window resize: relayout first, then pop-up detection, then raise
     * maxDensity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        transformForMultiwindow()

        // isInMultiWindowMode needs API 24. The comparison runs before maxDensity is raised, so a
        // new higher density never counts as a pop-up. Example: with a maximum of 2.75, a
        // multi-window state reporting 1.5 sets isSamsungPopUp to true.
        if (SDK_INT >= Build.VERSION_CODES.N)
            isSamsungPopUp =
                resources.displayMetrics.density < maxDensity && activity?.isInMultiWindowMode == true

        if (resources.displayMetrics.density > maxDensity) {
            maxDensity = resources.displayMetrics.density
        }
    }

    /**
     * The layout is set up for multi-window first so later steps see the right shouldStartService
     * value.
     */
    override fun onStart() {
        super.onStart()
        transformForMultiwindow()
        activity?.let { activity ->
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // Registered on every start and unregistered in onStop, so the pair stays balanced.
            activity.registerReceiver(updateLinkReceiver, filter)
        }
        // Binds the play, rewind and forward buttons to the cast manager while casting, otherwise
        // to the local player.
        initPlayer(castPlayerManager?.isCasting().isTrue)
        context?.let {
            // The fragment is visible again, so the background service that onStop may have
            // started is stopped.
            serviceCaller.stop(it)
        }
        playerViewModel.checkError()
    }

    /**
     * Each press advances ZOOM, FILL, FIXED_WIDTH, FIT (DEFAULT_TAG) and back to ZOOM, with a
     * toast naming the mode just applied.
     */
    private fun toggleResize() {
        val resizeBtn = requireView().findViewById<ImageView>(R.id.resize_btn)
        when (resizeBtn.tag) {
            ZOOM_TAG -> {
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    // On API 28+ zoom lets the window spread into the display cutout and lifts
                    // layout limits so the zoomed video can fill the whole screen.
                    activity?.window?.attributes?.layoutInDisplayCutoutMode =
                        LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                }
                requireView().findViewById<PlayerView>(R.id.video_view)
                    .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.zoom))
                resizeBtn.tag = FILL_TAG
            }
            FILL_TAG -> {
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    activity?.window?.attributes?.layoutInDisplayCutoutMode =
                        LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                    // setFlags with the mask IN_SCREEN|NO_LIMITS turns IN_SCREEN on and NO_LIMITS
                    // off, undoing zoom's window change. Fixed-width and fit keep these fill
                    // settings.
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                }
                requireView().findViewById<PlayerView>(R.id.video_view)
                    .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.fill))
                resizeBtn.tag = FIXED_WIDTH_TAG
            }
            FIXED_WIDTH_TAG -> {
                requireView().findViewById<PlayerView>(R.id.video_view)
                    .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                ToastUtils.showQuickToast(
                    requireContext(),
                    resources.getString(R.string.fixed_width)
                )
                resizeBtn.tag = DEFAULT_TAG
            }
            DEFAULT_TAG -> {
                requireView().findViewById<PlayerView>(R.id.video_view)
                    .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                ToastUtils.showQuickToast(
                    requireContext(),
                    resources.getString(R.string.original_size)
                )
                resizeBtn.tag = ZOOM_TAG
            }
        }
    }

    /**
     * Below API 24 this does nothing. In multi-window it shrinks text, margins and time widths,
     * hides the sleep timer and stops onStop from starting the service. Outside multi-window it
     * restores the full-size values.
     */
    private fun transformForMultiwindow() {
        if (SDK_INT >= Build.VERSION_CODES.N) {
            // set title size
            if (activity?.isInMultiWindowMode == true) {
                // setupFullscreenMode is reapplied each time a multi-window layout is built.
                setupFullscreenMode()
                shouldStartService = false
                requireView().findViewById<TextView>(R.id.title_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                requireView().findViewById<TextView>(R.id.subtitle_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                requireView().findViewById<TextView>(R.id.exo_position)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                requireView().findViewById<TextView>(R.id.exo_duration)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                // Without an activity the width counts as 0, so the button labels are hidden.
                val screenWidthDp = activity?.resources?.configuration?.screenWidthDp ?: 0
                // Above 500 dp the buttons keep short labels; at or below it only icons remain.
                // Example: a 400 dp window blanks all three labels.
                if (screenWidthDp > MULTI_WINDOW_WIDTH) {
                    // set buttons text sizes
                    requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    // set buttons text
                    requireView().findViewById<SideIconText>(R.id.episodes_icon_text).text =
                        resources.getString(R.string.player_episodes)
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).text =
                        resources.getString(R.string.player_subtitles)
                    requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).text =
                        resources.getString(R.string.player_next_episode)
                } else {
                    // hide text, because small width, and text eats space
                    requireView().findViewById<SideIconText>(R.id.episodes_icon_text).text = ""
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).text = ""
                    requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).text =
                        ""
                }

                requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
                    .visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.buttons_layout)
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // applyDimension converts dp to pixels with the current density; 8 dp at
                        // density 2.0 gives 16 px.
                        bottomMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics
                        ).toInt()
                    }
                requireView().findViewById<PreviewTimeBar>(R.id.exo_progress)
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics
                        ).toInt()
                        leftMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics
                        ).toInt()
                        rightMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics
                        ).toInt()
                    }
                requireView().findViewById<TextView>(R.id.exo_position).updateLayoutParams {
                    width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 60F, resources.displayMetrics
                    ).toInt()
                }
                requireView().findViewById<TextView>(R.id.exo_duration).updateLayoutParams {
                    width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 60F, resources.displayMetrics
                    ).toInt()
                }
            } else {
                shouldStartService = true
                requireView().findViewById<TextView>(R.id.title_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                requireView().findViewById<TextView>(R.id.subtitle_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                requireView().findViewById<TextView>(R.id.exo_position)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                requireView().findViewById<TextView>(R.id.exo_duration)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

                // set buttons text
                requireView().findViewById<SideIconText>(R.id.episodes_icon_text).text =
                    resources.getString(R.string.player_episodes)
                requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).text =
                    resources.getString(R.string.player_subtitles)
                requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).text =
                    resources.getString(R.string.player_next_episode)

                // The sleep timer button reappears only if it was GONE, as multi-window mode
                // leaves it.
                if (requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).isGone) {
                    requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
                        .visibility = View.VISIBLE
                }
                requireView().findViewById<PreviewTimeBar>(R.id.exo_progress)
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics
                        ).toInt()
                    }
                requireView().findViewById<TextView>(R.id.exo_position).updateLayoutParams {
                    width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 80F, resources.displayMetrics
                    ).toInt()
                }
                requireView().findViewById<TextView>(R.id.exo_duration).updateLayoutParams {
                    width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 80F, resources.displayMetrics
                    ).toInt()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While scrubbing, the preview shows the hovered position as hours, minutes and seconds
        // from TimeUtils.
        val previewLoader = PreviewLoader { currentPosition, _ ->
            requireView().findViewById<TextView>(R.id.preview_text)?.text =
                TimeUtils.getHourMinSec(currentPosition)
        }
        requireView().findViewById<PreviewTimeBar>(R.id.exo_progress)
            .setPreviewLoader(previewLoader)
        // A new listener is added on each resume and stored in scrubListener so onPause can remove
        // it. Position and duration are hidden while dragging so they do not clash with the
        // preview.
        requireView().findViewById<PreviewTimeBar>(R.id.exo_progress)
            .addOnScrubListener(object : PreviewBar.OnScrubListener {
                override fun onScrubStart(previewBar: PreviewBar?) {
                    requireView().findViewById<TextView>(R.id.exo_position)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.exo_duration)?.visibility = View.GONE
                    previewBar?.setPreviewEnabled(true)
                }

                override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onScrubStop(previewBar: PreviewBar?) {
                    requireView().findViewById<TextView>(R.id.exo_position)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.exo_duration)?.visibility = View.VISIBLE
                    previewBar?.setPreviewEnabled(false)
                }
            }.also { scrubListener = it })
        // Each resume allows the mobile-data dialog to appear again.
        isMobileDialog = false

        // Same pop-up detection as onConfigurationChanged, since the density can change while the
        // fragment is not resumed.
        if (SDK_INT >= Build.VERSION_CODES.N)
            isSamsungPopUp =
                resources.displayMetrics.density < maxDensity && activity?.isInMultiWindowMode == true

        if (resources.displayMetrics.density > maxDensity) {
            maxDensity = resources.displayMetrics.density
        }

        // If a pause dialog is up, playback stays as it is. Otherwise a pending reload wins over a
        // replay, and replay runs only when the player is not already playing.
        if (!isPauseDialog) {
            if (shouldReloadOnResume) {
                updateLinkWithoutReset()
            } else {
                if (!playerViewModel.player.isPlaying) {
                    playerViewModel.replay(true)
                }
            }

            shouldReloadOnResume = false
            shouldReplayOnResume = false
        }
    }

    protected fun playWithPermission(onProceed: () -> Unit) {
        activity?.let { activity ->
            playerViewModel.pause()
            // Playback is paused before the check so nothing plays while the user decides. If
            // there is no activity, nothing happens at all, not even the pause.
            if (mobileDataPermissionGranted) { // Проверяем наличие разрешения у пользователя
                onProceed.invoke()
            } else if (!isMobileDialog) {
                // The host activity must be an AbsActivity, since the cast here is unchecked. The
                // callback receives onProceed, so approval resumes the requested action.
                DataUsageUtils.checkMobileDataUsage(
                    activity as AbsActivity,
                    DataUsageUtils.ActionType.PLAYER,
                    DataUsageUtils.ConnectivityCheckType.DO_NOT_CHECK,
                    PlayWithPermissionCallback(activity, this, onProceed),
                )
            }
        }
    }

    /**
     * Stored on the hosting AbsPlayerActivity. With any other host it reads false and writes are
     * dropped.
     */
    protected var mobileDataPermissionGranted: Boolean
        get() = (activity as? AbsPlayerActivity)?.mobileDataPermissionGranted ?: false
        set(value) {
            (activity as? AbsPlayerActivity)?.mobileDataPermissionGranted = value
        }

    /**
     * Two-step trigger: a broadcast that does not reload sets shouldUpdate, and the next one that
     * finds the network connected reloads once. Example: disconnect sets the flag, and reconnect
     * reloads and clears it. Two connected broadcasts in a row also reload.
     */
    private val updateLinkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        var shouldUpdate = false
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null context falls back to the fragment's own context.
            val currentContext = context ?: requireContext()
            if (NetworkUtils.isConnected(currentContext) && shouldUpdate) {
                shouldUpdate = false
                updateLinkWithoutReset()
            } else {
                shouldUpdate = true
            }
        }
    }

    /**
     * Asks the subclass to load a fresh link with shouldReset cleared; connectivity recovery,
     * resume reloads and source or region errors use it.
     */
    private fun updateLinkWithoutReset() {
        shouldReset = false
        updateLink()
    }

    private fun initCastPlayer() {
        castPlayerManager?.let {
            it.setSessionListener(CastSessionAvailabilityListener(it, this))
        }
    }

    internal fun initPlayerControl(isCast: Boolean) {
        // The PlayerView is required here; the !! fails fast if the layout lacks it.
        val playerView = requireView().findViewById<PlayerView>(R.id.video_view)!!
        playerView.subtitleView?.let { subtitleView ->
            subtitleView.setFixedTextSize(Dimension.SP, playerViewModel.subtitlesSize)
            // Opacity is a percentage, so 60 gives alpha 0.6 on a black caption background under
            // white text with a black outline.
            val backgroundAlpha = playerViewModel.subtitleBgOpacity / 100f
            val color = ColorTransparencyUtils.setOpacity(Color.BLACK, backgroundAlpha)
            subtitleView.setStyle(
                CaptionStyleCompat(
                    Color.WHITE,
                    color,
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    Color.BLACK,
                    null
                )
            )
        }
        // While casting, the controller neither hides on touch nor times out, because a show
        // timeout of 0 keeps it on screen.
        playerView.setControllerHideOnTouch(!isCast)
        playerView.setControllerShowTimeoutMs(if (isCast) 0 else playerView.resources.getInteger(R.integer.player_navigation_show_timeout))
        // Whenever the controller stops being visible, fullscreen mode is reapplied through the
        // host activity.
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
            if (it != View.VISIBLE) setupFullscreenMode()
        })
        BrandingUtils.color?.let { color ->
            val loader = requireView().findViewById<ProgressBar>(R.id.loader)
            loader.indeterminateDrawable.setTint(color)
        }
    }

    private fun initPlayer(isCast: Boolean) {
        // Nothing is bound when casting with no cast manager.
        val controller: IExoPlayerController? = if (isCast) castPlayerManager else playerViewModel
        controller?.let { playerController ->
            val playerView = requireView().findViewById<PlayerView>(R.id.video_view)
            val player = playerController.player
            // The play button and its icon follow the chosen controller's player, so they act on
            // the cast session while casting.
            requireView().findViewById<ImageView>(R.id.play_img)
                .setOnClickListener(PlayImageClickListener(player, this))
            togglePlayPause(
                player.playWhenReady,
                requireView().findViewById<ImageView>(R.id.play_img)
            )
            playerView.player = player

            // Rewind is registered through setOnLongPressLoop with the 200 ms
            // LONG_PRESS_LOOP_DELAY.
            requireView().findViewById<ImageView>(R.id.rewind_image)
                .setOnLongPressLoop(
                    LONG_PRESS_LOOP_DELAY,
                    RewindLongPressAction(playerController, this)
                )
            initForwardButton(playerController)
        }
    }

    /**
     * Open so a subclass can replace the forward button's behaviour. Each forward action marks
     * user interaction and forwards by seekDistance.
     */
    protected open fun initForwardButton(playerController: IExoPlayerController) {
        requireView().findViewById<ImageView>(R.id.forward_image).setOnLongPressLoop(
            LONG_PRESS_LOOP_DELAY,
            {
                episodesCounter = -1
                playerController.forward(seekDistance)
            }
        )
    }

    /**
     * Does nothing unless the host is an AbsPlayerActivity.
     */
    private fun setupFullscreenMode() {
        (activity as? AbsPlayerActivity)?.setupFullscreenMode()
    }

    /**
     * A link player uses the rotating branded loader and clears its animation when hidden; others
     * use the ProgressBar. The play button becomes INVISIBLE, keeping its layout space, while
     * locked, without control, loading, or when hidePlayPause is set.
     */
    internal fun toggleLoader(isLoading: Boolean, hidePlayPause: Boolean = false) {
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLinkPlayer) {
            requireView().findViewById<View>(R.id.player_playberry_loader)?.let { loader ->
                if (isLoading) {
                    AnimationUtils.animateRotateInfinite(loader)
                } else {
                    loader.clearAnimation()
                }
                loader.setVisibility(visibility)
            }
        } else {
            requireView().findViewById<ProgressBar>(R.id.loader)?.visibility = visibility
        }
        requireView().findViewById<ImageView>(R.id.play_img)?.visibility =
            if (isLocked || !hasControl || isLoading || hidePlayPause) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Open for subclasses; shows the pause icon while playback is meant to run and the play icon
     * otherwise.
     */
    protected open fun togglePlayPause(play: Boolean, imageView: ImageView) {
        imageView.setImageResource(
            if (play) R.drawable.ic_pause else R.drawable.ic_play
        )
    }

    /**
     * Locking uses INVISIBLE rather than GONE so the layout does not shift. The lock button itself
     * stays visible so the screen can be unlocked.
     */
    private fun toggleLock(isLocked: Boolean) {
        requireView().findViewById<ImageView>(R.id.lock_button)
            .setImageResource(if (isLocked) R.drawable.ic_lock_close else R.drawable.ic_lock_open)
        ToastUtils.showQuickToast(
            requireContext(),
            resources.getString(if (isLocked) R.string.screen_locked else R.string.screen_unlocked)
        )
        requireView().findViewById<ImageView>(R.id.back_button)
            .visibility = if (isLocked) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<MediaRouteButton>(R.id.cast_button)
            .visibility = if (isLocked) View.INVISIBLE else View.VISIBLE
        // An active sleep timer keeps its button visible even when locked.
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            .visibility = if (isLocked && !hasTimer) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.resize_btn)
            .visibility = if (isLocked) View.INVISIBLE else View.VISIBLE
        if (this is LiveTvVideoPlayerFragment) {
            // For live TV, next and previous stay GONE if already gone; otherwise they follow the
            // lock state together.
            val ambiguousGoneAndInvisible =
                if (requireView().findViewById<ImageView>(R.id.next).isGone) View.GONE else if (isLocked) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.next).visibility = ambiguousGoneAndInvisible
            requireView().findViewById<ImageView>(R.id.previous).visibility =
                ambiguousGoneAndInvisible
            requireView().findViewById<SideIconText>(R.id.my_list_icon_text)
                .visibility = if (!isLocked) View.VISIBLE else View.INVISIBLE
        } else {

            // Play, rewind and forward are touched only after the controls have been revealed, so
            // unlocking cannot show them before the first STATE_READY.
            if (isControlProcessed) {
                requireView().findViewById<ImageView>(R.id.play_img).visibility =
                    if (isLocked) View.INVISIBLE else View.VISIBLE
                requireView().findViewById<ImageView>(R.id.rewind_image).visibility =
                    if (isLocked) View.INVISIBLE else View.VISIBLE
                requireView().findViewById<ImageView>(R.id.forward_image).visibility =
                    if (isLocked) View.INVISIBLE else View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.exo_position).visibility =
                if (isLocked) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).visibility =
                if (isLocked) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.exo_duration).visibility =
                if (isLocked) View.INVISIBLE else View.VISIBLE
            // Episode buttons exist only for TV shows; the subtitles button is left alone for
            // sport events and when no subtitles were reported.
            if (this is TvShowVideoPlayerFragment) {
                requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
                    .visibility = if (isLocked) View.INVISIBLE else View.VISIBLE
                requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                    .visibility = if (isLocked) View.INVISIBLE else View.VISIBLE
            }
            if (this !is SportEventVideoPlayerFragment) {
                if (hasSubtitles) {
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
                        .visibility = if (isLocked) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * At the end forward is removed, and the controller stops hiding on touch so the end state
     * stays visible.
     */
    private fun toggleEndState(isEnd: Boolean) {
        requireView().findViewById<ImageView>(R.id.forward_image)?.visibility =
            if (hasControl && !isEnd && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<PlayerView>(R.id.video_view)
            ?.setControllerHideOnTouch(!isEnd)
    }

    /**
     * Shows the replay icon; the play button stays visible only when the player has controls.
     */
    protected fun setReplayIcon() {
        requireView().findViewById<ImageView>(R.id.play_img)?.visibility =
            if (hasControl) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.play_img)?.setImageResource(R.drawable.ic_replay)
    }

    /**
     * Open for subclasses. Play and forward depend only on hasControl and shouldShow; rewind,
     * position, progress and duration also need the screen unlocked. Resize is never shown for
     * link players.
     */
    protected open fun togglePlayerControl(shouldShow: Boolean) {
        requireView().findViewById<ImageView>(R.id.play_img)?.visibility =
            if (hasControl && shouldShow) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.rewind_image)?.visibility =
            if (hasControl && shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.forward_image)?.visibility =
            if (hasControl && shouldShow) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.exo_position)?.visibility =
            if (hasControl && shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<PreviewTimeBar>(R.id.exo_progress)?.visibility =
            if (hasControl && shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.exo_duration)?.visibility =
            if (hasControl && shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.resize_btn)?.visibility =
            if (!shouldShow || isLocked || isLinkPlayer) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Prepares for new media: stops the current one, shows the loader and hides the controls, so
     * the next STATE_READY reveals them again.
     */
    protected fun onMediaChanged() {
        shouldReset = true
        isControlProcessed = false
        playerViewModel.stop()
        toggleLoader(true)
        togglePlayerControl(false)
    }

    protected fun showSubtitlesDialog(exoPlayerController: IExoPlayerController) {
        // Entry 0 is the "disable" item, so track i sits at position i+1. Example: tracks English
        // and French give Disable, English, French, and picking 2 enables track 1, French.
        val subtitles = mutableListOf(getString(R.string.dialog_subtitles_disable)).apply {
            addAll(exoPlayerController.getSubtitles())
        }.toList()
        // getSubtitlesIndex is used directly as the checked position in this shifted list.
        val dialog = Alert(requireContext(), true)
            .setTitle(getString(R.string.dialog_subtitles))
            .setSingleChoiceItems(
                subtitles.toTypedArray(),
                exoPlayerController.getSubtitlesIndex()
            ) { dialog, which ->
                if (which == 0) {
                    exoPlayerController.disableSubtitles()
                } else {
                    exoPlayerController.enableSubtitles(which - 1)
                }
                // The callback gets the dialog position, not the track index, along with its
                // label.
                onSubtitlesChosen.invoke(SubtitlesIdentity(which, subtitles[which]))
                dialog.dismiss()
                // Hiding the controller after a pick returns the view to the video.
                requireView().findViewById<PlayerView>(R.id.video_view).hideController()
            }
            .create()
        dialog.enableTranslucency()
        dialog.show()
    }

    /**
     * Cancelling first keeps only one polling timer alive. CheckIfEndedTask runs at once and then
     * every 1000 ms on the Timer's background thread.
     */
    private fun checkIfEnded() {
        timer?.cancel()
        timer = Timer()
        timer?.scheduleAtFixedRate(CheckIfEndedTask(this), 0, 1000L)
    }

    private fun onSubtitles(subtitles: List<String>) {
        // hasSubtitles is never set back to false here, so the button stays eligible even if a
        // later list is empty.
        if (subtitles.isNotEmpty()) hasSubtitles = true
        if (subtitles.isNotEmpty() && !isLocked) {
            requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = View.VISIBLE
        }
    }

    private fun onPlayerError(error: PlayerViewModel.Error) {
        // Ignored once the fragment is detached.
        val context = context ?: return
        // Controls are hidden and marked unprocessed so the next STATE_READY reveals them again.
        isControlProcessed = false
        togglePlayerControl(false)
        // If the network is the cause, playback retries silently without an alert.
        if (NetworkUtils.isNetworkError(context))
            playerViewModel.replay(true)
        else if (error.shouldShow) {
            // Alert action per error type: AVI closes via onAviError, source and region errors
            // reload the link, and anything else replays.
            fun getAction() =
                when (error.playerErrorType) {
                    PlayerErrorType.AVI_ERROR -> ::onAviError
                    PlayerErrorType.SOURCE_ERROR -> ::updateLinkWithoutReset
                    PlayerErrorType.REGION_ERROR -> ::updateLinkWithoutReset
                    else -> {
                        { playerViewModel.replay(false) }
                    }
                }

            // Only region errors get a retry action, which turns the VPN warning off for later
            // errors.
            fun getTryAgainAction(): (() -> Unit)? =
                when (error.playerErrorType) {
                    PlayerErrorType.REGION_ERROR -> {
                        { errorViewModel.showVpnWarning = false }
                    }
                    else -> {
                        null
                    }
                }

            // Region errors are shown only while showVpnWarning is still on; other error types
            // always show.
            fun shouldShow(): Boolean =
                error.playerErrorType != PlayerErrorType.REGION_ERROR || errorViewModel.showVpnWarning

            if (shouldShow()) {
                showPlayerErrorAlert(context, error.playerErrorType, getAction(), getTryAgainAction())
            }
        } else if (error.playerErrorType == PlayerErrorType.AVI_ERROR) {
            // An AVI_ERROR that is not meant to be shown still closes the player.
            onAviError()
        }
    }

    /**
     * Open for subclasses. The play icon follows playWhenReady on every state change.
     */
    protected open fun onPlayerEvent(playerState: PlayerViewModel.PlayerState) {
        togglePlayPause(
            playerState.playWhenReady,
            requireView().findViewById<ImageView>(R.id.play_img)
        )
        when (playerState.playbackState) {
            STATE_BUFFERING -> toggleLoader(true)
            STATE_READY -> {
                // The controls are revealed only on the first ready state after creation, an error
                // or a media change.
                if (!isControlProcessed) {
                    togglePlayerControl(true)
                    isControlProcessed = true
                }
                requireView().findViewById<View>(R.id.manual_shutter).visibility = View.INVISIBLE
                toggleLoader(false)
                toggleEndState(false)
                // If the view model reports that the video format needs another player,
                // changePlayer runs.
                if (playerViewModel.checkVideoFormat()) {
                    changePlayer()
                }
            }
            STATE_ENDED -> {
                // Play and pause are hidden at the end because the loader is off but nothing is
                // playing.
                toggleLoader(false, true)
                toggleEndState(true)
                onEnded.invoke()
            }
        }
    }

    /**
     * Default switch: stop local playback and keep onStop from starting the background service.
     */
    protected open fun changePlayer() {
        shouldStartService = false
        playerViewModel.stop()
    }

    private fun onCurrentSubtitlesIndex(currentSubtitlesIndex: Int) {
        // Index 0 is the "disable" entry, so choosing real subtitles starts the polling timer and
        // disabling them cancels it.
        if (currentSubtitlesIndex != 0) {
            checkIfEnded()
        } else {
            timer?.cancel()
        }
    }

    private fun onTimerEvent(timerState: TimerViewModel.TimerState) {
        // The button is updated on every timer event before the state is handled.
        manageSleepTimerButton(timerState)
        val time = timerState.time
        when (timerState.state) {
            TimerViewModel.State.IN_PROGRESS -> {
                // TimeUnit.toMinutes truncates, so 119 seconds counts as 1 minute and triggers the
                // warning, while 120 seconds counts as 2 and re-arms it.
                if (time != null && time.timeUnit.toMinutes(time.duration) <= 1) {
                    if (!isSleepWarningShown) {
                        isSleepWarningShown = true
                        showSleepWarning()
                    }
                } else isSleepWarningShown = false
            }
            TimerViewModel.State.FINISHED -> {
                // The service is disabled before finishAffinity, so the onStop it triggers does
                // not restart playback in the background; any running service is stopped as well.
                shouldStartService = false
                playerViewModel.stop()
                activity?.finishAffinity()
                context?.let {
                    serviceCaller.stop(it)
                }
            }
            else -> {
                isSleepWarningShown = false
            }
        }
    }

    private fun manageSleepTimerButton(timerState: TimerViewModel.TimerState) {
        // While a timer runs, the button shows the remaining duration as a bare number in the
        // timer's own unit; otherwise it shows the off icon and no text.
        val isInProgress = timerState.state == TimerViewModel.State.IN_PROGRESS
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            ?.setIcon(if (isInProgress) R.drawable.ic_timer else R.drawable.ic_timer_off)
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            ?.setText(if (isInProgress) timerState.time?.duration?.toString() ?: "" else "")
    }

    /**
     * Shows the "sleep soon" dialog; the callback passed to it cancels the sleep timer.
     */
    private fun showSleepWarning() {
        context?.let {
            showSleepSoonDialog(it) {
                timerViewModel.cancelTimer()
            }
        }
    }

    companion object {

        /**
         * Bundle key for maxDensity in the saved instance state.
         */
        protected const val MAX_DENSITY = "MAX_DENSITY"
        /**
         * Width in dp above which button labels stay visible in multi-window mode.
         */
        private const val MULTI_WINDOW_WIDTH = 500
        const val EPISODES_WITHOUT_PAUSE_COUNT = 3
        /**
         * Keys under which onStop adds the remaining sleep-timer duration and its TimeUnit to
         * serviceData.
         */
        const val TIMER_TIME_LEFT = "TIMER_TIME_LEFT"
        const val TIMER_TIME_UNIT = "TIMER_TIME_UNIT"

        /**
         * Resize tags only need to be distinct; toggleResize compares them to pick the next mode.
         */
        private const val ZOOM_TAG = "Zoom"
        private const val FILL_TAG = "Fill"
        private const val DEFAULT_TAG = "Default"
        private const val FIXED_WIDTH_TAG = "Fit screen width"

        /**
         * Delay in milliseconds passed with each rewind and forward action to setOnLongPressLoop.
         */
        protected const val LONG_PRESS_LOOP_DELAY: Long = 200L

        var downloadedEpisodesCounter: Int = 0
        /**
         * Companion fields are shared by every instance of every player fragment; this class only
         * resets episodesCounter to 0 or sets it to -1.
         */
        var episodesCounter: Int = 0
    }
}
