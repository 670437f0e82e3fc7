/*
 * Plays a TV-show episode through a VLC-backed view model inside a full-screen fragment, wiring
 * the video surface, controller overlay, more-episodes panel, rating view, sleep timer and
 * picture-in-picture controls to that model. Taps, scrubs, dialogs, media-session and PiP buttons
 * become calls on TvShowVLCPlayerViewModel, while screen callbacks such as showReadyStateUI or
 * showEndedStateUI redraw the controls from the state the model publishes. Episode switches go
 * through goToSelectedEpisode, which saves progress and asks TvShowMediaViewModel for media;
 * updateEpisodeMedia starts playback when a successful media state arrives. Starts and resumes
 * made through playPlayer, resumePlayer and the replay paths first request audio focus, and both
 * view bindings exist only between onCreateView and onDestroyView, so view access goes through
 * safe calls.
 */
package io.norvaza.phonetvshowplayer.ui

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.ui.TimeBar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.updateEpisodesDefaultSubtitles
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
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
import io.norvaza.phonecoreplayer.utils.showContinueWatchingDialog
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreplayer.utils.showSleepSoonDialog
import io.norvaza.phonecoreplayer.utils.showSleepSoonInTheEndDialog
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.dialog.player.PlaybackErrorDialog
import io.norvaza.phonecoreui.dialog.player.SubtitlesDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.ifNetworkDisconnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showSleepTimerEpisodeDialog
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.ui.adapter.MoreEpisodesAdapter
import io.norvaza.phonetvshowplayer.ui.animations.forceHideMoreEpisodesComponents
import io.norvaza.phonetvshowplayer.ui.animations.hideMoreEpisodesWithAnimation
import io.norvaza.phonetvshowplayer.ui.animations.showMoreEpisodesWithAnimation
import io.norvaza.phonetvshowplayer.utils.getTvShowPipParameters
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView
import io.norvaza.vlcdoubletap.overlay.Overlay
import io.norvaza.vlcdoubletap.overlay.PerformBrightnessListener
import io.norvaza.vlcdoubletap.overlay.PerformDoubleTapListener
import io.norvaza.vlcdoubletap.overlay.PerformVolumeListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the show, the current episode and the panel state as plain fields, while playback state
 * lives in activity-scoped view models shared with other fragments of the same activity.
 * Implements the VLC screen callbacks, PiP button handling and network-change hooks that the
 * hosting activity and view model drive.
 */
