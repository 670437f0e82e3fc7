/*
 * Abstract base for the VLC player screens. It binds the VlcPlayerViewModel's video and subtitle
 * surfaces to this fragment's views, and it turns the model's event, error and subtitle streams
 * into loader, control and end-of-media states. It also runs the resize, lock, subtitle and
 * sleep-timer controls. onStart and onStop attach and detach the video output and a connectivity
 * receiver, while onPause and onResume pause and resume playback. Subclasses supply updateLink and
 * hasControl and hook the onPause, onEnded and onSubtitlesChosen lambdas. The flags hasStarted,
 * hasEnded, isLocked and the three dialog flags together decide whether a Stopped event restarts
 * playback on its own.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.DisplayMetrics
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.utils.VlcEventMapper
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.TimerViewModel.State
import io.norvaza.core.viewmodel.TimerViewModel.TimerState
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.activity.player.AbsPlayerActivity
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.ui.viewholder.VlcControllerViewHolder
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.ui.widget.VerticalIconText
import io.norvaza.playberry.utils.objects.Alert
import io.norvaza.playberry.utils.objects.DataUsageUtils
import io.norvaza.playberry.utils.objects.DataUsageUtils.ActionType
import io.norvaza.playberry.utils.objects.DataUsageUtils.ConnectivityCheckType
import io.norvaza.playberry.utils.objects.showPlayerErrorAlert
import io.norvaza.playberry.utils.objects.showSleepSoonDialog
import io.norvaza.playberry.R
import kotlinx.coroutines.Job
import org.videolan.libvlc.MediaPlayer
import timber.log.Timber

abstract class AbsVLCPlayerFragment : AbsFragment(R.layout.fragment_vlc, false) {

    /**
     * Companion state is shared by every instance, so the episode counters survive from one player
     * fragment to the next; this file sets episodesCounter to 0 in initViews and to -1 on pause,
     * resize and lock.
     */
    companion object {
        /**
         * Set to -1 by every user interaction handled here (pause, resize, lock), and back to 0
         * when the views are built.
         */
        var episodesCounter = 0
        const val EPISODES_WITHOUT_PAUSE_COUNT = 3
        var downloadedEpisodesCounter = 0
        /**
         * Compared against Configuration.screenWidthDp, so it is a width in dp; above it the side
         * buttons keep their text labels in multi-window mode.
         */
        private const val MULTI_WINDOW_WIDTH = 400
        /**
         * Passed to launchWithDelay when buffering starts; any other player event before it runs
         * cancels the pending hide of the loader.
         */
        private const val LOADER_DELAY = 5000L
        /**
         * The resize button's tag names the mode the next long press applies, cycling Zoom, Fill,
         * 4:3, 16:9 and back to Zoom.
         */
        private const val FILL_TAG = "Fill"
        private const val FOUR_BY_THREE_TAG = "4:3"
        private const val SIXTEEN_BY_NINE_TAG = "16:9"
        private const val ZOOM_TAG = "Zoom"

        //Zoom 125%
        private const val ZOOM_SCALE = 1.25f

        //Buttons long press codes
        private const val RESIZE_CODE = 0
        /**
         * Codes passed to addLongPressLoop, which tells the two long-press actions apart.
         */
        private const val LOCK_CODE = 1
    }

    /**
     * Reloads the media link; subclasses can read shouldReset to tell a fresh start from a reload
     * after a connectivity or region problem.
     */
    abstract fun updateLink()
    /**
     * When false, setLoader never shows the playback controls, and the play button stays
     * invisible.
     */
    protected abstract val hasControl: Boolean

    /**
     * The view models share appViewModelFactory and are scoped to this fragment, so they live as
     * long as it does.
     */
    protected val playerViewModel: VlcPlayerViewModel by viewModels {
        appViewModelFactory
    }

    private val errorViewModel: ErrorViewModel by viewModels {
        appViewModelFactory
    }

    internal val timerViewModel: TimerViewModel by viewModels {
        appViewModelFactory
    }

    /**
     * True once a non-zero TimeChanged event has arrived; a Stopped event is handled only after
     * that.
     */
    private var hasStarted = false
    /**
     * Set when the user seeks to the end and cleared on replay or media change; it keeps the
     * controller from reacting to time changes and suppresses the buffering loader.
     */
    private var hasEnded = false
    /**
     * True for a fresh media start; updateLinkWithoutReset clears it before a reload, and
     * onMediaChanged sets it again.
     */
    protected var shouldReset = true
    private var isMultiWindow = false
    /**
     * Remembers whether playback was already paused when onPause ran, so onResume does not resume
     * a video the user paused.
     */
    private var isPaused = false
    /**
     * Latched true by the first non-empty subtitle list and never cleared here; toggleLock uses it
     * to decide whether to show or hide the subtitles button.
     */
    private var hasSubtitles = false
    /**
     * Read by toggleLock, which keeps the sleep-timer button visible while the screen is locked if
     * a timer is set.
     */
    internal var hasTimer = false
    /**
     * Makes sure the one-minute sleep warning is shown once per countdown.
     */
    private var isSleepWarningShown = false

    /**
     * Like the dialog flags below, it blocks the automatic replay that onEvent starts after an
     * unexpected Stopped event.
     */
    protected var isNotWorkingChannel = false
    protected var isLocked = false
    /**
     * Assigned at the end of initViews; onEvent, setLoader and toggleEndState touch it, so none of
     * them may run before the views are built.
     */
    protected lateinit var vlcControllerViewHolder: VlcControllerViewHolder

    /**
     * While true, onResume neither reloads nor resumes playback, and a Stopped event does not
     * trigger a replay.
     */
    protected var isPauseDialog = false
    /**
     * Consumed once by onResume, which then reloads the link without a reset.
     */
    protected var shouldReplayOnResume = false
    /**
     * True while the mobile-data consent dialog from playWithPermission is open; onResume clears
     * it.
     */
    protected var isMobileDialog = false

    /**
     * Holds the delayed loader-hide from the Buffering branch so the next event can cancel it.
     */
    private var setLoaderJob: Job? = null

    /**
     * Pushes the root view's current size to libVLC's video output on every global layout pass, so
     * the picture follows rotation and window resizing; it is added in onStart and removed in
     * onStop.
     */
    private val windowSizeListener = ViewTreeObserver.OnGlobalLayoutListener {
        playerViewModel.vlcPlayerManager.vlcVout.setWindowSize(requireView().width, requireView().height)
    }

    /**
     * Hooks that subclasses replace; by default they do nothing.
     */
    protected var onPause: () -> Unit = {}
    protected var onEnded: () -> Unit = {}
    protected var onSubtitlesChosen: (SubtitlesIdentity) -> Unit = {}

    /**
     * Backed by the hosting AbsPlayerActivity so the consent outlives this fragment; in any other
     * activity it reads false and writes are dropped.
     */
    protected var mobileDataPermissionGranted: Boolean
        get() = (activity as? AbsPlayerActivity)?.mobileDataPermissionGranted ?: false
        set(value) {
            (activity as? AbsPlayerActivity)?.mobileDataPermissionGranted = value
        }

    /**
     * Listens for connectivity changes registered in onStart and reloads the link once the network
     * is back.
     */
    private val updateLinkReceiver = object : BroadcastReceiver() {

        var shouldUpdate = false

        // Any broadcast that doesn't reload arms shouldUpdate, so a reload needs an earlier
        // broadcast to arm the flag and a later one that finds the network connected. The flag is
        // cleared before updateLinkWithoutReset runs, so one reconnect gives one reload.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (NetworkUtils.isConnected(context!!) && shouldUpdate) {
                shouldUpdate = false
                updateLinkWithoutReset()
            } else {
                shouldUpdate = true
            }
        }

    }

    /**
     * The fragment is the lifecycle owner, so the callbacks only run while it is at least started.
     */
    override fun initViewModels() {
        with(playerViewModel) {
            subtitlesLiveData.observe(this@AbsVLCPlayerFragment, ::onSubtitles)
            errorLiveData.observe(this@AbsVLCPlayerFragment, ::onPlayerError)
            eventLiveData.observe(this@AbsVLCPlayerFragment, ::onEvent)
        }
        with(timerViewModel) {
            timerData.observe(this@AbsVLCPlayerFragment, ::onTimerEvent)
        }
    }

    /**
     * Hides the preview frame, sets the resize cycle to start at Zoom, and wires the controller,
     * the subtitle surface and the sleep-timer button. It ends with controls hidden and the loader
     * shown until the first TimeChanged event.
     */
    override fun initViews() {
        requireView().apply {
            findViewById<FrameLayout>(R.id.preview_frame_layout).visibility = View.GONE
            episodesCounter = 0

            findViewById<ImageView>(R.id.resize_btn).tag = ZOOM_TAG

            // The controller's init runs only when an activity is attached, but the listeners and
            // vlcControllerViewHolder are set either way.
            VlcControllerViewHolder(findViewById(R.id.navigation_fragment)).apply {
                activity?.let {
                    init(it, playerViewModel.vlcPlayerManager) { setupFullscreenMode() }
                }

                findViewById<View>(R.id.manual_shutter).visibility = View.GONE

                findViewById<ConstraintLayout>(R.id.frame_layout).setOnClickListener {
                    onFrameClick()
                }
                setOnUiHide { setupFullscreenMode() }
                setOnSubtitlesClick { showSubtitlesDialog() }
                // Marks the end at once, but runs the end handling only when online, the view
                // model agrees playback has ended and the media is not a stream.
                setOnSeekToEndListener {
                    hasEnded = true
                    this@AbsVLCPlayerFragment.context?.run {
                        if (NetworkUtils.isConnected(this) && playerViewModel.hasEnded && !playerViewModel.isStream) {
                            handleOnEnded()
                        }
                    }
                }
                // Clears hasEnded first so buffering and time updates count again; the stop then
                // restarts playback through the player's stop event.
                setOnReplayClicked {
                    hasEnded = false
                    playerViewModel.vlcPlayerManager.stop()
                }
                addLongPressLoop(RESIZE_CODE) {
                    toggleResize()
                }
                addLongPressLoop(LOCK_CODE) {
                    // The lock state is flipped here and then applied to every control by
                    // toggleLock.
                    isLocked = !isLocked
                    toggleLock(isLocked)
                }
                vlcControllerViewHolder = this
            }

            findViewById<SurfaceView>(R.id.subtitles_surface_view).apply {
                // Puts the subtitle surface above the video surface, and the translucent pixel
                // format lets the video show through where no text is drawn.
                setZOrderMediaOverlay(true)
                holder.setFormat(PixelFormat.TRANSLUCENT)
            }

            findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
                .setOnClickListener { onSleepTimerClick() }

            // With no branding colour set, the loader keeps its theme tint.
            BrandingUtils.color?.let {
                findViewById<ProgressBar>(R.id.loader).indeterminateDrawable.setTint(it)
            }
        }
        setupFullscreenMode()
        togglePlayerControl(false)
        setLoader(true)
    }

    /**
     * isMobileDialog is cleared because returning to the screen means the consent dialog is gone.
     * A pending reload runs before the resume, and playback resumes only if it was not paused
     * before onPause.
     */
    override fun onResume() {
        super.onResume()
        isMobileDialog = false
        if (!isPauseDialog) {
            if (shouldReplayOnResume) {
                shouldReplayOnResume = false
                updateLinkWithoutReset()
            }
            if (!isPaused) playerViewModel.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // From Android N, a multi-window activity returns early and keeps playing while it loses
        // focus; below N nothing is paused here, and onStop pauses instead.
        episodesCounter = -1

        if (SDK_INT >= Build.VERSION_CODES.N) {
            activity?.run {
                if (isInMultiWindowMode) return
            }
            // Read before pause() so it reflects the user's own pause state, not the one this
            // method is about to cause.
            isPaused = playerViewModel.eventLiveData.value?.type == MediaPlayer.Event.Paused
            playerViewModel.pause()
            // This callback runs again in onStop, so a subclass may get it twice in one trip to
            // the background.
            onPause.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered here and unregistered in onStop, so connectivity reloads only happen while
        // the fragment is visible.
        activity?.registerReceiver(updateLinkReceiver, IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })

        transformForMultiwindow()

        // Initialize or reset views for VLC player
        with(playerViewModel.vlcPlayerManager.vlcVout) {
            // Output left attached from an earlier start is detached first, so the surfaces are
            // set on a detached output and then attached fresh.
            if (areViewsAttached()) {
                detachViews()
            }
            setVideoView(requireView().findViewById<SurfaceView>(R.id.surface_view))
            setSubtitlesView(requireView().findViewById<SurfaceView>(R.id.subtitles_surface_view))
            attachViews()

            // Update window size on layout changes
            activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(windowSizeListener)
        }
    }

    /**
     * Mirrors onStart: it detaches the surfaces, removes the size listener, pauses playback and
     * unregisters the receiver.
     */
    override fun onStop() {
        super.onStop()

        playerViewModel.vlcPlayerManager.vlcVout.detachViews()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(windowSizeListener)
        playerViewModel.pause()
        onPause.invoke()

        activity?.unregisterReceiver(updateLinkReceiver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        transformForMultiwindow()
    }

    /**
     * A cycle of four modes keyed by the resize button's tag. Zoom sets the aspect ratio to the
     * real screen size (for example "2400:1080") and scales the surface by 1.25. Fill scales back
     * to 1 but leaves that screen ratio in place. 4:3 and 16:9 pass the tag text itself as the
     * aspect ratio. Each case then stores the tag of the next mode.
     */
    private fun toggleResize() {
        episodesCounter = -1
        val displayMetrics = DisplayMetrics()
        // getRealMetrics includes system bar areas, so the ratio matches the whole physical
        // display.
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        when (requireView().findViewById<ImageView>(R.id.resize_btn)?.tag) {
            ZOOM_TAG -> {
                playerViewModel.vlcPlayerManager.setAspectRatio(
                    "${displayMetrics.widthPixels}:${displayMetrics.heightPixels}"
                )
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P, Zoom draws into the display cutout and lifts layout limits
                    // so the scaled picture can cover the whole screen.
                    getActivity()?.window?.attributes?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    getActivity()?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                }
                requireView().findViewById<SurfaceView>(R.id.surface_view).animate().apply {
                    scaleX(ZOOM_SCALE)
                    scaleY(ZOOM_SCALE)
                    duration = 300
                }
                ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.zoom))
                requireView().findViewById<ImageView>(R.id.resize_btn).tag = FILL_TAG
            }
            FILL_TAG -> {
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    getActivity()?.window?.attributes?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                    // The mask covers both flags while the value holds only LAYOUT_IN_SCREEN, so
                    // this sets IN_SCREEN and clears the NO_LIMITS flag that Zoom set.
                    getActivity()?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                }
                requireView().findViewById<SurfaceView>(R.id.surface_view).animate().apply {
                    scaleX(1F)
                    scaleY(1F)
                    duration = 300
                }
                ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.fill))
                requireView().findViewById<ImageView>(R.id.resize_btn).tag = FOUR_BY_THREE_TAG
            }
            FOUR_BY_THREE_TAG -> {
                // Here the tag is "4:3", so libVLC gets the literal ratio string; the 16:9 case
                // below works the same way.
                playerViewModel.vlcPlayerManager.setAspectRatio(
                    requireView().findViewById<ImageView>(R.id.resize_btn).tag as String
                )
                ToastUtils.showQuickToast(requireContext(), FOUR_BY_THREE_TAG)
                requireView().findViewById<ImageView>(R.id.resize_btn).tag = SIXTEEN_BY_NINE_TAG
            }
            SIXTEEN_BY_NINE_TAG -> {
                playerViewModel.vlcPlayerManager.setAspectRatio(
                    requireView().findViewById<ImageView>(R.id.resize_btn).tag as String
                )
                ToastUtils.showQuickToast(requireContext(), SIXTEEN_BY_NINE_TAG)
                requireView().findViewById<ImageView>(R.id.resize_btn).tag = ZOOM_TAG
            }
        }
    }

    /**
     * Applies the lock state to the controls. The back and resize buttons are always hidden while
     * locked; other controls depend on the subclass, the stream and the subtitle state. INVISIBLE
     * keeps each view's space in the layout.
     */
    private fun toggleLock(lock: Boolean) {
        episodesCounter = -1
        requireView().findViewById<ImageView>(R.id.lock_button)
            .setImageResource(if (lock) R.drawable.ic_lock_close else R.drawable.ic_lock_open)
        ToastUtils.showQuickToast(
            requireContext(), resources.getString(
                if (lock) R.string.screen_locked
                else R.string.screen_unlocked
            )
        )

        requireView().findViewById<ImageView>(R.id.back_button).visibility =
            if (lock) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility =
            if (lock && !hasTimer) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.resize_btn)?.visibility =
            if (lock) View.INVISIBLE else View.VISIBLE

        if (this is LiveTvVlcPlayerFragment) {
            // A channel button that is GONE stays GONE, so locking and unlocking never brings back
            // a button the subclass removed.
            requireView().findViewById<ImageView>(R.id.next).visibility =
                if (requireView().findViewById<ImageView>(R.id.next).visibility == View.GONE) {
                    View.GONE
                } else if (lock) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.previous).visibility =
                if (requireView().findViewById<ImageView>(R.id.previous).visibility == View.GONE) {
                    View.GONE
                } else if (lock) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<SideIconText>(R.id.my_list_icon_text).visibility =
                if (lock) View.INVISIBLE else View.VISIBLE
        } else {
            context?.let {
                // The play, rewind and forward buttons are toggled here only for an online stream.
                if (NetworkUtils.isConnected(it) && playerViewModel.isStream) {
                    requireView().findViewById<ImageView>(R.id.play_img).visibility =
                        if (lock) View.INVISIBLE else View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.rewind_image).visibility =
                        if (lock) View.INVISIBLE else View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.forward_image).visibility =
                        if (lock) View.INVISIBLE else View.VISIBLE
                }
            }
            requireView().findViewById<TextView>(R.id.exo_position).visibility =
                if (lock) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).visibility =
                if (lock) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.exo_duration).visibility =
                if (lock) View.INVISIBLE else View.VISIBLE
            if (this is TvShowVlcPlayerFragment) {
                requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility =
                    if (lock) View.INVISIBLE else View.VISIBLE
                requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility =
                    if (lock) View.INVISIBLE else View.VISIBLE
            }
            // The subtitles button is brought back on unlock only if subtitles were ever offered,
            // and never on the sport event screen.
            if (this !is SportEventVlcPlayerFragment && hasSubtitles) {
                requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility =
                    if (lock) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Works only from Android N. It moves the controls between a compact multi-window layout and
     * the full-screen layout. The dp values become pixels through applyDimension; for example, 8dp
     * at density 2.0 gives 16px.
     */
    private fun transformForMultiwindow() {
        if (SDK_INT >= Build.VERSION_CODES.N) {
            if (activity?.isInMultiWindowMode == true) { //multi-window mode
                isMultiWindow = true

                requireView().findViewById<ImageView>(R.id.resize_btn)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.title_text)
                    .setTextSize(COMPLEX_UNIT_SP, 14F)
                requireView().findViewById<TextView>(R.id.subtitle_text)
                    .setTextSize(COMPLEX_UNIT_SP, 12F)
                requireView().findViewById<TextView>(R.id.exo_position)
                    .setTextSize(COMPLEX_UNIT_SP, 14F)
                requireView().findViewById<TextView>(R.id.exo_duration)
                    .setTextSize(COMPLEX_UNIT_SP, 14F)

                // A missing configuration counts as width 0, which takes the icons-only branch.
                if ((activity?.resources?.configuration?.screenWidthDp ?: 0) > MULTI_WINDOW_WIDTH) {
                    requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
                        .setTextSize(COMPLEX_UNIT_SP, 14F)
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
                        .setTextSize(COMPLEX_UNIT_SP, 14F)
                    requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                        .setTextSize(COMPLEX_UNIT_SP, 14F)

                    requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
                        .text = resources.getString(R.string.player_episodes)
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
                        .text = resources.getString(R.string.player_subtitles)
                    requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                        .text = resources.getString(R.string.player_next_episode)
                } else {
                    // Narrow windows (400dp or less) show the side buttons as bare icons.
                    requireView().findViewById<SideIconText>(R.id.episodes_icon_text).text = ""
                    requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).text = ""
                    requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).text =
                        ""
                }

                requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility =
                    View.GONE

                var params =
                    requireView().findViewById<ConstraintLayout>(R.id.buttons_layout).layoutParams as MarginLayoutParams
                params.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    resources.displayMetrics
                ).toInt()
                requireView().findViewById<ConstraintLayout>(R.id.buttons_layout).layoutParams =
                    params
                params =
                    requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).layoutParams as MarginLayoutParams
                params.apply {
                    bottomMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        resources.displayMetrics
                    ).toInt()
                    leftMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        resources.displayMetrics
                    ).toInt()
                }
                requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).layoutParams =
                    params
                // The same params object already holds the left and bottom margins, so this adds
                // the right margin and assigns it again.
                params.apply {
                    rightMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        resources.displayMetrics
                    ).toInt()
                }
                requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).layoutParams =
                    params
                var paramsExoText =
                    requireView().findViewById<TextView>(R.id.exo_position).layoutParams
                paramsExoText.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60f,
                    resources.displayMetrics
                ).toInt()
                requireView().findViewById<TextView>(R.id.exo_position).layoutParams =
                    paramsExoText
                paramsExoText =
                    requireView().findViewById<TextView>(R.id.exo_duration).layoutParams
                paramsExoText.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60f,
                    resources.displayMetrics
                ).toInt()
                requireView().findViewById<TextView>(R.id.exo_duration).layoutParams =
                    paramsExoText
            } else { //not in multiwindow mode
                // The resize button is not restored here; togglePlayerControl shows it again
                // because it checks isMultiWindow.
                isMultiWindow = false

                requireView().findViewById<TextView>(R.id.title_text)
                    .setTextSize(COMPLEX_UNIT_SP, 22F)
                requireView().findViewById<TextView>(R.id.subtitle_text)
                    .setTextSize(COMPLEX_UNIT_SP, 16F)
                requireView().findViewById<TextView>(R.id.exo_position)
                    .setTextSize(COMPLEX_UNIT_SP, 12F)
                requireView().findViewById<TextView>(R.id.exo_duration)
                    .setTextSize(COMPLEX_UNIT_SP, 12F)

                requireView().findViewById<SideIconText>(R.id.episodes_icon_text)
                    .setTextSize(COMPLEX_UNIT_SP, 18F)
                requireView().findViewById<SideIconText>(R.id.subtitles_icon_text)
                    .setTextSize(COMPLEX_UNIT_SP, 18F)
                requireView().findViewById<SideIconText>(R.id.next_episode_icon_text)
                    .setTextSize(COMPLEX_UNIT_SP, 18F)

                requireView().findViewById<SideIconText>(R.id.episodes_icon_text).text =
                    resources.getString(R.string.player_episodes)
                requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).text =
                    resources.getString(R.string.player_subtitles)
                requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).text =
                    resources.getString(R.string.player_next_episode)

                // Only a GONE button is restored, so an INVISIBLE state set by toggleLock is kept.
                if (requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility == View.GONE)
                    requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility =
                        View.VISIBLE

                val params =
                    requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).layoutParams as MarginLayoutParams
                params.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    resources.displayMetrics
                )
                    .toInt()
                requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).layoutParams =
                    params
                var paramsExoText =
                    requireView().findViewById<TextView>(R.id.exo_position).layoutParams
                paramsExoText.width =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        80f,
                        resources.displayMetrics
                    ).toInt()
                requireView().findViewById<TextView>(R.id.exo_position).layoutParams =
                    paramsExoText
                paramsExoText =
                    requireView().findViewById<TextView>(R.id.exo_duration).layoutParams
                paramsExoText.width =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        80f,
                        resources.displayMetrics
                    ).toInt()
                requireView().findViewById<TextView>(R.id.exo_duration).layoutParams =
                    paramsExoText
            }
        }
    }

    /**
     * Pauses first, then runs onProceed at once if mobile data use is already allowed; otherwise
     * it waits for the consent dialog. Nothing happens when no activity is attached, and the
     * player stays paused.
     */
    protected fun playWithPermission(onProceed: () -> Unit) {
        activity?.run {
            playerViewModel.pause()
            if (mobileDataPermissionGranted) {
                onProceed.invoke()
            } else {
                // Raised while the dialog is open so a Stopped event in the meantime does not
                // restart playback behind it.
                isMobileDialog = true
                DataUsageUtils.checkMobileDataUsage(
                    this as AbsActivity,
                    ActionType.PLAYER,
                    ConnectivityCheckType.DO_NOT_CHECK
                ) {
                    isMobileDialog = false
                    onProceed.invoke()
                }
            }
        }
    }

    private fun updateLinkWithoutReset() {
        // Must be cleared before updateLink runs so the reload can see it is not a fresh start.
        shouldReset = false
        updateLink()
    }

    /**
     * The flag and the button only ever move to the on state here; an empty list changes nothing.
     */
    private fun onSubtitles(data: List<String>) {
        if (!data.isNullOrEmpty()) {
            hasSubtitles = true
        }
        if (!data.isNullOrEmpty() && !isLocked) {
            requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility =
                View.VISIBLE
        }
    }

    /**
     * A network error always triggers a silent replay, even when shouldShow is false. Other errors
     * are shown only when shouldShow is set, and a region error only while showVpnWarning is still
     * on. For example, REGION_ERROR with showVpnWarning false shows nothing and does not retry.
     */
    private fun onPlayerError(error: VlcPlayerViewModel.Error) {
        context?.run {
            if (NetworkUtils.isNetworkError(this)) {
                playerViewModel.replay(true)
            } else {
                if (error.shouldShow) {
                    if (error.playerErrorType != PlayerErrorType.REGION_ERROR || errorViewModel.showVpnWarning) {
                        showPlayerErrorAlert(
                                error.playerErrorType,
                                {
                                    // The alert's main action depends on the error: AVI closes the
                                    // activity, region reloads the link without reset, and
                                    // anything else replays.
                                    when (error.playerErrorType) {
                                        PlayerErrorType.AVI_ERROR -> activity?.finish()
                                        PlayerErrorType.REGION_ERROR -> updateLinkWithoutReset()
                                        else -> playerViewModel.replay(false)
                                    }
                                },
                                if (error.playerErrorType == PlayerErrorType.REGION_ERROR) {
                                    { errorViewModel.showVpnWarning = false }
                                } else null
                        )
                    }
                }
            }
        }
    }

    private fun onEvent(event: MediaPlayer.Event?) {
        Timber.d("onEventListener ${event?.type?.let { VlcEventMapper.getEventName(type = it) }}: time = ${event?.timeChanged?.toString()}")
        vlcControllerViewHolder.onEventListener(
            vlcPlayerManager = playerViewModel.vlcPlayerManager,
            event = event,
            showOnTimeChange = !hasEnded
        )
        // Every event cancels the pending loader hide, so the delayed hide only runs if no further
        // event arrives within LOADER_DELAY after buffering.
        setLoaderJob?.cancel()
        when (event?.type) {
            MediaPlayer.Event.TimeChanged -> {
                // An initial tick at time 0 does not count as a start, so the loader stays until
                // real progress is reported.
                if (event.timeChanged == 0L && !hasStarted) return
                hasStarted = true
                setLoader(false)
            }
            MediaPlayer.Event.Stopped -> {
                if (hasStarted) {
                    // A stop after real playback counts as the end only if the view model says so
                    // and the media is not a stream. Otherwise the start state is reset, the
                    // loader is shown, and playback is replayed unless a dialog or a not-working
                    // channel blocks it.
                    if (playerViewModel.hasEnded && !playerViewModel.isStream) {
                        handleOnEnded()
                    } else {
                        hasStarted = false
                        setLoader(true)
                        if (!isPauseDialog && !isNotWorkingChannel && !isMobileDialog) playerViewModel.replay(true)
                    }
                }
            }
            MediaPlayer.Event.Buffering -> {
                if (hasStarted && !hasEnded) {
                    // Shows the spinner but leaves the controls visible; the delayed call hides
                    // the spinner again if playback stays silent.
                    setLoader(true, false)
                    setLoaderJob = launchWithDelay(LOADER_DELAY) {
                        setLoader(isLoading = false, shouldHideControl = false)
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the loading spinner and updates the controls. shouldHideControl defaults to
     * isLoading, so a plain setLoader(true) also hides the controls and setLoader(false) shows
     * them when hasControl is set.
     */
    internal fun setLoader(isLoading: Boolean, shouldHideControl: Boolean = isLoading) {
        // Clearing the end state first means any later loader change drops the always-visible end
        // overlay; handleOnEnded therefore sets the end state after calling this.
        toggleEndState(false)
        if (!hasEnded && !isLoading) {
            // While the user is dragging the seek bar before the end, a request to hide the loader
            // is ignored, leaving the loader and controls as they were.
            if (vlcControllerViewHolder.isSeeking()) return
        }
        requireView().findViewById<ProgressBar>(R.id.loader)
            ?.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (hasControl) {
            togglePlayerControl(!shouldHideControl)
        }
        // Set after togglePlayerControl, so this rule decides the play button's final visibility:
        // hidden whenever loading, locked or without control.
        requireView().findViewById<ImageView>(R.id.play_img)
            ?.visibility =
            if (!hasControl || isLoading || isLocked) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Playback controls become GONE when hidden or locked, while the resize button only becomes
     * INVISIBLE and is also hidden in multi-window mode.
     */
    private fun togglePlayerControl(shouldShow: Boolean) {
        requireView().findViewById<ImageView>(R.id.play_img)
            ?.visibility = if (shouldShow && !isLocked) View.VISIBLE else View.GONE

        requireView().findViewById<ImageView>(R.id.rewind_image)
            ?.visibility = if (shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.forward_image)
            ?.visibility = if (shouldShow && !isLocked) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.exo_position)
            ?.visibility = if (shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<PreviewTimeBar>(R.id.exo_progress)
            ?.visibility = if (shouldShow && !isLocked) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.exo_duration)
            ?.visibility = if (shouldShow && !isLocked) View.VISIBLE else View.GONE

        requireView().findViewById<ImageView>(R.id.resize_btn)
            ?.visibility =
            if (!shouldShow || isMultiWindow || isLocked) View.INVISIBLE else View.VISIBLE
    }

    private fun toggleEndState(hasEnded: Boolean) {
        // While ended, the controller stays on screen; starting the end state also shows it and
        // restarts its hide timer.
        vlcControllerViewHolder.setAlwaysVisible(hasEnded)
        if (hasEnded) {
            vlcControllerViewHolder.toggleViewAndRestartTimer()
        }
    }

    private fun handleOnEnded() {
        // Order matters: setLoader clears the end state, so toggleEndState(true) must come after
        // it for the end overlay to stay up.
        setLoader(isLoading = false, shouldHideControl = true)
        toggleEndState(true)
        onEnded.invoke()
    }

    /**
     * Resets all per-media state before the next item loads. Clearing the seeking flag lets the
     * next setLoader(false) from a TimeChanged event hide the loader.
     */
    protected fun onMediaChanged() {
        shouldReset = true
        hasStarted = false
        hasEnded = false
        vlcControllerViewHolder.setSeeking(false)
        playerViewModel.pause()
        setLoader(true)
    }

    private fun setupFullscreenMode() {
        (activity as? AbsPlayerActivity)?.setupFullscreenMode()
    }

    /**
     * The player's first subtitle entry is replaced by a localised "disable" label, so list
     * positions match the player's track indices. For example, ["A","B","C"] becomes
     * ["Disable","B","C"]; picking 2 calls enableSubtitles(2) and reports SubtitlesIdentity(2,
     * "C"). An empty list yields just the disable entry.
     */
    protected fun showSubtitlesDialog() {
        val subtitles = playerViewModel.subtitles.toMutableList()
        if (subtitles.isNotEmpty()) {
            subtitles.removeAt(0)
        }
        subtitles.add(0, getString(R.string.dialog_subtitles_disable))
        Alert(requireContext(), true)
            .setTitle(getString(R.string.dialog_subtitles))
            .setSingleChoiceItems(
                subtitles.toTypedArray(),
                playerViewModel.subtitlesIndex
            ) { dialog, which ->
                if (which == 0) {
                    playerViewModel.disableSubtitles()
                } else playerViewModel.enableSubtitles(which)
                onSubtitlesChosen.invoke(SubtitlesIdentity(which, subtitles[which]))
                dialog.dismiss()
            }
            .create()
            .apply { enableTranslucency() }
            .show()
    }

    /**
     * Updates the timer button, then reacts to the state: it warns once when a minute or less is
     * left, closes the task's activities when the timer finishes, and re-arms the warning for any
     * other state.
     */
    private fun onTimerEvent(timerState: TimerState) {
        manageSleepTimerButton(timerState)
        val timer = timerState.time
        when (timerState.state) {
            State.IN_PROGRESS -> {
                if (timer != null) {
                    // toMinutes truncates, so 119 seconds left counts as 1 minute and triggers the
                    // warning.
                    if (timer.timeUnit.toMinutes(timer.duration) <= 1) {
                        if (!isSleepWarningShown) {
                            isSleepWarningShown = true
                            showSleepWarning()
                        }
                    } else isSleepWarningShown = false
                }
            }
            State.FINISHED -> {
                // finishAffinity closes this activity and the ones below it in the task, so the
                // app closes when the sleep timer runs out.
                activity?.finishAffinity()
            }
            else -> {
                isSleepWarningShown = false
            }
        }
    }

    /**
     * The label shows the raw duration number in whatever unit the timer uses, and is blank when
     * no timer is running.
     */
    private fun manageSleepTimerButton(timerState: TimerState) {
        val isInProgress = timerState.state == State.IN_PROGRESS
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)?.setIcon(
            if (isInProgress) R.drawable.ic_timer
            else R.drawable.ic_timer_off
        )
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)?.text =
            if (isInProgress) timerState.time?.duration?.toString()
                .orEmpty() else ""

    }

    private fun showSleepWarning() {
        // The dialog's action cancels the sleep timer; the view model's next state then re-arms
        // the warning through onTimerEvent.
        context?.showSleepSoonDialog {
            timerViewModel.cancelTimer()
        }
    }

}
