package io.norvaza.phonetvshowplayer.ui

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.ui.TimeBar
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.utils.HeadsetReceiver
import io.norvaza.phonecoreplayer.utils.logPlayerToFirebaseStatistics
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.ui.adapter.MoreEpisodesAdapter
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel
import javax.inject.Inject

class TvShowVLCPlayerFragment : AbsFragment(R.layout.fragment_tv_show_vlc_player),
    TvShowVLCPlayerScreen, PiPFragment, NetworkHandlerFragment {

    private var binding: FragmentTvShowVlcPlayerBinding? = null
    private var allowDownload = false
    private var showFromOtherPlayer = false
    internal var tvShow: TvShowDownload? = null
    internal var episode: EpisodeDownload? = null
    /**
     * Evaluated once, when the fragment is constructed and before create() assigns tvShow and
     * episode, so it starts as null. After that it only changes through the adapter's season
     * callback.
     */
    internal var selectedSeason: Season? = tvShow?.seasons?.first { it.number == episode?.seasonNumber }
    private var chosenSubtitlesIdentity: SubtitlesIdentity? = null
    internal var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null
    private var savedProgress: Long? = 0L

    private var onEpisodePlayClick: (episode: EpisodeDownload, isNext: Boolean) -> Unit = { _, _ -> }
    private var onEpisodeDownloadClick: (episode: EpisodeDownload) -> Unit = { }
    /**
     * Reads progress and episode each time it is called, so the adapter always sees the current
     * values rather than a snapshot.
     */
    private var currentEpisodeAndPosition: () -> Pair<Long, EpisodeDownload?> = {
        Pair(playerViewModel.currentProgress, episode)
    }

    private val playerViewModel: TvShowVLCPlayerViewModel by activityViewModels {
        SavedStateViewModelFactory(this) { TvShowVLCPlayerViewModel(requireActivity().application, it) }
    }
    private val mediaViewModel: TvShowMediaViewModel by activityViewModels {
        SavedStateViewModelFactory(this) { TvShowMediaViewModel(requireActivity().application, it) }
    }

    /**
     * Lazy, so the adapter captures the current callback lambdas and allowDownload on first
     * access. Reassigning those fields afterwards does not reach an adapter that already exists.
     */
    private val moreEpisodesAdapter: MoreEpisodesAdapter by lazy {
        MoreEpisodesAdapter(
            onEpisodePlayClick,
            onEpisodeDownloadClick,
            currentEpisodeAndPosition,
            allowDownload,
        ) { season -> selectedSeason = season }
    }

    private val allowMobileDataCallback: () -> Unit = { resumeAfterError() }
    /**
     * Refusing mobile data ends the hosting activity instead of leaving a stalled player on
     * screen.
     */
    private val deniedMobileDataCallback: () -> Unit = { activity?.finish() }
    private val settingsMobileDataCallback: () -> Unit = { updateNetworkSetting() }

    @Inject lateinit var downloadEpisodeAction: DownloadEpisodeAction

    companion object {
        private const val MILLIS_IN_SECONDS = 1000
        private const val HIDE_CONTROLLER_TIME = 5000L
        private const val VLC_PLAYER_NAME = "vlc"
        private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0
        private const val PREV_PIP_CONTROL_TYPE = 1
        private const val NEXT_PIP_CONTROL_TYPE = 2
        private const val BLANK_PIP_CONTROL_TYPE = -1
        private const val TILL_THE_END_DURATION = 30000L
        private const val INITIAL_AUDIO_INDEX = 0
        private const val FIRST_EPISODE = 0
        private const val SIXTEEN_BY_NINE = "16:9"
        private const val FOUR_BY_THREE = "4:3"
        private const val ZOOM_SCALE = 1.25F

        /**
         * Fields are set on the new instance instead of passed as arguments, after the property
         * initializers have already run.
         */
        fun create(
            tvShow: TvShowDownload,
            episodeDownload: EpisodeDownload,
            allowDownload: Boolean,
            showFromOtherPlayer: Boolean,
        ) = TvShowVLCPlayerFragment().apply {
            this.tvShow = tvShow
            episode = episodeDownload
            this.allowDownload = allowDownload
            this.showFromOtherPlayer = showFromOtherPlayer
        }
    }

    private fun isPreviousEpisodeExists(): Boolean {
        val tvShowLocal = tvShow ?: return false
        val episodeLocal = episode ?: return false
        // When the fragment has no context, it counts as offline when looking for the neighbouring
        // episode.
        val isConnected = context?.let { NetworkUtils.isConnected(it) } ?: false
        return tvShowLocal.episodePrevious(isConnected, episodeLocal) != null
    }

    private fun isNextEpisodeExists(): Boolean {
        val tvShowLocal = tvShow ?: return false
        val episodeLocal = episode ?: return false
        val isConnected = context?.let { NetworkUtils.isConnected(it) } ?: false
        return tvShowLocal.episodeNext(isConnected, episodeLocal) != null
    }

    private val vlcTimeBarListener = object : TimeBar.OnScrubListener {
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            showController()
            controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            showController()
            hideRatingButton()
        }

        // The seek happens only here. Move just updates the time label, so dragging does not
        // trigger a seek for every position.
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            showController()
            controllerBinding?.exoProgress?.setPosition(position)
            controllerBinding?.exoPosition?.text = TimeUtils.getHourMinSec(position)
            playerViewModel.seekTo(position)
        }
    }

    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener {
                // All nine view and bounds parameters are ignored. Any layout change re-sends the
                // video view size to the player.
                _, _, _, _, _, _, _, _, _,
            ->
            playerViewModel.setWindowSize(binding?.videoView)
        }

    /**
     * Only onFinish matters: the controller hides 5000 ms after the timer starts. The 1 ms tick
     * interval has no effect because onTick does nothing.
     */
    private val controllerTimer = object : CountDownTimer(HIDE_CONTROLLER_TIME, 1) {
        override fun onFinish() {
            hideController()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement MobileApplication, or this cast throws. Injection runs
        // here so downloadEpisodeAction is set before any view code runs.
        TvShowPlayerService.getTvShowComponent(
            (context.applicationContext as MobileApplication).applicationProvider,
        ).inject(this)
        VLC_PLAYER_NAME.logPlayerToFirebaseStatistics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTvShowVlcPlayerBinding.inflate(inflater, container, false)
        // Binds to the same root, so the navigation layout's views must be part of this fragment's
        // layout.
        controllerBinding = binding?.let { TvShowPlayerNavigationLayoutBinding.bind(it.root) }
        return binding?.root
    }

    private var audioManager: AudioManager? = null
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                // Every kind of focus loss pauses, including the duckable kind, which matches
                // setWillPauseWhenDucked(true) below.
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
    private val audioAttributes = AudioAttributesCompat.Builder()
        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
        .build()
    /**
     * Asks for permanent focus, as needed for continuous video playback.
     */
    private val audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(audioAttributes)
        .setOnAudioFocusChangeListener(audioFocusChangeListener)
        .setWillPauseWhenDucked(true)
        .build()

    /**
     * Created on first use. The callback pauses playback when the receiver fires.
     */
    private val headsetReceiver by lazy {
        HeadsetReceiver { playerViewModel.pause() }
    }

    /**
     * Counts down 30 000 ms, ticking every 1000 ms. When it finishes, it stops the player and
     * closes every activity in the task through finishAffinity.
     */
    private val tillTheEndAlertTimer = object : CountDownTimer(TILL_THE_END_DURATION, MILLIS_IN_SECONDS.toLong()) {
        override fun onFinish() {
            stopPlayer()
            activity?.finishAffinity()
        }

        override fun onTick(millisUntilFinished: Long) { }
    }
}
