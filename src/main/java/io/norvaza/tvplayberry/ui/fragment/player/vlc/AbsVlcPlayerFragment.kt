/*
 * Abstract base fragment that plays video through a LibVLC-backed view model and keeps the
 * on-screen controls in step with player state. Subtitle, error, player-event and sleep-timer
 * streams are observed in initViewModels; player events go through onEventListener, which forwards
 * them to the controller holder and then drives the loader and end-of-playback UI via setLoader
 * and toggleEndState. The flags hasStarted, hasEnded, shouldReset and episodesCounter are shared
 * state between these paths and the subclasses, which supply updateLink and hasControl and may
 * replace the onPause, onEnded and onSubtitlesChosen hooks. vlcControllerViewHolder is lateinit
 * and assigned in initViews, so setLoader, toggleEndState and onEventListener depend on initViews
 * having run first. onStart attaches the video and subtitle surfaces to the player output, and
 * onStop detaches them and stops playback.
 */
package io.norvaza.tvplayberry.ui.fragment.player.vlc

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.viewModels

import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.player.utils.VlcEventMapper
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.di.injector.AppInjector
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.objects.showPlayerErrorAlert
import io.norvaza.tvplayberry.objects.showSleepSoonDialog
import io.norvaza.tvplayberry.objects.showSleepTimerDialog
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.viewholder.VlcControllerViewHolder
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job

import org.videolan.libvlc.MediaPlayer

import timber.log.Timber

abstract class AbsVlcPlayerFragment(destroyLoadingDialog: Boolean = true) : AbsFragment(R.layout.fragment_vlc, false, destroyLoadingDialog = destroyLoadingDialog) {

    protected val playerViewModel by viewModels<VlcPlayerViewModel> { appViewModelFactory }

    private val errorViewModel by viewModels<ErrorViewModel> { appViewModelFactory }

    private val timerViewModel by viewModels<TimerViewModel> { appViewModelFactory }

    /**
     * Assigned in initViews; use isControllerInitialized before touching it from code that may run
     * earlier.
     */
    protected lateinit var vlcControllerViewHolder: VlcControllerViewHolder

    /**
     * Pending delayed loader hide started by a Buffering event; onEventListener cancels it on
     * every event, so at most one is ever pending.
     */
    private var setLoaderJob: Job? = null

    /**
     * Set by the first TimeChanged event; before that, Buffering shows no loader and Stopped is
     * ignored.
     */
    private var hasStarted = false

    /**
     * True once playback is treated as finished (seek to end or a natural end); it suppresses the
     * buffering loader and the seeking shortcut in setLoader.
     */
    private var hasEnded = false

    /**
     * Set to -1 on every user interaction handled here (controller toggle, sleep timer, pause);
     * subclasses read the value.
     */
    protected var episodesCounter = 0

    /**
     * When true, a Stopped event after start shows the loader but does not trigger a replay.
     */
    protected var isViewDetached = false

    abstract fun updateLink()

    protected fun isControllerInitialized() = ::vlcControllerViewHolder.isInitialized

    /**
     * True after onMediaChanged and false after updateLinkWithoutReset, so subclasses can tell a
     * fresh media from a link refresh.
     */
    protected var shouldReset = true