class TvShowVLCPlayerFragment : AbsFragment(R.layout.fragment_tv_show_vlc_player),
    TvShowVLCPlayerScreen, PiPFragment, NetworkHandlerFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Any callback that runs outside that window
     * sees null and silently skips its view work.
     */
    private var binding: FragmentTvShowVlcPlayerBinding? = null
    /**
     * Passed once into the lazily built episodes adapter, so it must be set before that adapter is
     * first touched.
     */
    private var allowDownload = false
    /**
     * When true, a VLC source error shows the plain retry alert instead of offering a switch to
     * the EXO player.
     */
    private var showFromOtherPlayer = false
    internal var tvShow: TvShowDownload? = null
    /**
     * The episode being played. goToSelectedEpisode replaces it before the new media is fetched,
     * and updateEpisodeMedia replaces it again with the episode carried by the media state.
     */
    internal var episode: EpisodeDownload? = null
    /**
     * Evaluated at construction, when tvShow is still null, so it starts as null.
     * showEpisodesDialog assigns the real season. The adapter observer compares it with the
     * current episode's season before scrolling.
     */
    internal var selectedSeason: Season? = tvShow?.seasons?.first { it.number == episode?.seasonNumber }
    /**
     * Last subtitles choice from the subtitles dialog. onEpisodeItemClick copies it onto an
     * episode picked from the panel so the choice carries over.
     */
    private var chosenSubtitlesIdentity: SubtitlesIdentity? = null
    /**
     * Bound from the same root as binding, so it is valid and cleared over exactly the same span.
     */
    internal var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null
    /**
     * Starts as 0L, so the first media update takes the error-restore branch in
     * updateEpisodeMedia. After a play it is null until an error alert stores the progress bar
     * position here again.
     */
    private var savedProgress: Long? = 0L

    /**
     * Replaced in initViews before the adapter is created. The adapter captures whatever lambda
     * this field holds at that moment.
     */
    private var onEpisodePlayClick: (episode: EpisodeDownload, isNext: Boolean) -> Unit = { _, _ -> }
    private var onEpisodeDownloadClick: (episode: EpisodeDownload) -> Unit = { }
    /**
     * Reads playerViewModel.currentProgress and episode each time it is called, so the adapter
     * always sees the live position rather than a snapshot.
     */
    private var currentEpisodeAndPosition: () -> Pair<Long, EpisodeDownload?> = {
        Pair(playerViewModel.currentProgress, episode)
    }

    /**
     * activityViewModels keeps one instance per activity, so a replacement player fragment in the
     * same activity gets the same model and state. The factory also gives the model a
     * SavedStateHandle.
     */
    internal val playerViewModel: TvShowVLCPlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this) { tvShowComponent().vlcViewModelFactory().create(it) }
    }
    internal val mediaViewModel: TvShowMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this) { tvShowComponent().mediaViewModelFactory().create(it) }
    }

    /**
     * The lazy block reads onEpisodePlayClick, onEpisodeDownloadClick and allowDownload on first
     * access. initViews assigns the click handlers before setting the RecyclerView adapter, which
     * is that first access, and later changes to these fields do not reach the adapter.
     */
    internal val moreEpisodesAdapter: MoreEpisodesAdapter by lazy {
        MoreEpisodesAdapter(
            onEpisodePlayClick,
            onEpisodeDownloadClick,
            currentEpisodeAndPosition,
            allowDownload,
            EpisodeUnavailableChecker(this),
        )
    }

    /**
     * Handlers for the mobile-data prompt in getMobileDataConnection. Allow retries from the
     * progress bar position, deny closes the activity, and the settings choice stores
     * ALLOW_MOBILE_DATA and plays.
     */
    private val allowMobileDataCallback: () -> Unit = { resumeAfterError() }
    private val deniedMobileDataCallback: () -> Unit = { activity?.finish() }
    private val settingsMobileDataCallback: () -> Unit = { updateNetworkSetting() }

    @Inject lateinit var downloadEpisodeAction: DownloadEpisodeAction

    companion object {
        /**
         * Used to turn the seek distance in seconds into milliseconds, for example 10 s times 1000
         * gives 10000 ms for rewind and forward, and as the one-second tick of the till-the-end
         * timer.
         */
        private const val MILLIS_IN_SECONDS = 1000
        /**
         * The controller hides 5000 ms after the last showController call, because each call
         * cancels and restarts controllerTimer.
         */
        private const val HIDE_CONTROLLER_TIME = 5000L
        private const val VLC_PLAYER_NAME = "vlc"
        private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0
        private const val PREV_PIP_CONTROL_TYPE = 1
        private const val NEXT_PIP_CONTROL_TYPE = 2
        private const val BLANK_PIP_CONTROL_TYPE = -1
        /**
         * Time the user gets to answer the till-the-end sleep dialog before tillTheEndAlertTimer
         * stops playback and closes the task.
         */
        private const val TILL_THE_END_DURATION = 30000L
        private const val INITIAL_AUDIO_INDEX = 0
        private const val FIRST_EPISODE = 0
        private const val SIXTEEN_BY_NINE = "16:9"
        private const val FOUR_BY_THREE = "4:3"
        /**
         * Scale applied to the video view in ZOOM mode, on top of the screen-sized aspect ratio
         * set in showResizeStateUI.
         */
        private const val ZOOM_SCALE = 1.25F

        /**
         * Builds the fragment and sets its inputs directly as fields, not as arguments. They must
         * be in place before onAttach and initViews, which read tvShow and episode.
         */
        fun create(
            tvShow: TvShowDownload?,
            episodeDownload: EpisodeDownload?,
            allowDownload: Boolean,
            showFromOtherPlayer: Boolean,
        ) = TvShowVLCPlayerFragment().apply {
            this.tvShow = tvShow
            episode = episodeDownload
            this.allowDownload = allowDownload
            this.showFromOtherPlayer = showFromOtherPlayer
        }
    }

    /**
     * Looks up the show-player DI component from the application. It needs an attached activity,
     * since requireActivity throws otherwise.
     */
    private fun tvShowComponent() =
        TvShowPlayerService.getTvShowComponent((requireActivity().application as MobileApplication).applicationProvider)

    /**
     * Returns false when the show or episode is missing. Otherwise asks the show for the previous
     * episode, with no connectivity input.
     */
    private fun isPreviousEpisodeExists(): Boolean {
        val tvShowLocal = tvShow ?: return false
        val episodeLocal = episode ?: return false
        val isConnected = context?.let { NetworkUtils.isConnected(it) } ?: false
        return tvShowLocal.episodePrevious(episodeLocal) != null
    }

    /**
     * Passes current connectivity into episodeNext, so the answer can change between online and
     * offline for the same episode. It drives the next-episode button, the ended flow and the PiP
     * parameters.
     */
    private fun isNextEpisodeExists(): Boolean {
        val tvShowLocal = tvShow ?: return false
        val episodeLocal = episode ?: return false
        val isConnected = context?.let { NetworkUtils.isConnected(it) } ?: false
        return tvShowLocal.episodeNext(isConnected, episodeLocal) != null
    }

    /**
     * While scrubbing only the position label moves and the controller stays visible. The actual
     * seek happens once, when the scrub stops, with the final position.
     */
    private val vlcTimeBarListener = object : TimeBar.OnScrubListener {
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            showController()
            controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            showController()
            // Starting a scrub closes an open rating panel so it does not cover the timeline.
            hideRatingButton()
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            showController()
            controllerBinding?.exoProgress?.setPosition(position)
            controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
            playerViewModel.seekTo(position)
        }
    }

    /**
     * Reports every size change of the video view to the view model, including rotation and PiP
     * resizes. onDestroyView removes it again.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener {
                _, _, _, _, _, _, _, _, _,
            ->
            playerViewModel.setWindowSize(binding?.videoView)
        }

    /**
     * One-shot 5000 ms countdown that hides the controller. The 1 ms tick interval only calls the
     * empty onTick.
     */
    private val controllerTimer = object : CountDownTimer(HIDE_CONTROLLER_TIME, 1) {
        override fun onFinish() {
            hideController()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Injection runs in onAttach, before onCreate, so downloadEpisodeAction is ready for any later
     * click. The name "vlc" is logged once per attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        TvShowPlayerService.getTvShowComponent(
            (context.applicationContext as MobileApplication).applicationProvider,
        ).inject(this)
        logPlayerToFirebaseStatistics(VLC_PLAYER_NAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The navigation controller views live inside this layout, so controllerBinding is bound
        // from the same root rather than inflated on its own.
        binding = FragmentTvShowVlcPlayerBinding.inflate(inflater, container, false)
        controllerBinding = binding?.let { TvShowPlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    /**
     * Obtained in onCreate. While it is null, requestAudioFocus reports a failure and playback
     * does not start.
     */
    private var audioManager: AudioManager? = null
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                -> {
                    playerViewModel.pause()
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    playerViewModel.resume()
                }
            }
        }
    /**
     * Tells the system this is movie playback so focus decisions treat it as media.
     */
    private val audioAttributes = AudioAttributesCompat.Builder()
        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
        .build()
    /**
     * The same request object is used for requesting and for abandoning focus. The platform
     * matches the two by this object, so it must not be rebuilt between the calls.
     */
    private val audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(audioAttributes)
        .setOnAudioFocusChangeListener(audioFocusChangeListener)
        .setWillPauseWhenDucked(true)
        .build()

    /**
     * Created on first use in onStart. Its callback pauses playback; it is registered in onStart
     * and unregistered in onStop.
     */
    private val headsetReceiver by lazy {
        HeadsetReceiver { playerViewModel.pause() }
    }

    /**
     * Ticks every second for 30 s. If the till-the-end dialog is not answered in that time, it
     * stops playback and finishes every activity in the task.
     */
    private val tillTheEndAlertTimer = object : CountDownTimer(TILL_THE_END_DURATION, MILLIS_IN_SECONDS.toLong()) {
        override fun onFinish() {
            stopPlayer()
            activity?.finishAffinity()
        }

        override fun onTick(millisUntilFinished: Long) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context no session is created and audioManager stays null. The session
        // callback keeps the play icon in step before each action, since these commands can come
        // from outside the fragment's own buttons.
        context?.let {
            audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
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
     * The controller starts hidden and the surface and subtitles view are attached again on every
     * start. Playback restarts automatically only if the model wanted to play and the episode had
     * not ended.
     */
    override fun onStart() {
        super.onStart()
        context?.let { headsetReceiver.register(it) }
        hideController()
        playerViewModel.attachViews(binding?.videoView as SurfaceView?, binding?.subtitlesView)
        if (playerViewModel.playWhenReady && !playerViewModel.isEnded) {
            playPlayer()
        }
    }

    /**
     * System bars are hidden again on every resume, and any leftover brightness or volume overlay
     * is cleared.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()
        hideBrightnessVolume()
    }

    /**
     * The play button becomes INVISIBLE rather than GONE, so the controller layout keeps its shape
     * while the loader is shown.
     */
    override fun handleLoading(isLoading: Boolean) {
        controllerBinding?.playImg?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding?.loader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Seeds the rating state from the show first. The observers then run on the view lifecycle
     * while it is at least CREATED and are cancelled when the view is destroyed.
     */
    override fun initViewModels() {
        playerViewModel.initRating(tvShow?.userRating)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launchViewModelObservers(this@TvShowVLCPlayerFragment)
            }
        }
    }

    /** The episode media (after a switch or retry) and the episodes of the chosen season. */
    internal suspend fun observeEpisodeState() = coroutineScope {
        // coroutineScope suspends until both children finish, so both collectors live and die
        // together with the caller's scope.
        launch { EpisodeMediaCollector(this@TvShowVLCPlayerFragment)(this) }
        // collectLatest cancels an unfinished adapter update when newer episode data arrives, so
        // only the newest list is submitted.
        launch { mediaViewModel.getEpisodesActualData().collectLatest { MoreEpisodesUpdater(this@TvShowVLCPlayerFragment)(it) } }
    }

    /** Player state, progress and sleep timer. */
    internal suspend fun observePlayerState() = coroutineScope {
        // The three collectors run side by side in one scope and are cancelled together.
        launch { PlayerStateCollector(this@TvShowVLCPlayerFragment)(this) }
        launch { ProgressCollector(this@TvShowVLCPlayerFragment)(this) }
        launch { TimerStateCollector(this@TvShowVLCPlayerFragment)(this) }
    }

    override fun initViews() {
        context?.let { context ->
            binding?.run {
                // Tints the loading spinner with the brand colour.
                loader.indeterminateDrawable?.setTint(context.getBrandColor())
            }
            controllerBinding?.titleText?.apply {
                text = tvShow?.title
            }
            updateEpisodeInfo()

            // Initialise the player view
            binding?.apply {
                // Sets up the double-tap overlay with the model's seek distance in seconds, which
                // is also used for the rewind and forward icons below.
                initDoubleTapPlayerView(videoView, vlcDoubleTapOverlay, playerViewModel.seekDistance)
            }
            // The episodes panel starts hidden without animation. showEpisodesDialog brings it in
            // later.
            forceHideMoreEpisodesComponents(
                binding?.episodesLayout?.moreEpisodesTopLayout?.root,
                binding?.episodesLayout?.moreEpisodes?.root
            )
            controllerBinding?.castButton?.apply {
                visibility = View.GONE
            }
            binding?.videoView?.apply {
                addOnLayoutChangeListener(layoutChangeListener)
                // Toggles the controller from its current visibility. Showing it also restarts the
                // 5 s auto-hide timer.
                setOnClickListener {
                    val isControllerVisible =
                        binding?.navigationFragment?.root?.visibility == View.VISIBLE
                    if (isControllerVisible.isTrue())
                        hideController()
                    else
                        showController()
                }
                // Returns false so the click above still fires. Each touch-down resets the model's
                // episode counter, marking the user as active.
                setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        playerViewModel.resetEpisodesCounter()
                    }
                    false
                }
            }
            binding?.episodesLayout?.apply {
                // Any touch on the panel's root while the episode list is fully visible closes the
                // panel. Playback resumes only if it was playing when the panel opened. Returning
                // false lets the list and buttons still receive the touch.
                root.setOnTouchListener { _, _ ->
                    if (moreEpisodes.root.isFullyVisible()) {
                        if (playerViewModel.playerStateFlow.value.isResumedBeforeMoreEpisodesOpen)
                            resumeEpisodeWithCloseMoreEpisodes()
                        else
                            pauseEpisodeWithCloseMoreEpisodes()
                    }
                    return@setOnTouchListener false
                }
                // The close button applies the same resume-or-stay-paused choice as a touch
                // outside the list.
                moreEpisodesTopLayout.backCrossButton.setOnClickListener {
                    if (playerViewModel.playerStateFlow.value.isResumedBeforeMoreEpisodesOpen)
                        resumeEpisodeWithCloseMoreEpisodes()
                    else
                        pauseEpisodeWithCloseMoreEpisodes()
                }
            }
            controllerBinding?.apply {
                rewindImage.setImageResource(getRewindIconImageResource(playerViewModel.seekDistance))
                forwardImage.setImageResource(getForwardIconImageResource(playerViewModel.seekDistance))
                backButton.setOnClickListener {
                    activity?.finish()
                }
                // Opening the rating panel needs a network connection and goes through
                // PressRatingListener. Closing it toggles the panel directly.
                ratingButton.setOnClickListener {
                    showController()
                    if (playerViewModel.playerStateFlow.value.isRatingOpened.not())
                        ifNetworkConnected(PressRatingListener(this@TvShowVLCPlayerFragment))
                    else
                        playerViewModel.pressRatingButton()
                }

                // Initialise rating view
                ratingView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                // Recomposes from playerStateFlow, so lock state, panel visibility and the chosen
                // rating follow the model without manual view updates.
                ratingView.setContent {
                    val state by playerViewModel.playerStateFlow.collectAsStateWithLifecycle()
                    UserRatingView(
                        isScreenLocked = state.locked,
                        isRatingOpened = state.isRatingOpened,
                        currentRating = state.currentRating,
                        setUserRatingCallback = RatingSelectionHandler(this@TvShowVLCPlayerFragment)
                    )
                }
                playImg.setOnClickListener {
                    showController()
                    hideRatingButton()
                    onPlayButtonClick()
                }
                rewindImage.setOnClickListener {
                    showController()
                    hideRatingButton()
                    // The seek distance is in seconds, so it is converted to milliseconds, for
                    // example 10 gives 10000 ms. The label and bar are then set right away from
                    // currentProgress.
                    playerViewModel.rewind(playerViewModel.seekDistance * MILLIS_IN_SECONDS.toLong())
                    updateProgressPosition(playerViewModel.currentProgress)
                }
                forwardImage.setOnClickListener {
                    showController()
                    hideRatingButton()
                    playerViewModel.forward(playerViewModel.seekDistance * MILLIS_IN_SECONDS.toLong())
                    updateProgressPosition(playerViewModel.currentProgress)
                }
                // Touches on the video are blocked while the dialog is open, and
                // TouchListenerEnabler restores them.
                sleepTimerIconText.setOnClickListener {
                    disableTouchListener()
                    hideRatingButton()
                    showController()
                    // Dialog rows are Off at 0, Custom at 1, then the presets from index 2. A
                    // timer matching the third preset, index 2, checks row 4. A running timer that
                    // matches no preset checks Custom, and a stopped timer checks Off.
                    val sleepTimesInt = resources.getIntArray(R.array.sleep_timer_options)
                    val sleepTimesTime =
                        sleepTimesInt.map { Time(it.toLong(), TimeUnit.MINUTES) }
                    val index =
                        sleepTimesTime.indexOf(playerViewModel.timerStateFlow.value.time)
                    val checkedItem = if (index != -2) {
                        if (index != -1) {
                            index + 2
                        } else {
                            if (playerViewModel.timerStateFlow.value.state != TimerState.OFF)
                                1 // Custom is selected
                            else
                                0 // Off is selected
                        }
                    } else
                        0 // Off is selected
                    showSleepTimerEpisodeDialog(
                        context,
                        sleepTimesTime,
                        checkedItem,
                        TouchListenerEnabler(this@TvShowVLCPlayerFragment),
                        TimerSelectionHandler(this@TvShowVLCPlayerFragment, sleepTimesTime)
                    )
                }
                // The view model flips the lock mode and reports the result to
                // LockScreenToggleHandler. The matching UI comes from showLockStateUI.
                lockButton.setOnClickListener {
                    showController()
                    playerViewModel.changeLockMode(LockScreenToggleHandler(this@TvShowVLCPlayerFragment))
                }
                subtitlesBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showSubtitlesDialog()
                }
                audioBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showAudioTrackDialog()
                }
                playbackSpeedBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showPlaybackSpeedDialog()
                }
                episodesBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    showEpisodesDialog()
                }
                nextEpisodeBtn.setOnClickListener {
                    showController()
                    goToNextEpisode()
                }
                resizeBtn.setOnClickListener {
                    showController()
                    hideRatingButton()
                    // The model moves to the next resize mode and reports it to the snack-bar
                    // listener. The scaling itself happens in showResizeStateUI.
                    playerViewModel.changeResizeMode(ResizeModeSnackBarListener(this@TvShowVLCPlayerFragment))
                }
                exoProgress.run {
                    setPlayedColor(context.getBrandColor())
                    setScrubberColor(context.getBrandColor())
                    // Alpha 51 of 255, about 20% opacity, so buffered and unplayed parts show as
                    // faint versions of the brand colour.
                    setBufferedColor(ColorUtils.setAlphaComponent(context.getBrandColor(), 51))
                    setUnplayedColor(ColorUtils.setAlphaComponent(context.getBrandColor(), 51))
                    addListener(vlcTimeBarListener)
                }
            }
            // Assigned here, before the adapter is created a few lines below, so the adapter
            // captures these handlers rather than the empty defaults.
            onEpisodePlayClick = EpisodeItemClickHandler(context, this)
            onEpisodeDownloadClick = {
                onEpisodeIteDownloadClick(selectedEpisode = it)
            }
            // Scroll to the current episode when the episodes of its season are inserted
            binding?.episodesLayout?.moreEpisodes?.recyclerView?.run {
                // Episodes scroll horizontally in one row.
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter = moreEpisodesAdapter
                // Scrolls when items are inserted, to episodeNumber - 1, so episode 3 goes to
                // position 2, and only while the shown season is the current episode's. This
                // assumes the list holds the season in episode order starting at 1.
                moreEpisodesAdapter.registerAdapterDataObserver(object :
                        RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                            val positionForSmoothScroll = episode?.run { episodeNumber - 1 } ?: 0
                            if (selectedSeason?.number == episode?.seasonNumber)
                                scrollToPosition(positionForSmoothScroll)
                        }
                    })
            }
        }
    }

    /**
     * Returns null when the fragment has no context. Picking the current episode only closes the
     * panel and resumes unless it has ended. Another episode is opened only if it is downloaded or
     * the device is online.
     */
    internal fun onEpisodeItemClick(selectedEpisode: EpisodeDownload): Unit? =
        context?.let {
            if (selectedEpisode == episode) {
                if (!playerViewModel.isEnded)
                    playerViewModel.resume()
                hideMoreEpisodesWithAnimation(
                    binding?.videoView,
                    controllerBinding?.controllerLayout,
                    binding?.episodesLayout?.root,
                    binding?.episodesLayout?.moreEpisodesTopLayout?.root,
                    binding?.episodesLayout?.moreEpisodes?.root
                )
            } else {
                if (selectedEpisode.isDownloaded || NetworkUtils.isConnected(it)) {
                    hideMoreEpisodesWithAnimation(
                        binding?.videoView,
                        controllerBinding?.controllerLayout,
                        binding?.episodesLayout?.root,
                        binding?.episodesLayout?.moreEpisodesTopLayout?.root,
                        binding?.episodesLayout?.moreEpisodes?.root
                    )
                    playerViewModel.resetEpisodesCounter()
                    playerViewModel.resume()
                    // Carries the subtitles last chosen in the dialog onto the new episode before
                    // it is loaded.
                    selectedEpisode.updateEpisodesDefaultSubtitles(chosenSubtitlesIdentity)
                    goToSelectedEpisode(selectedEpisode)
                } else
                    ifNetworkDisconnected { }
            }
        }

    /**
     * Runs only when online. Trial accounts get the subscribers-only dialog. Only episodes that
     * are NOT_DOWNLOADED or FAILED start a download, so a second tap on one already downloading
     * does nothing.
     */
    private fun onEpisodeIteDownloadClick(selectedEpisode: EpisodeDownload): Unit? =
        context?.let { contextNotNull ->
            ifNetworkConnected {
                if (isTrialAccount()) {
                    showForSubscribersOnlyDialog(it)
                    return@ifNetworkConnected
                }
                if (selectedEpisode.status == Downloadable.Status.NOT_DOWNLOADED
                    || selectedEpisode.status == Downloadable.Status.FAILED
                ) {
                    // On Android 13 and later the notification permission is requested, but the
                    // download starts right away without waiting for the user's answer.
                    if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
                        activity?.let {
                            PermissionsUtil.requestPermission(
                                it,
                                PermissionsUtil.Permission.POST_NOTIFICATIONS
                            )
                        }
                    }
                    downloadEpisodeAction.downloadEpisode(
                        contextNotNull,
                        selectedEpisode.tvShowId,
                        selectedEpisode.seasonNumber,
                        selectedEpisode.episodeNumber,
                    )
                }
            }
        }

    /**
     * Progress is saved whenever the fragment leaves the foreground, for example when entering
     * another app or a dialog activity.
     */
    override fun onPause() {
        super.onPause()
        episode?.let {
            playerViewModel.saveProgress(it)
        }
        hideBrightnessVolume()
    }

    /**
     * The till-the-end countdown, playback and controller timer all stop with the fragment, and
     * the headset receiver is unregistered to match onStart.
     */
    override fun onStop() {
        super.onStop()
        tillTheEndAlertTimer.cancel()
        pausePlayer()
        controllerTimer.cancel()
        context?.let {
            headsetReceiver.unregister(it)
        }
        // A stop while still in picture-in-picture releases the player and closes the activity, so
        // no paused player stays behind.
        if (activity?.isInPictureInPictureMode == true) {
            playerViewModel.release()
            activity?.finish()
        }
    }

    /**
     * The layout listener holds a reference to the fragment, so it is removed before the binding
     * is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.videoView?.removeOnLayoutChangeListener(layoutChangeListener)
        binding = null
        controllerBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves progress once more when the fragment is destroyed, in addition to the save in
        // onPause.
        episode?.let { playerViewModel.saveProgress(it) }
    }

    /**
     * In PiP the episode counter and all gestures are turned off and the controller hides. On
     * leaving PiP the full controller state is redrawn from the current state value, since updates
     * made while in PiP may not match the full-size layout.
     */
    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        playerViewModel.isEpisodesCounterEnabled = !isInPiPMode
        if (isInPiPMode)
            hideController()
        binding?.videoView?.apply {
            isDoubleTapEnabled = !isInPiPMode
            isBrightnessChanged = !isInPiPMode
            isVolumeChanged = !isInPiPMode
        }
        if (isInPiPMode)
            hideBrightnessVolume()
        else
            updatePlayerStateUI(playerViewModel.playerStateFlow.value)
    }

    /**
     * Saves the current brightness level and ends any brightness or volume gesture so its overlay
     * goes away.
     */
    private fun hideBrightnessVolume() {
        binding?.vlcDoubleTapOverlay?.apply {
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }

    // 0: play/pause, 1: previous episode, 2: next episode
    override fun onPiPButtonClick(pipAction: Int) {
        when (pipAction) {
            0 -> onPlayButtonClick()
            1 -> goToPreviousEpisode()
            2 -> goToNextEpisode()
        }
    }

    /**
     * Draws under the system bars and hides status and navigation bars. A swipe brings them back
     * only for a short while.
     */
    private fun hideSystemUi() {
        val window = activity?.window ?: return
        binding?.videoView?.let { view ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowInsetsControllerCompat(window, view)
            insetsController.let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * Links the overlay to the model, then forwards the overlay's gesture starts and ends as flags
     * to the model. The model's state then drives visibility in the show*StateUI callbacks.
     */
    private fun initDoubleTapPlayerView(
        playerView: DoubleTapSurfaceView,
        overlay: Overlay,
        seekSeconds: Int
    ) {
        playerViewModel.initDoubleTapOverlay(overlay)
        overlay.setSeekSeconds(seekSeconds)
        overlay.setPerformListener(object : PerformDoubleTapListener {

            override fun onAnimationStart() {
                playerViewModel.pressDoubleTap(true)
            }

            // After a double-tap seek the controller hides if playback continues and stays shown
            // while paused, so the play button can be reached.
            override fun onAnimationEnd() {
                if (playerViewModel.isPlaying) {
                    hideController()
                } else {
                    showController()
                }
                playerViewModel.pressDoubleTap(false)
            }
        })

        overlay.setPerformBrightnessListener(object : PerformBrightnessListener {

            override fun onChangeBrightnessStart() {
                playerViewModel.brightnessChanging(true)
            }

            override fun onChangeBrightnessEnd() {
                playerViewModel.brightnessChanging(false)
            }
        })

        overlay.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() {
                playerViewModel.volumeChanging(true)
            }

            override fun onChangeVolumeEnd() {
                playerViewModel.volumeChanging(false)
            }
        })

        overlay.setOnReachedStartListener(DoubleTapHideAction(playerView, this))
    }

    /**
     * Only streamed episodes react to Wi-Fi returning. The player is stopped and restarted from
     * the progress bar position. Downloaded episodes, and a null episode, are left alone.
     */
    override fun getWifiConnection() {
        if (episode?.isDownloaded == false) {
            stopPlayer()
            resumeAfterError()
        }
    }

    /**
     * Only for streamed episodes: playback stops with a network error and the user is asked about
     * mobile data according to the stored mobileNetworkType. The answer runs one of the three
     * callbacks declared above.
     */
    override fun getMobileDataConnection() {
        if (episode?.isDownloaded == false)
            context?.let {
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
        playerViewModel.setNetworkError()
    }

    /**
     * Ignores any state other than a successful media state. A non-null savedProgress, which is 0L
     * at first and set by the error alerts, marks the load as an error restore. Otherwise
     * subtitles and audio tracks are reset for a new episode. savedProgress is null after the
     * call.
     */
    internal fun updateEpisodeMedia(state: PlayerDataStates) {
        if (state is PlayerDataStates.SuccessEpisodeMedia) {
            episode = state.episode
            if (savedProgress != null) {
                playerViewModel.setErrorState()
            } else {
                playerViewModel.resetSubtitlesAndAudioTrack()
            }
            hideController()
            savedProgress = state.episode.progress
            playerViewModel.play(state.episode)
            savedProgress = null
            mediaViewModel.setLoadingState()
        }
    }

    /**
     * Updates the label and bar without seeking. Used after button seeks and when episode info
     * changes.
     */
    internal fun updateProgressPosition(position: Long) {
        controllerBinding?.apply {
            exoPosition.text = TimeUtils.getHourMinSec(position)
            exoProgress.setPosition(position)
        }
    }

    /**
     * Uses the state only when a context exists. SOURCE offers another player, UNCHECKED_NETWORK
     * asks the model for a region check, NETWORK just shows the loader, and other errors store the
     * bar position and show an alert whose retry requests the episode's media again.
     */
    override fun showErrorUIState(state: TvShowVLCPlayerUIState) {
        context?.let {
            // On Android 11+ errors are not handled while in picture-in-picture mode
            if (!isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) ||
                (activity != null && activity?.isInPictureInPictureMode == false)
            ) {
                when (state.error) {
                    PlayerError.SOURCE -> showPlaybackErrorDialog()
                    PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
                    PlayerError.NETWORK -> handleLoading(true)
                    PlayerError.NO_ERROR -> return
                    else -> {
                        savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
                        showExoPlayerErrorAlert(it, state.error) {
                            episode?.let { episode ->
                                mediaViewModel.fetchFragmentEpisodeMedia(episode)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * While opening, the timeline, seek buttons and track options stay hidden and only the lock
     * button is shown, since nothing is known about the media yet.
     */
    override fun showOpeningStateUI(state: TvShowVLCPlayerUIState) {
        handleLoading(true)
        controllerBinding?.apply {
            exoPosition.visibility = View.INVISIBLE
            exoDuration.visibility = View.INVISIBLE
            exoProgress.visibility = View.INVISIBLE
            forwardImage.visibility = View.INVISIBLE
            rewindImage.visibility = View.INVISIBLE
            lockButton.visibility = View.VISIBLE
            subtitlesBtn.visibility = View.INVISIBLE
            resizeBtn.visibility = View.INVISIBLE
            playbackSpeedBtn.visibility = View.INVISIBLE
            audioBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Buffering is the first state with a known duration, so the bar's range and the total-time
     * label are set here. Seek buttons stay hidden during a double-tap animation.
     */
    override fun showBufferingStateUI(state: TvShowVLCPlayerUIState) {
        handleLoading(true)
        controllerBinding?.apply {
            exoProgress.setDuration(playerViewModel.duration)
            exoDuration.text = TimeUtils.getHourMinSec(playerViewModel.duration)

            exoPosition.visibility = View.VISIBLE
            exoDuration.visibility = View.VISIBLE
            exoProgress.visibility = View.VISIBLE
            forwardImage.visibility = if (state.isDoubleTap) View.INVISIBLE else View.VISIBLE
            rewindImage.visibility = if (!state.isDoubleTap) View.VISIBLE else View.INVISIBLE
            lockButton.visibility = View.VISIBLE
            resizeBtn.visibility = View.VISIBLE
            playbackSpeedBtn.visibility = View.VISIBLE
            audioBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Once ready, subtitle and audio choices saved across an error are restored first, then
     * defaults are applied. The play icon follows playWhenReady.
     */
    override fun showReadyStateUI(state: TvShowVLCPlayerUIState) {
        handleLoading(false)
        playerViewModel.restoreSubtitlesAndAudioAfterError()
        playerViewModel.initSubtitles(episode?.defaultSubtitles)
        playerViewModel.initAudioTrack()

        controllerBinding?.playImg?.setImageResource(
            if (state.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play
        )

        // On Android 11 and later, when the device supports PiP, the PiP parameters are rebuilt so
        // the PiP actions match the current play state and neighbouring episodes.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
            activity?.packageManager?.let { manager ->
                if (manager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    context?.let {
                        val params = getTvShowPipParameters(
                            it,
                            playerViewModel,
                            isPreviousEpisodeExists(),
                            isNextEpisodeExists()
                        )
                        activity?.setPictureInPictureParams(params)
                    }
                }
            }
        }
    }

    /**
     * Nothing changes while the screen is locked. During a double-tap the play button, seek
     * buttons and button rows hide, and brightness and volume gestures are blocked until it ends.
     */
    override fun showDoubleTapStateUI(state: TvShowVLCPlayerUIState) {
        if (!state.locked) {
            if (state.isDoubleTap) {
                controllerBinding?.playImg?.visibility = View.INVISIBLE
            } else {
                // A streamed episode while offline counts as offline. A downloaded one never does,
                // even without a connection.
                val isOffline = episode?.isDownloaded != true &&
                        context?.let { !NetworkUtils.isConnected(it) } == true
                controllerBinding?.playImg?.visibility =
                    if (state.buffering || isOffline) View.INVISIBLE
                    else View.VISIBLE
            }
            binding?.videoView?.apply {
                isVolumeChanged = !state.isDoubleTap
                isBrightnessChanged = !state.isDoubleTap
            }
            controllerBinding?.apply {
                rewindImage.visibility =
                    if (state.isDoubleTap || state.ended) View.INVISIBLE else View.VISIBLE
                forwardImage.visibility =
                    if (state.isDoubleTap || state.ended) View.INVISIBLE else View.VISIBLE
                buttonsLayout.visibility =
                    if (state.isDoubleTap) View.INVISIBLE else View.VISIBLE
                upperLayout.visibility =
                    if (state.isDoubleTap) View.INVISIBLE else View.VISIBLE
            }
            // The overlay stays visible while any of the three gestures is active and is removed
            // from layout once none are.
            binding?.vlcDoubleTapOverlay?.visibility = when {
                state.isDoubleTap -> View.VISIBLE
                state.isVolumeChanging -> View.VISIBLE
                state.isBrightnessChanging -> View.VISIBLE
                else -> View.GONE
            }
            // Only a plain double-tap brings up the controller. Brightness and volume changes keep
            // it hidden.
            if (state.isDoubleTap && !state.isVolumeChanging && !state.isBrightnessChanging) {
                showController()
            }
        }
    }

    /**
     * Skipped only when the screen is locked and a double-tap is active together. While the volume
     * changes, the controller hides and the overlay shows.
     */
    override fun showVolumeChangingStateUI(state: TvShowVLCPlayerUIState) {
        if (!(state.locked && state.isDoubleTap)) {
            if (state.isVolumeChanging) hideController()
            binding?.vlcDoubleTapOverlay?.visibility =
                if (state.isVolumeChanging || state.isBrightnessChanging) View.VISIBLE
                else View.GONE
        }
    }

    override fun showBrightnessChangingStateUI(state: TvShowVLCPlayerUIState) {
        if (!(state.locked && state.isDoubleTap)) {
            if (state.isBrightnessChanging) hideController()
            binding?.vlcDoubleTapOverlay?.visibility =
                if (state.isBrightnessChanging || state.isVolumeChanging) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * ZOOM sets the aspect ratio to the screen's real pixel size, for example 2400 by 1080 gives
     * "2400:1080", and scales the view to 1.25 over 300 ms. FILL only animates the scale back to
     * 1. The fixed ratios only set the aspect ratio.
     */
    override fun showResizeStateUI(resizeMode: VLCResizeMode) {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        when (resizeMode) {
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
            VLCResizeMode.FILL -> binding?.videoView?.animate()?.apply {
                scaleX(1.00F)
                scaleY(1.00F)
                duration = 300
            }
            VLCResizeMode.SIXTEEN_BY_NINE -> playerViewModel.setAspectRatio(SIXTEEN_BY_NINE)
            VLCResizeMode.FOUR_BY_THREE -> playerViewModel.setAspectRatio(FOUR_BY_THREE)
            else -> return
        }
    }

    /**
     * An open panel cancels the auto-hide timer so the controller stays while rating. When closed,
     * the icon shows the show's stored rating: 1, 0 and -1 have their own icons, and any other
     * value or null shows the neutral one.
     */
    override fun updateUserRatingButton(isRatingOpened: Boolean) {
        if (isRatingOpened) controllerTimer.cancel()
        controllerBinding?.ratingButton?.setImageResource(
            if (isRatingOpened) R.drawable.ic_player_rating_cancel
            else when (tvShow?.userRating) {
                1 -> R.drawable.ic_rating_player_awesome
                0 -> R.drawable.ic_rating_player_like
                -1 -> R.drawable.ic_rating_player_dislike
                else -> R.drawable.ic_player_user_rating
            }
        )
    }

    /**
     * Same icon mapping as updateUserRatingButton but from the rating passed in. Nothing changes
     * while the panel is open, so the cancel icon stays.
     */
    override fun updateUserRating(
        isRatingOpened: Boolean,
        currentRating: Int?
    ) {
        if (!isRatingOpened) {
            controllerBinding?.ratingButton?.setImageResource(
                when (currentRating) {
                    1 -> R.drawable.ic_rating_player_awesome
                    0 -> R.drawable.ic_rating_player_like
                    -1 -> R.drawable.ic_rating_player_dislike
                    else -> R.drawable.ic_player_user_rating
                }
            )
        }
    }

    /**
     * Checks in order: a network error only shows the loader, a till-the-end sleep timer shows its
     * warning, and only then does the normal end-of-episode flow run.
     */
    override fun showEndedStateUI(state: TvShowVLCPlayerUIState) {
        when {
            state.error == PlayerError.NETWORK -> {
                handleLoading(true)
            }

            playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END -> {
                showSleepWarning()
            }

            else -> {
                doOnEpisodeEnded(state)
            }
        }
    }

    /**
     * pressRatingButton toggles the panel, so it is called only when the panel is open, which
     * always leaves it closed.
     */
    private fun hideRatingButton() { if (playerViewModel.playerStateFlow.value.isRatingOpened) playerViewModel.pressRatingButton() }
    /**
     * With a next episode and autoplay on, the next one starts unless canGoToNextEpisode refuses.
     * In that case playback stops and a continue-watching dialog decides. Without a next episode
     * or autoplay, the replay state is shown.
     */
    private fun doOnEpisodeEnded(
        state: TvShowVLCPlayerUIState
    ) {
        handleLoading(false)
        if (isNextEpisodeExists()) {
            if (playerViewModel.isAutoPlayNextEpisode) {
                if (playerViewModel.canGoToNextEpisode())
                    goToNextEpisode()
                else {
                    stopPlayer()
                    // Returns without a dialog if the context is gone. The first callback sets
                    // inactivityAlert to the opposite of whether the dialog is shown. Continuing
                    // resets the episode counter before moving on, and exiting finishes the
                    // activity.
                    showContinueWatchingDialog(context ?: return,
                        tvShow?.title ?: "",
                        { isShown ->
                            playerViewModel.inactivityAlert = !isShown
                        },
                        {
                            playerViewModel.resetEpisodesCounter()
                            goToNextEpisode()
                        },
                        { activity?.finish() }
                    )
                }
            } else showEndedPlayerState(state)
        } else showEndedPlayerState(state)
    }

    /**
     * A stop before the end shows the play icon and the controller. After the end only the loader
     * changes, shown only when an error is present.
     */
    override fun showStoppedStateUI(
        state: TvShowVLCPlayerUIState
    ) {
        if (!state.ended) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
            showController()
        } else handleLoading(state.error != PlayerError.NO_ERROR)
    }

    /**
     * For an ended episode, replays the current one or starts over from the show's first episode.
     * Otherwise toggles pause and resume with matching icons. In every case the PiP parameters are
     * then refreshed from the model's state.
     */
    private fun onPlayButtonClick() {
        if (playerViewModel.isEnded) {
            // Offline, or with a next episode available, the ended episode is simply replayed.
            val isOnline = NetworkUtils.isConnected(requireContext())
            // After the last episode, start over from the first one unless it is the one that just ended
            if (!isNextEpisodeExists() && isOnline) {
                val nextEpisode = tvShow?.getAllEpisodes()?.firstOrNull()
                // Season and episode numbers are compared; a match replays the current episode
                // rather than switching.
                if (episode?.episodeNumber == nextEpisode?.episodeNumber &&
                    episode?.seasonNumber == nextEpisode?.seasonNumber) {
                    // Replay needs granted audio focus. If focus is refused, nothing happens.
                    if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                        episode?.let { playerViewModel.replay(it) }
                } else tvShow?.getAllEpisodes()?.firstOrNull()?.let { goToSelectedEpisode(it) }
            } else if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                episode?.let { playerViewModel.replay(it) }
        } else if (playerViewModel.isPlaying) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
            pausePlayer()
        } else if (!playerViewModel.isPlaying) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_pause)
            resumePlayer()
        }
        if (isCurrentSdkMoreOrEquals(android.os.Build.VERSION_CODES.R))
            activity?.packageManager?.let { manager ->
                if (manager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    context?.let {
                        activity?.setPictureInPictureParams(getTvShowPipParameters(it, playerViewModel, isPreviousEpisodeExists(), isNextEpisodeExists()))
                    }
                }
            }
    }
    /**
     * Releases audio focus, unlocks the screen so replay is reachable, hides the seek controls and
     * timeline, shows the replay icon and controller, then refreshes the PiP actions.
     */
    private fun showEndedPlayerState(
        state: TvShowVLCPlayerUIState
    ) {
        abandonAudioFocus()
        if (state.locked)
            onScreenUnlocked(state)
        controllerBinding?.forwardImage?.isInvisible = true
        controllerBinding?.rewindImage?.isInvisible = true
        controllerBinding?.exoProgress?.isInvisible = true
        controllerBinding?.exoPosition?.isInvisible = true
        controllerBinding?.exoDuration?.isInvisible = true
        controllerBinding?.playImg?.setImageResource(R.drawable.ic_replay)
        showController()
        if (isCurrentSdkMoreOrEquals(android.os.Build.VERSION_CODES.R))
            activity?.packageManager?.let { manager ->
                if (manager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))
                    context?.let {
                        activity?.setPictureInPictureParams(
                            getTvShowPipParameters(it, playerViewModel, isPreviousEpisodeExists(), isNextEpisodeExists())
                        )
                    }
            }
    }

    /**
     * Needs granted audio focus. Playback restarts from the progress bar's current value, or from
     * a null position when the controller is gone.
     */
    private fun resumeAfterError() { if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) episode?.let { playerViewModel.resumeAfterError(it, controllerBinding?.exoProgress?.progress?.toLong()) } }

    /**
     * Clears the list first so the previous season's items are not shown before the new ones
     * arrive. The season lookup with first throws if the show has no season with the current
     * episode's number.
     */
    private fun showEpisodesDialog() {
        playerViewModel.resetEpisodesCounter()
        moreEpisodesAdapter.submitList(emptyList())
        selectedSeason = tvShow?.seasons?.first { it.number == episode?.seasonNumber }
        binding?.episodesLayout?.moreEpisodesTopLayout?.titleTextMoreEpisodes?.text =
            controllerBinding?.titleText?.text
        binding?.episodesLayout?.moreEpisodesTopLayout?.subtitleTextMoreEpisodes?.text =
            controllerBinding?.subtitleText?.text

        val controllerLayout = controllerBinding?.controllerLayout
        val moreEpisodesTopLayout =
            binding?.episodesLayout?.moreEpisodesTopLayout?.root
        showMoreEpisodesWithAnimation(
            binding?.videoView,
            controllerLayout,
            binding?.episodesLayout?.root,
            moreEpisodesTopLayout,
            binding?.episodesLayout?.moreEpisodes?.root
        )

        // Pauses playback and records whether closing the panel should resume it.
        hideMoreEpisodesBackButtonAction()

        // Asks for the episodes of the selected season. If the show has no id, the placeholder
        // text is sent as the id.
        selectedSeason?.let { mediaViewModel.updateEpisodes(tvShow?.id ?: "tvShow not found", it.number) }

        binding?.episodesLayout?.moreEpisodes?.seasonsSpinner?.also {
            it.apply {
                text = getString(R.string.season_dropdown, episode?.seasonNumber.toString())
                val seasons = tvShow?.seasons?.toList() ?: emptyList()
                // Online every season is offered. Offline only seasons with at least one
                // downloaded episode are.
                val seasonList = if (NetworkUtils.isConnected(requireContext())) {
                    seasons
                } else {
                    // Offline: only seasons with at least one downloaded episode
                    tvShow?.seasonsDownload?.toList().orEmpty().filter { season ->
                        season.episodesDownload.any { episode ->
                            episode.isDownloaded
                        }
                    }
                }
                val seasonsSize = seasonList.size
                // With zero or one season there is nothing to pick, so the text is centred and the
                // dropdown icon and overlap are turned off.
                if (seasonsSize <= 1) {
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    overlapSpinner = false
                    icon = null
                } else {
                    overlapSpinner = true
                    icon = R.drawable.ic_arrow_drop_down
                }
                // The season action receives the same filtered list and its size used for the
                // label above.
                onTouchEventAction = EpisodesDialogSeasonAction(seasonsSize, this@TvShowVLCPlayerFragment, seasonList, it)
            }
        }
    }

    /**
     * Online a season needs any episode. Offline it needs a downloaded one. Each episode is cast
     * to EpisodeDownload, and the cast throws if one is not.
     */
    internal fun isSeasonDataIsNotEmpty(season: Season): Boolean {
        return if (NetworkUtils.isConnected(requireContext())) season.episodes.isNotEmpty()
        else season.episodes.any { episode -> (episode as EpisodeDownload).isDownloaded }
    }

    /**
     * Online the whole season is shown. Offline only downloaded episodes are. If none are
     * downloaded, the full list is shown only for the current episode's season; for other seasons
     * the list keeps its earlier contents, which showEpisodesDialog cleared.
     */
    internal fun updateMoreEpisodesAdapter(
        seasons: List<EpisodeDownload>
    ) {
        context?.let { context ->
            if (NetworkUtils.isConnected(context)) {
                moreEpisodesAdapter.submitList(seasons)
            } else {
                val downloadedEpisodes = seasons.filter { episodeDownload ->
                    episodeDownload.isDownloaded
                }
                if(downloadedEpisodes.isNotEmpty()) {
                    moreEpisodesAdapter.submitList(downloadedEpisodes)
                }else {
                    if (episode?.seasonNumber == seasons.firstOrNull()?.seasonNumber) {
                        moreEpisodesAdapter.submitList(seasons)
                    }
                }
            }
        }
    }

    /**
     * A stream still buffering within its first 5000 ms is stopped rather than paused, so closing
     * the panel does not resume it. A playing episode pauses and is marked to resume. An ended
     * episode keeps its earlier flag.
     */
    private fun hideMoreEpisodesBackButtonAction() {
        if (playerViewModel.playerStateFlow.value.buffering && playerViewModel.currentProgress <= 5_000L) {
            stopPlayer()
            playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(false)
            handleLoading(false)
        }
        if (playerViewModel.isPlaying) {
            pausePlayer()
            playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(true)
        } else if (!playerViewModel.isEnded) {
            playerViewModel.changeIsResumedBeforeMoreEpisodesOpen(false)
        }
    }
    /**
     * Resumes unless the episode has ended, slides the panel out, and hides the controller after
     * 600 ms.
     */
    private fun resumeEpisodeWithCloseMoreEpisodes() {
        if (!playerViewModel.isEnded) resumePlayer()
        val controllerLayout = controllerBinding?.controllerLayout
        val moreEpisodesTopLayout = binding?.episodesLayout?.moreEpisodesTopLayout?.root
        hideMoreEpisodesWithAnimation(
            binding?.videoView,
            controllerLayout,
            binding?.episodesLayout?.root,
            moreEpisodesTopLayout,
            binding?.episodesLayout?.moreEpisodes?.root
        )
        launchWithDelay(600L) { hideController() }
    }

    /**
     * Leaves playback paused and shows the controller after 600 ms, so the play button can be
     * reached.
     */
    private fun pauseEpisodeWithCloseMoreEpisodes() {
        val controllerLayout = controllerBinding?.controllerLayout
        val moreEpisodesTopLayout = binding?.episodesLayout?.moreEpisodesTopLayout?.root
        hideMoreEpisodesWithAnimation(
            binding?.videoView,
            controllerLayout,
            binding?.episodesLayout?.root,
            moreEpisodesTopLayout,
            binding?.episodesLayout?.moreEpisodes?.root
        )
        launchWithDelay(600L) { showController() }
    }

    /**
     * The timer button is updated first. While running, a remaining time of at most one minute
     * shows the warning unless in PiP. toMinutes truncates, so 90 seconds counts as 1 and warns. A
     * finished timer stops playback and closes every activity in the task.
     */
    internal fun showTimerStateUI(state: VLCTimerState) {
        manageSleepTimerButton(state.state, state.time)

        when (state.state) {

            TimerState.IN_PROGRESS -> {
                with(state.time) {
                    if (timeUnit.toMinutes(duration) <= 1L) {
                        activity?.let { if (!it.isInPictureInPictureMode) showSleepWarning() }
                    }
                }
            }

            TimerState.FINISHED -> {
                stopPlayer()
                activity?.finishAffinity()
            }

            else -> {
                // Nothing
            }
        }
    }

    /**
     * A non-local return leaves the whole method when the show or episode is missing. If there is
     * no previous episode nothing happens. The PiP parameters are rebuilt after the switch so they
     * reflect the new episode.
     */
    private fun goToPreviousEpisode() {
        context?.let { c ->
            (tvShow ?: return).episodePrevious(
                episode ?: return
            )?.let {
                goToSelectedEpisode(it)

                if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
                    activity?.packageManager?.let { packageManager ->
                        if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                            activity?.setPictureInPictureParams(
                                getTvShowPipParameters(
                                    c, playerViewModel,
                                    isPreviousEpisodeExists(),
                                    isNextEpisodeExists()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as goToPreviousEpisode, but the next episode depends on connectivity, so offline it can
     * skip to a downloaded episode or find none.
     */
    private fun goToNextEpisode() {
        context?.let { c ->
            (tvShow ?: return).episodeNext(
                NetworkUtils.isConnected(c),
                episode ?: return
            )?.let {
                goToSelectedEpisode(it)

                if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) {
                    activity?.packageManager?.let { packageManager ->
                        if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                            activity?.setPictureInPictureParams(
                                getTvShowPipParameters(
                                    c, playerViewModel,
                                    isPreviousEpisodeExists(),
                                    isNextEpisodeExists()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * An episode that is unavailable for this account only shows a dialog, outside PiP, and the
     * current episode stays. A till-the-end timer belongs to the old episode, so it is cancelled.
     * The old episode's progress is saved before episode is replaced.
     */
    private fun goToSelectedEpisode(selectedEpisode: EpisodeDownload) {
        if (mediaViewModel.checkEpisodeIsUnavailable(selectedEpisode, isTrialAccount())) {
            showContentUnavailableDialogIfNotInPIP()
            return
        }

        if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END)
            playerViewModel.cancelTimer()

        hideRatingButton()

        this.episode?.let { episode ->
            playerViewModel.saveProgress(episode)
        }

        this.episode = selectedEpisode
        // This only requests media for the new episode. Playback does not start here.
        mediaViewModel.fetchFragmentEpisodeMedia(selectedEpisode)

        // Refreshes the subtitle line, next button and progress bar for the new episode right
        // away, before its media loads.
        updateEpisodeInfo()
    }

    /**
     * Touches are blocked while the dialog is open and come back on a choice or on dismiss. The
     * current speed index is preselected.
     */
    private fun showPlaybackSpeedDialog() {
        disableTouchListener()
        context?.let { c ->
            createPlayerDialog(c,
                R.string.dialog_playback_speed_title,
                getPlaybackSpeedDialogOptions().toList(),
                playerViewModel.currentPlaybackSpeedIndex,
                { position ->
                    playerViewModel.setPlaybackSpeed(position)
                    hideController()
                    enableTouchListener()
                },
                { enableTouchListener() }).show()
        }
    }

    /**
     * The selected track is preselected when it is still in the list. Otherwise the first row is.
     */
    private fun showAudioTrackDialog() {
        disableTouchListener()
        val audioTracks = playerViewModel.getAudioTracks()

        context?.let { c ->
            createPlayerDialog(c,
                R.string.player_audio,
                audioTracks,
                if (audioTracks.contains(playerViewModel.selectedAudioTrack))
                    audioTracks.indexOf(playerViewModel.selectedAudioTrack)
                else 0,
                { position ->
                    playerViewModel.selectAudioTrack(position)
                    hideController()
                    enableTouchListener()
                }, { enableTouchListener() }).show()
        }
    }

    /**
     * The model's first subtitle entry is replaced by the local "disable" label, so row 0 turns
     * subtitles off and row n enables the model's track n. The choice is saved as the show's
     * default and remembered for episodes picked later.
     */
    private fun showSubtitlesDialog() {
        disableTouchListener()
        val subtitles = playerViewModel.getSubtitles().map { it.second }.toMutableList()
        if (subtitles.isNotEmpty()) subtitles.removeAt(0)
        subtitles.add(0, getString(R.string.dialog_subtitles_disable))
        context?.let { c ->
            SubtitlesDialog(c,
                subtitles,
                playerViewModel.currentSubtitlesIndex,
                {
                    if (it == 0) playerViewModel.disableSubtitles() else playerViewModel.enableSubtitles(
                        it
                    )
                    tvShow?.updateEpisodesDefaultSubtitles(
                        SubtitlesIdentity(it, subtitles[it]))
                    chosenSubtitlesIdentity = SubtitlesIdentity(it, subtitles[it])
                    hideController()
                    enableTouchListener()
                },
                NoOpSubtitlesAction,
                {
                    enableTouchListener()
                }, false).show()
        }
    }

    /**
     * Puts back the touch listener from initViews: touch-downs reset the episode counter and
     * clicks pass through.
     */
    internal fun enableTouchListener() {
        binding?.videoView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                playerViewModel.resetEpisodesCounter()
            }
            false
        }
    }

    /**
     * Consumes every touch on the video, which also blocks clicks, so the controller cannot toggle
     * under an open dialog.
     */
    private fun disableTouchListener() {
        binding?.videoView?.setOnTouchListener { _, _ -> true }
    }

    /**
     * The icon is on for a running or till-the-end timer. The text shows the timer's duration
     * number, for example Time(30, MINUTES) shows "30", the till-the-end label, or nothing.
     */
    private fun manageSleepTimerButton(timerState: TimerState, time: Time) {
        val isTimerRunning = timerState == TimerState.IN_PROGRESS
                || timerState == TimerState.TILL_THE_END

        controllerBinding?.sleepTimerIconText?.setIcon(
            if (isTimerRunning)
                R.drawable.ic_timer
            else
                R.drawable.ic_timer_off
        )

        controllerBinding?.sleepTimerIconText?.setText(
            when (timerState) {
                TimerState.IN_PROGRESS -> time.duration.toString()
                TimerState.TILL_THE_END -> getString(R.string.player_timer_till_the_end_text)
                else -> ""
            }
        )
    }

    /**
     * For a till-the-end timer, one choice continues into the normal end flow and the other stops
     * and closes the task, and the 30 s countdown closes the task if neither is chosen. Other
     * timers get a warning whose action cancels the timer.
     */
    private fun showSleepWarning() {
        context?.let {
            if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END) {
                showSleepSoonInTheEndDialog(it, {
                    tillTheEndAlertTimer.cancel()
                    playerViewModel.cancelTimer()
                    doOnEpisodeEnded(playerViewModel.playerStateFlow.value)
                }, {
                    tillTheEndAlertTimer.cancel()
                    stopPlayer()
                    activity?.finishAffinity()
                })
                tillTheEndAlertTimer.start()
            } else {
                showSleepSoonDialog(it) { playerViewModel.cancelTimer() }
            }
        }
    }

    /**
     * Non-AVI media not already opened as a fallback may switch to the EXO player. Otherwise the
     * bar position is stored and the alert's retry requests the episode's media again.
     */
    private fun showPlaybackErrorDialog() = context?.let { c ->
        if (episode?.mediaType != MediaType.AVI && !showFromOtherPlayer)
            PlaybackErrorDialog(c, PlayerType.VLC, SwitchToEXOPlayerReference(this), {
                activity?.finish()
            }).show()
        else {
            savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
            showExoPlayerErrorAlert(c, PlayerError.SOURCE, {
                episode?.let {
                    mediaViewModel.fetchFragmentEpisodeMedia(it)
                }
            })
        }
    }

    /**
     * Gestures follow the lock state, then the whole controller is redrawn for locked or unlocked.
     * The subtitles icon is set last so it reflects subtitlesState either way.
     */
    override fun showLockStateUI(state: TvShowVLCPlayerUIState) {
        binding?.videoView?.apply {
            isDoubleTapEnabled = state.locked.not()
            isVolumeChanged = state.locked.not()
            isBrightnessChanged = state.locked.not()
        }
        if (state.locked) {
            onScreenLocked()
        } else {
            onScreenUnlocked(state)
        }

        val subtitlesIconRes = if (state.subtitlesState == SubtitlesState.TURN_ON) {
            io.norvaza.phonetvshowplayer.R.drawable.ic_subtitles_on
        } else {
            io.norvaza.phonetvshowplayer.R.drawable.ic_subtitles_off
        }
        controllerBinding?.subtitlesBtn?.setImageResource(subtitlesIconRes)
    }

    /**
     * Everything but the title and lock button is hidden, and the gesture overlay goes away.
     */
    private fun onScreenLocked() {
        controllerBinding?.apply {
            lockButton.setImageResource(io.norvaza.phonetvshowplayer.R.drawable.ic_lock_close)
            backButton.visibility = View.INVISIBLE
            ratingButton.visibility = View.INVISIBLE
            sleepTimerIconText.visibility = View.INVISIBLE
            exoPosition.visibility = View.INVISIBLE
            exoDuration.visibility = View.INVISIBLE
            exoProgress.visibility = View.INVISIBLE
            forwardImage.visibility = View.INVISIBLE
            rewindImage.visibility = View.INVISIBLE
            playImg.visibility = View.INVISIBLE
            resizeBtn.visibility = View.INVISIBLE
            subtitlesBtn.visibility = View.INVISIBLE
            playbackSpeedBtn.visibility = View.INVISIBLE
            audioBtn.visibility = View.INVISIBLE
            episodesBtn.visibility = View.INVISIBLE
            nextEpisodeBtn.visibility = View.INVISIBLE
            titleText.visibility = View.VISIBLE
            lockButton.visibility = View.VISIBLE
        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }

    /**
     * Restores controls from the state: the timeline hides once ended, play hides while buffering,
     * subtitles and audio show only when tracks exist, and next shows only when a next episode
     * exists.
     */
    private fun onScreenUnlocked(state: TvShowVLCPlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(io.norvaza.phonetvshowplayer.R.drawable.ic_lock_open)
            backButton.visibility = View.VISIBLE
            ratingButton.visibility = View.VISIBLE
            sleepTimerIconText.visibility = View.VISIBLE
            exoPosition.visibility = if (state.ended) View.INVISIBLE else View.VISIBLE
            exoDuration.visibility = if (state.ended) View.INVISIBLE else View.VISIBLE
            exoProgress.visibility = if (state.ended) View.INVISIBLE else View.VISIBLE
            forwardImage.visibility = View.VISIBLE
            rewindImage.visibility = View.VISIBLE
            playImg.visibility = if (state.buffering) View.INVISIBLE else View.VISIBLE
            resizeBtn.visibility = View.VISIBLE
            subtitlesBtn.visibility = if (state.hasSubtitles) View.VISIBLE else View.INVISIBLE
            audioBtn.visibility = if (state.showAudioTracks) View.VISIBLE else View.GONE
            playbackSpeedBtn.visibility = View.VISIBLE
            episodesBtn.visibility = View.VISIBLE
            nextEpisodeBtn.visibility = if (isNextEpisodeExists()) View.VISIBLE else View.GONE

        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }

    /**
     * A finished episode shows position 0 instead of its saved progress.
     */
    private fun updateEpisodeInfo() {
        controllerBinding?.subtitleText?.text = getString(
            io.norvaza.phonetvshowplayer.R.string.details_tv_show_title, episode?.seasonNumber.toString(),
            episode?.episodeNumber.toString(),
            episode?.title.toString()
        )
        controllerBinding?.nextEpisodeBtn?.apply {
            visibility = if (isNextEpisodeExists()) View.VISIBLE else View.GONE
        }
        val progress = if (episode?.isFinished == true) 0L else episode?.progress ?: 0L
        updateProgressPosition(progress)
    }

    /**
     * Cancelling before starting restarts the full 5000 ms countdown on each interaction.
     */
    private fun showController() {
        controllerTimer.cancel()
        binding?.navigationFragment?.root?.visibility = View.VISIBLE
        controllerTimer.start()
    }

    /**
     * Does not cancel the countdown. A later onFinish only hides the controller again. The rating
     * panel is closed together with it.
     */
    fun hideController() {
        binding?.navigationFragment?.root?.visibility = View.INVISIBLE
        hideRatingButton()
    }

    /**
     * ZOOM and FILL use string resources, while the fixed ratios show their ratio text.
     */
    fun showResizeSnackBar(resizeMode: VLCResizeMode) {
        when (resizeMode) {
            VLCResizeMode.ZOOM -> showAspectRatioSnackBar(io.norvaza.phonetvshowplayer.R.string.zoom)
            VLCResizeMode.FILL -> showAspectRatioSnackBar(io.norvaza.phonetvshowplayer.R.string.fill)
            VLCResizeMode.FOUR_BY_THREE -> showAspectRatioSnackBar(FOUR_BY_THREE)
            VLCResizeMode.SIXTEEN_BY_NINE -> showAspectRatioSnackBar(SIXTEEN_BY_NINE)
            else -> {}
        }
    }

    /**
     * Stores that mobile data is allowed, then plays, which still needs audio focus.
     */
    private fun updateNetworkSetting() {
        playerViewModel.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
        playPlayer()
    }

    /**
     * Starts the current episode only with granted focus. With no episode or no focus nothing
     * plays.
     */
    private fun playPlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            episode?.let { playerViewModel.play(it) }
        }
    }

    private fun resumePlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            playerViewModel.resume()
    }

    /**
     * Focus is released before pausing, so other apps can take the audio right away.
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
     * Returns REQUEST_FAILED when audioManager is null, so callers do not play.
     */
    private fun requestAudioFocus(): Int {
        return audioManager?.let { AudioManagerCompat.requestAudioFocus(it, audioFocusRequest) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    private fun abandonAudioFocus(): Int {
        return audioManager?.let { AudioManagerCompat.abandonAudioFocusRequest(it, audioFocusRequest) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    /**
     * With rememberMyChoice, EXO is saved as the player type. The activity, if it implements
     * ChangeVODPlayerListener, is asked to load the current episode in EXO with the fallback flag
     * set.
     */
    fun switchToEXOPlayer(rememberMyChoice: Boolean) {
        if (rememberMyChoice) playerViewModel.playerType = PlayerType.EXO
        (activity as? ChangeVODPlayerListener)?.setupTvShowPlayerFragment(episode, PlayerType.EXO, true)
    }

    /**
     * On Android 11 and later nothing is shown while in PiP. The dialog appears only in the
     * full-size window.
     */
    private fun showContentUnavailableDialogIfNotInPIP() {
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) && activity?.isInPictureInPictureMode == true) {
            return
        }
        showContentUnavailableDialog(context)
    }
}