    /**
     * When false, setLoader always keeps progress_layout hidden.
     */
    abstract val hasControl: Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vlc, container, false)

    override fun initViewModels() {
        // Any subtitles emission hides the loader; the subtitles button is revealed only for a
        // non-empty list.
        playerViewModel.subtitlesLiveData.observe(this) {
            if (!it.isNullOrEmpty())
                requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
        }

        // Network errors always replay silently; errors flagged not to be shown refresh the link;
        // a region error with the VPN warning turned off does nothing; every other error opens a
        // dialog.
        playerViewModel.errorLiveData.observe(this) {
            context?.run {
                if (!NetworkUtils.isNetworkError(this))
                    if (it.shouldShow) {
                        if (it.playerErrorType != PlayerErrorType.REGION_ERROR || errorViewModel.showVpnWarning)
                            showPlayerErrorAlert(this, it.playerErrorType, {
                                when (it.playerErrorType) {
                                    // Dialog action by type: AVI errors close the activity, region
                                    // errors refresh the link while keeping state, anything else
                                    // replays with false.
                                    PlayerErrorType.AVI_ERROR ->
                                        activity?.finish()
                                    PlayerErrorType.REGION_ERROR -> {
                                        updateLinkWithoutReset()
                                    }
                                    else ->
                                        playerViewModel.replay(false)
                                }
                            },
                            when (it.playerErrorType) {
                                // Only region errors get this second action, which turns the VPN
                                // warning off so later region errors are dropped by the check
                                // above.
                                PlayerErrorType.REGION_ERROR ->
                                    {
                                        { errorViewModel.showVpnWarning = false }
                                    }
                                else -> null
                            })
                    } else
                        updateLinkWithoutReset()
                else
                    playerViewModel.replay(true)
            }
        }

        playerViewModel.eventLiveData.observe(this) {
            onEventListener(it)
        }

        timerViewModel.timerData.observe(this) {
            onTimerEvent(it)
        }
    }

    override fun initViews() {
        // Every controller toggle in this class passes a callback that resets episodesCounter to
        // -1, including this one given to init.
        vlcControllerViewHolder = VlcControllerViewHolder(requireView().findViewById(R.id.navigation_fragment)).also {
            activity?.run {
                it.init(this, playerViewModel.vlcPlayerManager) {
                    episodesCounter = -1
                }
            }
        }

        requireView().findViewById<View>(R.id.manual_shutter).run {
            visibility = View.GONE
        }

        requireView()
            .findViewById<FrameLayout>(R.id.frame_layout)
            .setOnClickListener {
                vlcControllerViewHolder.toggleViewAndRestartTimer(false) {
                    episodesCounter = -1
                }
            }

        with(vlcControllerViewHolder) {
            onSubtitlesClick = { showSubtitlesDialog() }
            // Seeking to the end is handled exactly like a natural end of playback.
            onSeekToEndListener = {
                hasEnded = true
                handleOnEnded()
            }
            // Replay clears the end flag and stops the player; the resulting Stopped event is then
            // handled by onEventListener.
            onReplayClicked = {
                hasEnded = false
                playerViewModel.vlcPlayerManager.stop()
            }
        }

        // The subtitle surface is layered above the video surface and made translucent so the
        // video remains visible under it.
        requireView().findViewById<SurfaceView>(R.id.subtitles_surface_view).run {
            setZOrderMediaOverlay(true)
            holder.setFormat(PixelFormat.TRANSLUCENT)
        }

        requireView()
            .findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            .setOnClickListener {
                episodesCounter = -1
                context?.run {
                    vlcControllerViewHolder.isShowingSleepTimer = true
                    // Resource values are minutes, e.g. 30 becomes Time(30, MINUTES).
                    val options = resources.getIntArray(R.array.sleep_timer_options).map {
                        Time(it.toLong(), TimeUnit.MINUTES)
                    }
                    showSleepTimerDialog(
                        this,
                        options,
                        {
                            vlcControllerViewHolder.isShowingSleepTimer = false

                            vlcControllerViewHolder.toggleViewAndRestartTimer {
                                episodesCounter = -1
                            }

                            // The dialog reports the chosen index, with -1 meaning cancel the
                            // timer; any other index selects from options.
                            if (it == -1)
                                timerViewModel.cancelTimer()
                            else
                                timerViewModel.setTimer(options[it])
                        },
                        {
                            vlcControllerViewHolder.isShowingSleepTimer = false

                            vlcControllerViewHolder.toggleViewAndRestartTimer {
                                episodesCounter = -1
                            }
                        }
                    )
                }
            }

        // The tag stores the mode the next press will apply, so the first press zooms.
        requireView()
            .findViewById<VerticalIconText>(R.id.resize_btn)
            .run {
                tag = ZOOM_TAG
            }
        requireView()
            .findViewById<VerticalIconText>(R.id.resize_btn)
            .setOnClickListener {
                toggleResize()
                vlcControllerViewHolder.addTimer()
            }

        BrandingUtils.color?.run {
            requireView().findViewById<ProgressBar>(R.id.loader).indeterminateDrawable.setTint(this)
        }

        // The loader stays visible until the first TimeChanged event or subtitles emission hides
        // it.
        setLoader(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast selects the injector overload that takes AbsFragment.
        AppInjector.appComponent.inject(this as AbsFragment)
    }

    /**
     * Hooks for subclasses; the defaults do nothing.
     */
    protected var onPause = {}
    protected var onEnded = {}
    protected var onSubtitlesChosen = { _: SubtitlesIdentity -> }

    override fun onPause() {
        super.onPause()
        // The player is paused on every fragment pause, before the subclass hook runs.
        episodesCounter = -1
        playerViewModel.pause()
        onPause.invoke()
    }

    override fun onStart() {
        super.onStart()
        with(playerViewModel.vlcPlayerManager.vlcVout) {
            // Any previously attached views are detached first so this view's surfaces replace
            // them.
            if (areViewsAttached())
                detachViews()

            setVideoView(requireView().findViewById<SurfaceView>(R.id.surface_view))
            setSubtitlesView(requireView().findViewById<SurfaceView>(R.id.subtitles_surface_view))
            attachViews()
            activity?.windowManager?.defaultDisplay?.run {
                // Real metrics include system bar areas, so the output size matches the full
                // physical display.
                val dm = DisplayMetrics()
                getRealMetrics(dm)

                setWindowSize(dm.widthPixels, dm.heightPixels)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching the surfaces here is mirrored by the attach in onStart.
        playerViewModel.vlcPlayerManager.vlcVout.detachViews()
        playerViewModel.vlcPlayerManager.stop()
    }

    /**
     * Key presses before initViews are ignored.
     */
    open fun showController(keyCode: Int) {
        if (isControllerInitialized())
            vlcControllerViewHolder.toggleViewAndRestartTimer(true, keyCode) {
                episodesCounter = -1
            }
    }

    /**
     * Each press applies the mode in the tag and advances it: Zoom, Fill, 4:3, 16:9, then back to
     * Zoom.
     */
    private fun toggleResize() {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.run {
            getRealMetrics(displayMetrics)
        }

        when (requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag) {
            ZOOM_TAG -> {
                ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.zoom))

                val videoWidth = playerViewModel.vlcPlayerManager.videoWidth
                // Example: a 1920-pixel-wide screen and a 1280-pixel video give a scale of 1.5.
                val scale = displayMetrics.widthPixels.toFloat() / videoWidth

                playerViewModel.vlcPlayerManager.setAspectRatio("${displayMetrics.widthPixels}:${displayMetrics.heightPixels}")
                // When the video already matches the screen width the scale is 1.0, which would
                // change nothing, so ZOOM_SCALE is used.
                playerViewModel.vlcPlayerManager.setVideoScale(if (scale == 1.0f) ZOOM_SCALE else scale)

                requireView()
                    .findViewById<VerticalIconText>(R.id.resize_btn)
                    ?.tag = FILL_TAG
            }
            FILL_TAG -> {
                ToastUtils.showQuickToast(requireContext(), resources.getString(R.string.fill))

                // LibVLC treats a scale of 0 as fit to window; the screen aspect ratio set by the
                // zoom step stays in effect.
                playerViewModel.vlcPlayerManager.setVideoScale(0.0f)

                requireView()
                    .findViewById<VerticalIconText>(R.id.resize_btn)
                    ?.tag = FOUR_BY_THREE_TAG
            }
            FOUR_BY_THREE_TAG -> {
                // The tag text serves both as the toast message and as the aspect-ratio string
                // passed to VLC.
                ToastUtils.showQuickToast(requireContext(), FOUR_BY_THREE_TAG)

                playerViewModel.vlcPlayerManager.setAspectRatio(FOUR_BY_THREE_TAG)

                requireView()
                    .findViewById<VerticalIconText>(R.id.resize_btn)
                    ?.tag = SIXTEEN_BY_NINE_TAG
            }
            SIXTEEN_BY_NINE_TAG -> {
                ToastUtils.showQuickToast(requireContext(), SIXTEEN_BY_NINE_TAG)

                playerViewModel.vlcPlayerManager.setAspectRatio(SIXTEEN_BY_NINE_TAG)

                requireView()
                    .findViewById<VerticalIconText>(R.id.resize_btn)
                    ?.tag = ZOOM_TAG
            }
        }
    }

    private fun setLoader(isLoading: Boolean, shouldHideControl: Boolean = isLoading) {
        // Every loader update clears the end state, so callers that need it must set it again
        // afterwards, as handleOnEnded does.
        toggleEndState(false)

        if (shouldHideControl)
            requireView().findViewById<ProgressBar>(R.id.loader).visibility = View.GONE

        // While the user seeks (not ended and not loading), only the progress bar is shown and the
        // loader is left as it is.
        if (!hasEnded && !isLoading && vlcControllerViewHolder.isSeeking) {
            requireView().findViewById<LinearLayout?>(R.id.progress_layout)?.visibility = View.VISIBLE

            return
        }

        // Resulting states: (true, true) shows the loader and hides progress; (true, false) from
        // Buffering shows both; (false) hides the loader and shows progress when hasControl is
        // true.
        requireView().findViewById<ProgressBar?>(R.id.loader)?.visibility = if (isLoading) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout?>(R.id.progress_layout)?.visibility = if (!hasControl || isLoading && shouldHideControl)
            View.GONE
        else
            View.VISIBLE
    }

    /**
     * In the ended state the time bar cannot take focus and the controller is pinned visible and
     * shown.
     */
    private fun toggleEndState(hasEnded: Boolean) {
        requireView().findViewById<CustomTimeBar?>(R.id.exo_progress)?.isFocusable = !hasEnded

        vlcControllerViewHolder.isAlwaysVisible = hasEnded
        if (hasEnded)
            vlcControllerViewHolder.toggleViewAndRestartTimer {
                episodesCounter = -1
            }
    }

    private fun handleOnEnded() {
        // setLoader resets the end state, so toggleEndState(true) has to come after it.
        setLoader(false)
        toggleEndState(true)
        onEnded.invoke()
    }

    internal fun updateLinkWithoutReset() {
        shouldReset = false
        updateLink()
    }

    private fun onEventListener(event: MediaPlayer.Event?) {
        Timber.d("onEventListener ${event?.type?.let { VlcEventMapper.getEventName(it) }}: time = ${event?.timeChanged}")

        vlcControllerViewHolder.onEventListener(playerViewModel.vlcPlayerManager, event, !hasEnded)

        // A Buffering event schedules a hide after LOADER_DELAY; e.g. TimeChanged 200 ms later
        // cancels it and hides the loader directly, while 500 ms without events lets it run.
        setLoaderJob?.cancel()
        when (event?.type) {
            MediaPlayer.Event.Buffering -> {
                // Buffering before the first frame or after the end is left to the loader already
                // on screen.
                if (hasStarted && !hasEnded) {
                    setLoader(true, false)

                    setLoaderJob = launchWithDelay(LOADER_DELAY) {
                        setLoader(false)
                    }
                }
            }
            MediaPlayer.Event.TimeChanged -> {
                hasStarted = true
                vlcControllerViewHolder.isControlProcessed = true
                setLoader(false)
            }
            // After start, a Stopped event counts as the end only if the view model reports ended
            // and the media is not a stream; otherwise playback restarts behind the loader.
            MediaPlayer.Event.Stopped -> {
                if (hasStarted)
                    if (playerViewModel.hasEnded && !playerViewModel.isStream)
                        handleOnEnded()
                    else {
                        hasStarted = false
                        setLoader(true)

                        if (!isViewDetached)
                            playerViewModel.replay(true)
                    }
            }
        }
    }

    /**
     * Called by subclasses when switching media; it resets per-media state and pauses until the
     * new media reports time.
     */
    protected fun onMediaChanged() {
        shouldReset = true
        hasStarted = false
        hasEnded = false

        vlcControllerViewHolder.isSeeking = false
        vlcControllerViewHolder.isControlProcessed = false

        playerViewModel.pause()

        setLoader(true)
    }

    protected fun showSubtitlesDialog() {
        val subtitles = playerViewModel.subtitles.toMutableList()

        // The view model's first entry is replaced by the disable label, so indices still line up:
        // [a, b, c] becomes [Disable, b, c], and picking 2 calls enableSubtitles(2); an empty list
        // yields only [Disable].
        if (subtitles.isNotEmpty())
            subtitles.removeAt(0)

        subtitles.add(0, getString(R.string.dialog_subtitles_disable))

        Alert(requireContext())
            .setTitle(getString(R.string.dialog_subtitles))
            .setSingleChoiceItems(subtitles.toTypedArray(), playerViewModel.subtitlesIndex) { dialog, which ->
                if (which == 0)
                    playerViewModel.disableSubtitles()
                else
                    playerViewModel.enableSubtitles(which)

                // Chosen index and label are reported to the subclass hook after the change is
                // applied.
                onSubtitlesChosen.invoke(SubtitlesIdentity(which, subtitles[which]))

                dialog.dismiss()
            }
            .create().apply {
                enableTranslucency()
                show()
            }
    }

    private fun onTimerEvent(data: TimerViewModel.TimerState) {
        manageSleepTimerButton(data)

        val time = data.time
        when (data.state) {
            TimerViewModel.State.IN_PROGRESS ->
                if (time != null && time.timeUnit.toMinutes(time.duration) <= 1) {
                    showSleepWarning()
                }
            TimerViewModel.State.FINISHED ->
                activity?.finishAffinity()
            else -> {
            }
        }
    }

    private fun manageSleepTimerButton(data: TimerViewModel.TimerState) {
        val isRunning = data.state == TimerViewModel.State.IN_PROGRESS

        requireView().findViewById<VerticalIconText?>(R.id.sleep_timer_icon_text)?.setIcon(
            if (isRunning)
                R.drawable.ic_timer
            else
                R.drawable.ic_timer_off
        )
        requireView().findViewById<VerticalIconText?>(R.id.sleep_timer_icon_text)?.setText(
            if (isRunning)
                data.time?.duration.toString()
            else
                ""
        )
    }

    private fun showSleepWarning() {
        context?.run {
            // Confirming the dialog cancels the running timer.
            showSleepSoonDialog(this) {
                timerViewModel.cancelTimer()
            }
        }
    }

    companion object {
        /**
         * Milliseconds without a new player event before a buffering loader is hidden.
         */
        private const val LOADER_DELAY = 500L
        private const val FILL_TAG = "Fill"
        private const val ZOOM_TAG = "Zoom"
        private const val FOUR_BY_THREE_TAG = "4:3"
        private const val SIXTEEN_BY_NINE_TAG = "16:9"

        /**
         * Fallback zoom used when the width-based scale would be exactly 1.0.
         */
        private const val ZOOM_SCALE = 1.25f
    }
}
