/*
 * Hosts one full-screen player for a movie, a TV show episode, a sport event, a live channel list
 * or a fake video list, chosen by the video type in the launching intent. For every type except
 * the fake one, playback starts only after the user refresh posted in onCreate comes back through
 * settingsViewModel, whose observer stores allowDownload and calls playVideo. Each VOD type then
 * loads in two steps through its media view model: a data state triggers a media fetch, and the
 * media state stores the item and picks an EXO or VLC fragment. All player fragments go into one
 * container under a shared tag, which the PiP calls use to find the current fragment, while
 * network updates go to the last fragment in the manager. The stored videoType and
 * currentPlayerType decide which player is stopped, released or put into picture-in-picture in
 * onNewIntent, onUserLeaveHint and onDestroy.
 */
package io.norvaza.playberry.ui.activity.newplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkChecker
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.di.viewmodel.lazyViewModel
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.utils.PipActionReceiver
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonefakeplayer.di.FakePlayerComponent
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.ui.FakePlayerFragment
import io.norvaza.phonefakeplayer.utils.FakeCastWrapper
import io.norvaza.phonefakeplayer.utils.getFakePipParameters
import io.norvaza.phonefakeplayer.viewmodel.FakeCastViewModel
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel
import io.norvaza.phonefakescreen.objects.FakeVideosHelper
import io.norvaza.phoneliveplayer.di.LivePlayerComponent
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.ui.LivePlayerFragment
import io.norvaza.phoneliveplayer.ui.LiveVLCPlayerFragment
import io.norvaza.phoneliveplayer.utils.LiveCastWrapper
import io.norvaza.phoneliveplayer.utils.LiveVideosHelper
import io.norvaza.phoneliveplayer.utils.getLivePipParameters
import io.norvaza.phoneliveplayer.viewmodel.LiveCastViewModel
import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel
import io.norvaza.phoneliveplayer.viewmodel.LivePlayerViewModel
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel
import io.norvaza.phonemovieplayer.di.MoviePlayerComponent
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.ui.MoviePlayerFragment
import io.norvaza.phonemovieplayer.ui.MovieVLCPlayerFragment
import io.norvaza.phonemovieplayer.utils.MovieCastWrapper
import io.norvaza.phonemovieplayer.utils.getMoviePipParameters
import io.norvaza.phonemovieplayer.viewmodel.MovieCastViewModel
import io.norvaza.phonemovieplayer.viewmodel.MovieMediaViewModel
import io.norvaza.phonemovieplayer.viewmodel.MoviePlayerViewModel
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel
import io.norvaza.phonesportplayer.di.SportPlayerComponent
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.ui.SportPlayerFragment
import io.norvaza.phonesportplayer.ui.SportVLCPlayerFragment
import io.norvaza.phonesportplayer.utils.SportCastWrapper
import io.norvaza.phonesportplayer.utils.getSportPipParameters
import io.norvaza.phonesportplayer.viewmodel.SportCastViewModel
import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel
import io.norvaza.phonesportplayer.viewmodel.SportPlayerViewModel
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel
import io.norvaza.phonetvshowplayer.di.TvShowPlayerComponent
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.ui.TvShowPlayerFragment
import io.norvaza.phonetvshowplayer.ui.TvShowVLCPlayerFragment
import io.norvaza.phonetvshowplayer.utils.TvShowCastWrapper
import io.norvaza.phonetvshowplayer.utils.getTvShowPipParameters
import io.norvaza.phonetvshowplayer.viewmodel.TvShowCastViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.ActivityPlayerBinding
import io.norvaza.playberry.di.injector.AppInjector
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements ChangeVODPlayerListener through the three setup*PlayerFragment overrides, which this
 * class also calls itself, with showFromOtherPlayer false, once an item's media has loaded.
 */
class PlayerActivity : AbsActivity(R.layout.activity_player), ChangeVODPlayerListener {

    companion object {

        private const val ERROR_CODE_404 = 404
        private const val MOBILE_DATA_PERMISSION = "MOBILE_DATA_PERMISSION"
        private const val VIDEO_TYPE_EXTRA = "VIDEO_TYPE_EXTRA"
        private const val VIDEO_ID_EXTRA = "VIDEO_ID_EXTRA"
        private const val TV_SHOW_SEASON_NUMBER_EXTRA = "TV_SHOW_SEASON_NUMBER_EXTRA"
        private const val TV_SHOW_EPISODE_NUMBER_EXTRA = "TV_SHOW_EPISODE_NUMBER_EXTRA"
        private const val LIVE_INDEX_EXTRA = "LIVE_INDEX_EXTRA"
        private const val IS_DOWNLOADED_EXTRA = "IS_DOWNLOADED_EXTRA"
        private const val TRIAL_ACCESS_TYPE = "TRIAL_ACCESS_TYPE"
        private const val LAUNCH_FROM_NOTIFICATION_EXTRA = "LAUNCH_FROM_NOTIFICATION_EXTRA"
        private const val PIP_FRAGMENT_TAG = "PIP_FRAGMENT_TAG"

        /**
         * Builds the launch intent and puts only the extras the video type uses. For example, a TV
         * show intent with seasonNumber 2 and episodeNumber 5 carries the id, season 2, episode 5
         * and the downloaded flag, while a LIVE_TV intent carries only the index and the trial
         * type. The defaults of 1, 1 and 0 match the defaults used when the extras are read back.
         * Any other VideoType gets only the permission flag and the type.
         */
        fun createIntent(
            context: Context,
            videoType: VideoType,
            videoId: String = "",
            seasonNumber: Int = 1,
            episodeNumber: Int = 1,
            liveIndex: Int = 0,
            isDownloaded: Boolean = false,
            mobileDataPermissionGranted: Boolean = false,
            trialAccessType: Int? = null
        ): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra(MOBILE_DATA_PERMISSION, mobileDataPermissionGranted)
                // The enum goes in as a Serializable; a missing or unreadable value is read back
                // as MOVIE in onCreate and onNewIntent.
                putExtra(VIDEO_TYPE_EXTRA, videoType)

                when (videoType) {
                    VideoType.MOVIE, VideoType.SPORT_EVENT -> {
                        putExtra(VIDEO_ID_EXTRA, videoId)
                        putExtra(IS_DOWNLOADED_EXTRA, isDownloaded)
                    }

                    VideoType.TV_SHOW -> {
                        putExtra(VIDEO_ID_EXTRA, videoId)
                        putExtra(TV_SHOW_SEASON_NUMBER_EXTRA, seasonNumber)
                        putExtra(TV_SHOW_EPISODE_NUMBER_EXTRA, episodeNumber)
                        putExtra(IS_DOWNLOADED_EXTRA, isDownloaded)
                    }

                    VideoType.LIVE_TV -> {
                        putExtra(LIVE_INDEX_EXTRA, liveIndex)
                        putExtra(TRIAL_ACCESS_TYPE, trialAccessType)
                    }

                    VideoType.FAKE -> {
                        putExtra(LIVE_INDEX_EXTRA, liveIndex)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Set by AppInjector before super.onCreate; initViewModels collects its networkFlow, so
     * injection has to happen first.
     */
    @Inject
    lateinit var networkChecker: NetworkChecker

    /**
     * Supplies the user data that starts playback, and the preferred VOD and live player types.
     */
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    /**
     * Each media, player, VLC and cast view model is built by a factory from the component of its
     * own video type, and that component is obtained through the type's service, so reading any of
     * these properties obtains that type's component.
     */
    private val mediaMovieViewModel: MovieMediaViewModel by lazyViewModel {
        getMoviePlayerComponent().mediaViewModelFactory().create(it)
    }
    private val mediaTvShowViewModel: TvShowMediaViewModel by lazyViewModel {
        getTvShowPlayerComponent().mediaViewModelFactory().create(it)
    }
    private val mediaSportViewModel: SportMediaViewModel by lazyViewModel {
        getSportPlayerComponent().mediaViewModelFactory().create(it)
    }
    private val mediaLiveViewModel: LiveMediaViewModel by lazyViewModel {
        getLivePlayerComponent().mediaViewModelFactory().create(it)
    }
    private val moviePlayerViewModel: MoviePlayerViewModel by lazyViewModel {
        getMoviePlayerComponent().playerViewModelFactory().create(it)
    }
    private val movieVLCPlayerViewModel: MovieVLCPlayerViewModel by lazyViewModel {
        getMoviePlayerComponent().vlcViewModelFactory().create(it)
    }
    private val tvShowPlayerViewModel: TvShowPlayerViewModel by lazyViewModel {
        getTvShowPlayerComponent().playerViewModelFactory().create(it)
    }
    private val tvShowVLCPlayerViewModel: TvShowVLCPlayerViewModel by lazyViewModel {
        getTvShowPlayerComponent().vlcViewModelFactory().create(it)
    }
    private val sportPlayerViewModel: SportPlayerViewModel by lazyViewModel {
        getSportPlayerComponent().playerViewModelFactory().create(it)
    }
    private val sportVLCPlayerViewModel: SportVLCPlayerViewModel by lazyViewModel {
        getSportPlayerComponent().vlcViewModelFactory().create(it)
    }
    private val fakeCastViewModel: FakeCastViewModel by lazyViewModel {
        getFakePlayerComponent().castViewModelFactory().create(it)
    }
    private val sportCastViewModel: SportCastViewModel by lazyViewModel {
        getSportPlayerComponent().castViewModelFactory().create(it)
    }
    private val tvShowCastViewModel: TvShowCastViewModel by lazyViewModel {
        getTvShowPlayerComponent().castViewModelFactory().create(it)
    }
    private val movieCastViewModel: MovieCastViewModel by lazyViewModel {
        getMoviePlayerComponent().castViewModelFactory().create(it)
    }
    private val fakePlayerViewModel: FakePlayerViewModel by lazyViewModel {
        getFakePlayerComponent().playerViewModelFactory().create(it)
    }
    private val livePlayerViewModel: LivePlayerViewModel by lazyViewModel {
        getLivePlayerComponent().playerViewModelFactory().create(it)
    }
    private val liveVLCPlayerViewModel: LiveVLCPlayerViewModel by lazyViewModel {
        getLivePlayerComponent().vlcViewModelFactory().create(it)
    }
    private val liveCastViewModel: LiveCastViewModel by lazyViewModel {
        getLivePlayerComponent().castViewModelFactory().create(it)
    }

    private val viewBinding by viewBinding(ActivityPlayerBinding::bind)

    private var mobileDataPermissionGranted: Boolean = false
    /**
     * The media items are set only by the matching Success*Media state and are cleared by the stop
     * helpers. They are passed into the player fragments, and the TV ones are also used to work
     * out the PiP next and previous buttons.
     */
    private var movie: MovieDownload? = null
    private var tvShow: TvShowDownload? = null
    private var episode: EpisodeDownload? = null
    private var sportEvent: SportEventDownload? = null
    /**
     * The playlist that the live fragment and the PiP button rule use: either all of
     * LiveVideosHelper.liveVideos or its first four entries, rebuilt in setPlaylist.
     */
    private val liveVideos = mutableListOf<LiveTv>()
    private var isDownloaded = false

    // Forwards the picture-in-picture control actions to the current player fragment
    private val pipActionReceiver by lazy { PipActionReceiver { action -> pipFragment?.onPiPButtonClick(action) } }
    /**
     * Selects the branch in every lifecycle callback and in the stop logic; it is replaced from
     * each new intent.
     */
    private var videoType = VideoType.MOVIE
    /**
     * The engine chosen last, set by the setup methods and by onLive. Stopping, releasing and PiP
     * all pick their view model by it, so it has to match the fragment on screen.
     */
    private var currentPlayerType = PlayerType.EXO
    /**
     * movieId, tvShowId and sportEventId also serve as markers for the stop helpers: a non-null id
     * means that type's service gets stopped and its component killed when another type starts.
     */
    private var movieId: String? = null
    private var trialAccessType: Int? = null
    private var tvShowId: String? = null
    private var sportEventId: String? = null
    /**
     * The wanted season and episode, matched against the loaded show's episodes when
     * SuccessTvShowData arrives.
     */
    private var episodeCoordinates = Coordinates(1, 1)
    /**
     * Start position in the live or fake list, read from LIVE_INDEX_EXTRA.
     */
    private var liveIndex = 0
    /**
     * Copied from the user data before playVideo runs and passed to both TV show fragments. It
     * stays false for the fake type, which skips the user fetch, and onNewIntent does not refresh
     * it.
     */
    var allowDownload: Boolean = false

    /**
     * Looked up on every access, so it follows fragment replacement. It is null when nothing is
     * attached under the tag or the fragment is not a PiPFragment, and then the PiP calls are
     * skipped.
     */
    private val pipFragment: PiPFragment? get() = supportFragmentManager.findFragmentByTag(PIP_FRAGMENT_TAG) as? PiPFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that networkChecker is set before
        // initViewModels uses it.
        AppInjector.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Keeps the screen on during playback and lets the content draw into the cutout and past
        // the system bars; the keep-on flag is cleared again in onDestroy.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // All five cast wrappers are released, whatever type is about to play.
        MovieCastWrapper.release()
        TvShowCastWrapper.release()
        SportCastWrapper.release()
        LiveCastWrapper.release()
        FakeCastWrapper.release()

        mobileDataPermissionGranted = intent.getBooleanExtra(MOBILE_DATA_PERMISSION, false)
        viewBinding.activityLoader.indeterminateDrawable?.setTint(getBrandColor())
        // The loader stays visible until a media success state, the fake fragment or live media
        // hides it.
        handleLoading(true)
        // The collectors are set up before the type is known; each one acts only when its view
        // model emits.
        initViewModels()
        videoType = intent.getSerializableExtra(VIDEO_TYPE_EXTRA) as? VideoType ?: VideoType.MOVIE
        // The fake type plays at once; every other type waits for the result of updateUser, whose
        // observer in initViewModels calls playVideo.
        if (videoType == VideoType.FAKE) {
            playVideo()
        } else {
            settingsViewModel.updateUser(false)
        }
    }

    /**
     * Reads the extras for the stored type and starts loading. For LIVE_TV, setPlaylist has to run
     * before getLiveMediaUrl, because the index check in getLiveMediaUrl uses the playlist that
     * setPlaylist fills.
     */
    private fun playVideo() {
        // Passed to the fetch helpers, which ask for the network copy only when this is false and
        // a connection exists.
        isDownloaded = intent.getBooleanExtra(IS_DOWNLOADED_EXTRA, false)
        when (videoType) {
            VideoType.MOVIE -> {
                movieId = intent.getStringExtra(VIDEO_ID_EXTRA)
                getMovieMediaUrl()
            }

            VideoType.TV_SHOW -> {
                tvShowId = intent.getStringExtra(VIDEO_ID_EXTRA)
                val season = intent.getIntExtra(TV_SHOW_SEASON_NUMBER_EXTRA, 1)
                val episode = intent.getIntExtra(TV_SHOW_EPISODE_NUMBER_EXTRA, 1)
                episodeCoordinates = Coordinates(season, episode)
                getEpisodeMediaUrl()
            }

            VideoType.SPORT_EVENT -> {
                sportEventId = intent.getStringExtra(VIDEO_ID_EXTRA)
                getSportEventMediaUrl()
            }

            VideoType.LIVE_TV -> {
                liveIndex = intent.getIntExtra(LIVE_INDEX_EXTRA, 0)
                trialAccessType = intent.getIntExtra(TRIAL_ACCESS_TYPE, 2)
                setPlaylist()
                getLiveMediaUrl()
            }

            VideoType.FAKE -> {
                liveIndex = intent.getIntExtra(LIVE_INDEX_EXTRA, 0)
                onFake()
            }

            else -> Unit
        }
    }

    /**
     * Reuses this activity for a new item. setIntent makes later reads of intent return the new
     * extras. An intent marked as launched from the notification returns early and leaves the
     * current playback untouched. For VOD types, only the engine recorded in currentPlayerType is
     * stopped before the refetch, while live stops both engines. The refetch goes through
     * updateVideoData as in onCreate, but without a new user refresh.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (getIntent().getBooleanExtra(LAUNCH_FROM_NOTIFICATION_EXTRA, false)) return

        isDownloaded = getIntent().getBooleanExtra(IS_DOWNLOADED_EXTRA, false)
        videoType = intent.getSerializableExtra(VIDEO_TYPE_EXTRA) as? VideoType ?: VideoType.MOVIE
        when (videoType) {
            VideoType.MOVIE -> {
                movieId = intent.getStringExtra(VIDEO_ID_EXTRA)
                if (currentPlayerType == PlayerType.EXO) {
                    moviePlayerViewModel.stop()
                } else {
                    movieVLCPlayerViewModel.stop()
                }
                getMovieMediaUrl()
            }

            VideoType.TV_SHOW -> {
                tvShowId = intent.getStringExtra(VIDEO_ID_EXTRA)
                val season = intent.getIntExtra(TV_SHOW_SEASON_NUMBER_EXTRA, 1)
                val episode = intent.getIntExtra(TV_SHOW_EPISODE_NUMBER_EXTRA, 1)
                episodeCoordinates = Coordinates(season, episode)
                if (currentPlayerType == PlayerType.EXO) {
                    tvShowPlayerViewModel.stop()
                } else {
                    tvShowVLCPlayerViewModel.stop()
                }
                getEpisodeMediaUrl()
            }

            VideoType.SPORT_EVENT -> {
                sportEventId = intent.getStringExtra(VIDEO_ID_EXTRA)
                if (currentPlayerType == PlayerType.EXO) {
                    sportPlayerViewModel.stop()
                } else {
                    sportVLCPlayerViewModel.stop()
                }
                getSportEventMediaUrl()
            }

            VideoType.LIVE_TV -> {
                liveIndex = intent.getIntExtra(LIVE_INDEX_EXTRA, 0)
                livePlayerViewModel.stop()
                liveVLCPlayerViewModel.stop()
                setPlaylist()
                getLiveMediaUrl()
            }

            VideoType.FAKE -> {
                liveIndex = intent.getIntExtra(LIVE_INDEX_EXTRA, 0)
                fakePlayerViewModel.stop()
                onFake()
            }

            else -> Unit
        }
    }

    /**
     * Enters picture-in-picture when the user leaves while something is playing, the device has
     * the PiP feature and nothing is being cast. With VLC below Android R it returns before super,
     * so no PiP is entered. Each branch asks the engine that matches currentPlayerType whether it
     * is playing, and passes that same view model to the type's PiP parameter builder.
     */
    override fun onUserLeaveHint() {
        if (currentPlayerType == PlayerType.VLC && !isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R)) return
        super.onUserLeaveHint()

        when (videoType) {
            VideoType.MOVIE -> {
                val isPlaying = if (currentPlayerType == PlayerType.EXO)
                    moviePlayerViewModel.isPlaying
                else
                    movieVLCPlayerViewModel.isPlaying

                if ((packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                            isPlaying) &&
                    !movieCastViewModel.isCasting()
                ) {
                    val viewModel = if (currentPlayerType == PlayerType.EXO)
                        moviePlayerViewModel
                    else
                        movieVLCPlayerViewModel

                    val pipParams = getMoviePipParameters(this, viewModel)
                    enterPictureInPictureMode(pipParams)
                }
            }

            VideoType.TV_SHOW -> {
                val isPlaying = if (currentPlayerType == PlayerType.EXO)
                    tvShowPlayerViewModel.isPlaying
                else
                    tvShowVLCPlayerViewModel.isPlaying

                if ((packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                            isPlaying) &&
                    !tvShowCastViewModel.isCasting
                ) {
                    val viewModel = if (currentPlayerType == PlayerType.EXO)
                        tvShowPlayerViewModel
                    else
                        tvShowVLCPlayerViewModel

                    // A previous or next episode counts as present when the lookup returns
                    // non-null. Both flags need tvShow and episode to be set, so before the
                    // episode media loads both are false. The current connection state is passed
                    // to each lookup.
                    val hasPreviousEpisode = tvShow?.let { tv ->
                        episode?.let { ep ->
                            tv.episodePrevious(NetworkUtils.isConnected(this), ep)
                        }
                    } != null
                    val hasNextEpisode =
                        tvShow?.let { tv -> episode?.let { ep -> tv.episodeNext(NetworkUtils.isConnected(this), ep) } } != null

                    val pipParams = getTvShowPipParameters(
                        this, viewModel, hasPreviousEpisode, hasNextEpisode
                    )
                    enterPictureInPictureMode(pipParams)
                }
            }

            VideoType.SPORT_EVENT -> {
                val isPlaying = if (currentPlayerType == PlayerType.EXO)
                    sportPlayerViewModel.isPlaying()
                else
                    sportVLCPlayerViewModel.isPlaying()

                if ((packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                            isPlaying) && !sportCastViewModel.isCasting()
                ) {
                    val viewModel = if (currentPlayerType == PlayerType.EXO)
                        sportPlayerViewModel
                    else
                        sportVLCPlayerViewModel

                    val pipParams = getSportPipParameters(this, viewModel)
                    enterPictureInPictureMode(pipParams)
                }
            }

            VideoType.LIVE_TV -> {
                val isPlaying = if (currentPlayerType == PlayerType.EXO)
                    livePlayerViewModel.isPlaying
                else
                    liveVLCPlayerViewModel.isPlaying

                if ((packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                            isPlaying) &&
                    !liveCastViewModel.isCasting
                ) {
                    val viewModel = if (currentPlayerType == PlayerType.EXO)
                        livePlayerViewModel
                    else
                        liveVLCPlayerViewModel

                    // The switch buttons are shown unless the playlist holds exactly one channel:
                    // 4 channels give buttons, 1 gives none, and an empty list also yields true.
                    val hasButtons = liveVideos.size != 1
                    val pipParams = getLivePipParameters(this, hasButtons, viewModel)
                    enterPictureInPictureMode(pipParams)
                }
            }

            VideoType.FAKE -> {
                if ((packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                            fakePlayerViewModel.isPlaying) &&
                    !fakeCastViewModel.isCasting
                ) {
                    val viewModel = fakePlayerViewModel
                    val pipParams = getFakePipParameters(this, viewModel)
                    enterPictureInPictureMode(pipParams)
                }
            }

            else -> Unit
        }
    }

    /**
     * Registers the PiP action receiver on entering PiP and unregisters it on leaving, so button
     * actions reach pipFragment only while in PiP. The current fragment is then told the new mode.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        when (isInPictureInPictureMode) {
            true -> pipActionReceiver.register(this)
            else -> pipActionReceiver.unregister(this)
        }
        pipFragment?.onPiPModeChanged(isInPictureInPictureMode)
    }

    /**
     * EXO playback is stopped through its service, while a VLC view model is released instead. In
     * both cases the type's component is killed afterwards. The fake type only stops its service,
     * and any other type does nothing here.
     */
    override fun onDestroy() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        when (videoType) {
            VideoType.MOVIE -> {
                if (currentPlayerType == PlayerType.EXO) {
                    stopService(Intent(this, MoviePlayerService::class.java))
                } else {
                    movieVLCPlayerViewModel.release()
                }
                MoviePlayerService.killComponent()
            }

            VideoType.TV_SHOW -> {
                if (currentPlayerType == PlayerType.EXO) {
                    stopService(Intent(this, TvShowPlayerService::class.java))
                } else {
                    tvShowVLCPlayerViewModel.release()
                }
                TvShowPlayerService.killComponent()
            }

            VideoType.SPORT_EVENT -> {
                if (currentPlayerType == PlayerType.EXO) {
                    stopService(Intent(this, SportPlayerService::class.java))
                } else {
                    sportVLCPlayerViewModel.release()
                }
                SportPlayerService.killComponent()
            }

            VideoType.LIVE_TV -> {
                if (currentPlayerType == PlayerType.EXO) {
                    stopService(Intent(this, LivePlayerService::class.java))
                } else {
                    liveVLCPlayerViewModel.release()
                }
                LivePlayerService.killComponent()
            }

            VideoType.FAKE -> stopService(Intent(this, FakePlayerService::class.java))
            else -> Unit
        }

        super.onDestroy()
    }

    /**
     * Applies the close_player exit animation after finishing: API 34 and up uses
     * overrideActivityTransition, and older versions use the deprecated call.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.close_player
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.close_player)
        }
    }

    /**
     * Toggles the activity loader: true in onCreate, false once media or the fake list is ready.
     */
    override fun handleLoading(isLoading: Boolean) {
        viewBinding.activityLoader.isVisible = isLoading
    }

    /**
     * Only an API error with code 404 gets a dialog whose agree action closes the player. Every
     * other error, API or not, goes to the base handler. If errorDialog is null, nothing is shown
     * for a 404.
     */
    override fun handleError(error: DataErrorType) {
        when (error) {
            is DataErrorType.ApiError -> {
                when (error.code) {
                    ERROR_CODE_404 -> {
                        errorDialog?.showDataErrorAlert(
                            this, error, onAgree = { finish() }
                        )
                    }

                    else -> super.handleError(error)
                }
            }

            else -> super.handleError(error)
        }
    }

    /**
     * Records the engine first, then returns early if the matching fragment is already the last
     * one in the manager, so a repeated call for the same engine keeps the running fragment.
     * Otherwise it stops the other types' players and replaces the container content. A PlayerType
     * other than EXO or VLC changes currentPlayerType but shows nothing.
     */
    override fun setupMoviePlayerFragment(playerType: PlayerType, showFromOtherPlayer: Boolean) {
        currentPlayerType = playerType
        when (playerType) {
            PlayerType.EXO -> {
                if (supportFragmentManager.fragments.lastOrNull() is MoviePlayerFragment) return

                stopOtherPlayersIfActive()
                val fragment = MoviePlayerFragment.create(movie, showFromOtherPlayer)
                setupFragment(fragment)
            }

            PlayerType.VLC -> {
                if (supportFragmentManager.fragments.lastOrNull() is MovieVLCPlayerFragment) return

                stopOtherPlayersIfActive()
                val fragment = MovieVLCPlayerFragment.create(movie, showFromOtherPlayer)
                setupFragment(fragment)
            }

            else -> Unit
        }
    }

    /**
     * Works like the movie setup, but the episode comes in as a parameter, and allowDownload has
     * to be set from the user data before this runs.
     */
    override fun setupTvShowPlayerFragment(
        currentEpisode: EpisodeDownload?, playerType: PlayerType, showFromOtherPlayer: Boolean
    ) {
        currentPlayerType = playerType
        when (playerType) {
            PlayerType.EXO -> {
                if (supportFragmentManager.fragments.lastOrNull() is TvShowPlayerFragment) return

                stopOtherPlayersIfActive()
                val fragment = TvShowPlayerFragment.create(
                    tvShow, currentEpisode, allowDownload, showFromOtherPlayer
                )
                setupFragment(fragment)
            }

            PlayerType.VLC -> {
                if (supportFragmentManager.fragments.lastOrNull() is TvShowVLCPlayerFragment) return

                stopOtherPlayersIfActive()
                val fragment = TvShowVLCPlayerFragment.create(
                    tvShow, currentEpisode, allowDownload, showFromOtherPlayer
                )
                setupFragment(fragment)
            }

            else -> Unit
        }
    }

    /**
     * Works like the movie setup, using the stored sportEvent.
     */
    override fun setupSportEventPlayerFragment(playerType: PlayerType, showFromOtherPlayer: Boolean) {
        currentPlayerType = playerType
        when (playerType) {
            PlayerType.EXO -> {
                if (supportFragmentManager.fragments.lastOrNull() is SportPlayerFragment) return

                stopOtherPlayersIfActive()
                val fragment = SportPlayerFragment.create(sportEvent, showFromOtherPlayer)
                setupFragment(fragment)
            }

            PlayerType.VLC -> {
                if (supportFragmentManager.fragments.lastOrNull() is SportVLCPlayerFragment) return

                stopOtherPlayersIfActive()
                val fragment = SportVLCPlayerFragment.create(sportEvent, showFromOtherPlayer)
                setupFragment(fragment)
            }

            else -> Unit
        }
    }

    /**
     * Every collector runs inside repeatOnLifecycle(STARTED), so collection stops while the
     * activity is stopped and restarts on start. Reading the four media view models here creates
     * all of them, and so obtains all four components, whatever the video type.
     */
    private fun initViewModels() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                networkChecker.networkFlow.collect { updateNetworkStatus(it) }
            }
        }

        // Each successful user emission sets allowDownload and then runs playVideo for the current
        // intent; errors go to the empty handler and are dropped.
        settingsViewModel.userLiveData.handle(this, {
            allowDownload = it.allowDownload
            playVideo()
        }) { }

        mediaMovieViewModel.let { viewModel ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The data flow and the media flow of one type are collected in separate child
                    // coroutines so that neither blocks the other; both feed updateVideoData.
                    launch { viewModel.movieDataFlow.collect { updateVideoData(it) } }
                    launch { viewModel.movieMediaFlow.collect { updateVideoData(it) } }
                }
            }
        }
        mediaTvShowViewModel.let { viewModel ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { viewModel.tvShowDataFlow.collect { updateVideoData(it) } }
                    launch { viewModel.episodeMediaFlow.collect { updateVideoData(it) } }
                }
            }
        }
        mediaSportViewModel.let { viewModel ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { viewModel.sportDataFlow.collect { updateVideoData(it) } }
                    launch { viewModel.sportMediaFlow.collect { updateVideoData(it) } }
                }
            }
        }
        mediaLiveViewModel.let { viewModel ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.liveMediaFlow.collect { updateVideoData(it) }
                }
            }
        }
    }

    /**
     * Forwards the connection type to the last fragment in the manager if it implements
     * NetworkHandlerFragment. Other fragments and other connection types are ignored.
     */
    private fun updateNetworkStatus(status: NetworkUtils.ConnectionType) {
        when (status) {
            NetworkUtils.ConnectionType.WIFI -> {
                val controller = supportFragmentManager.fragments.lastOrNull()
                if (controller is NetworkHandlerFragment) {
                    controller.getWifiConnection()
                }
            }

            NetworkUtils.ConnectionType.MOBILE -> {
                val controller = supportFragmentManager.fragments.lastOrNull()
                if (controller is NetworkHandlerFragment) {
                    controller.getMobileDataConnection()
                }
            }

            NetworkUtils.ConnectionType.DISCONNECTED -> {
                val controller = supportFragmentManager.fragments.lastOrNull()
                if (controller is NetworkHandlerFragment) {
                    controller.loseConnection()
                }
            }

            else -> Unit
        }
    }

    /**
     * Drives the two-step load: a data state triggers the media fetch for that item, and the
     * matching media state stores the item, hides the loader and picks the player. Live skips the
     * data step. Example: with coordinates (2, 3), SuccessTvShowData takes the first episode with
     * season 2 and episode 3; if no episode matches, no episode media is fetched and the loader
     * stays on.
     */
    private fun updateVideoData(state: PlayerDataStates) {
        when (state) {
            is PlayerDataStates.SuccessMovieData -> {
                mediaMovieViewModel.fetchMovieMedia(state.movie)
            }

            is PlayerDataStates.SuccessMovieMedia -> {
                handleLoading(false)
                movie = state.movie
                onMovie()
            }

            is PlayerDataStates.SuccessTvShowData -> {
                // tvShow is stored here, before the episode media arrives, so that the TV
                // fragments and the PiP lookups can use it.
                tvShow = state.tvShow
                state.tvShow.getAllEpisodes().firstOrNull {
                    it.seasonNumber == episodeCoordinates.season && it.episodeNumber == episodeCoordinates.episode
                }?.let {
                    mediaTvShowViewModel.fetchActivityEpisodeMedia(it)
                }
            }

            is PlayerDataStates.SuccessEpisodeMedia -> {
                handleLoading(false)
                episode = state.episode
                onEpisode()
            }

            is PlayerDataStates.SuccessSportData -> {
                mediaSportViewModel.fetchSportEventMedia(state.sportEvent)
            }

            is PlayerDataStates.SuccessSportMedia -> {
                handleLoading(false)
                sportEvent = state.sportEvent
                onSportEvent()
            }

            is PlayerDataStates.SuccessLiveTvMedia -> {
                handleLoading(false)
                // The view model gets the list from the state along with the stored index, while
                // onLive hands the fragment the liveVideos playlist, which may be trimmed.
                mediaLiveViewModel.setMediaItem(state.liveVideos, liveIndex)
                onLive()
            }

            is PlayerDataStates.Error -> {
                // Errors from every media view model end up here.
                handleError(state.error)
            }
            else -> Unit
        }
    }

    /**
     * Each getter asks the type's service for its component, passing the application provider. The
     * stop helpers and onDestroy call killComponent on the same services.
     */
    private fun getMoviePlayerComponent(): MoviePlayerComponent {
        return MoviePlayerService.getMovieComponent(applicationProvider)
    }

    private fun getTvShowPlayerComponent(): TvShowPlayerComponent {
        return TvShowPlayerService.getTvShowComponent(applicationProvider)
    }

    private fun getSportPlayerComponent(): SportPlayerComponent {
        return SportPlayerService.getSportComponent(applicationProvider)
    }

    private fun getFakePlayerComponent(): FakePlayerComponent {
        return FakePlayerService.getFakeComponent(applicationProvider)
    }

    private fun getLivePlayerComponent(): LivePlayerComponent {
        return LivePlayerService.getLiveComponent(applicationProvider)
    }

    /**
     * The cast throws ClassCastException if the application is not a MobileApplication.
     */
    private val applicationProvider get() = (application as MobileApplication).applicationProvider

    /**
     * The second argument is true only when the item is not downloaded and a connection exists; a
     * downloaded movie passes false even when online. A null movieId becomes an empty string.
     */
    private fun getMovieMediaUrl() {
        mediaMovieViewModel.fetchMovie(
            movieId.orEmpty(), !isDownloaded && NetworkUtils.isConnected(this)
        )
    }

    /**
     * Uses the same network rule as the movie fetch. The episode is chosen later from the loaded
     * show by episodeCoordinates.
     */
    private fun getEpisodeMediaUrl() {
        mediaTvShowViewModel.fetchTvShow(
            tvShowId.orEmpty(), !isDownloaded && NetworkUtils.isConnected(this)
        )
    }

    /**
     * Uses the same network rule and null-id handling as the movie fetch.
     */
    private fun getSportEventMediaUrl() {
        mediaSportViewModel.fetchSportEvent(
            sportEventId.orEmpty(), !isDownloaded && NetworkUtils.isConnected(this)
        )
    }

    /**
     * Nothing is fetched for an index outside the playlist, including any index when the playlist
     * is empty, and then the loader stays on.
     */
    private fun getLiveMediaUrl() {
        if (liveIndex >= 0 && liveIndex < liveVideos.size) {
            mediaLiveViewModel.fetchLiveTvMedia(LiveVideosHelper.liveVideos[liveIndex])
        }
    }

    /**
     * Limited trial users get only the first four channels of LiveVideosHelper.liveVideos, or
     * fewer if that list is shorter; everyone else gets all of them. The result goes into
     * liveVideos and the live media view model together with the current index. For example,
     * liveIndex 5 for a limited user falls outside the four-item playlist, and getLiveMediaUrl
     * then fetches nothing.
     */
    private fun setPlaylist() {
        val liveTvList = if (TrialUserHelper.isLimitedAvailable(trialAccessType)) {
            LiveVideosHelper.liveVideos.take(4)
        } else {
            LiveVideosHelper.liveVideos
        }
        liveTvList.also(liveVideos::setAll)
        mediaLiveViewModel.setPlaylist(liveVideos, liveIndex)
    }

    /**
     * AVI media forces VLC and TS media forces EXO; any other or missing media type uses the VOD
     * player from settings. A movie whose mediaType is AVI opens MovieVLCPlayerFragment even when
     * settings prefer EXO.
     */
    private fun onMovie() {
        val playerType = when (movie?.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.getVodPlayerType()
        }
        setupMoviePlayerFragment(playerType, false)
    }

    /**
     * Makes the same engine choice as onMovie, based on the loaded episode.
     */
    private fun onEpisode() {
        val playerType = when (episode?.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.getVodPlayerType()
        }
        setupTvShowPlayerFragment(episode, playerType, false)
    }

    /**
     * Makes the same engine choice as onMovie, based on the loaded sport event.
     */
    private fun onSportEvent() {
        val playerType = when (sportEvent?.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.getVodPlayerType()
        }
        setupSportEventPlayerFragment(playerType, false)
    }

    /**
     * Returns at once when the fake fragment is already last, so after onNewIntent stops the fake
     * player the existing fragment is kept. Otherwise it hides the loader, stops the other players
     * and shows the fake list at liveIndex. currentPlayerType is left unchanged.
     */
    private fun onFake() {
        if (supportFragmentManager.fragments.lastOrNull() is FakePlayerFragment) return

        handleLoading(false)
        stopOtherPlayersIfActive()
        setupFragment(FakePlayerFragment.create(FakeVideosHelper.fakeVideos, liveIndex))
    }

    /**
     * The engine comes only from the live setting, with no per-item override, and is recorded
     * before the early return, as in the VOD setups.
     */
    private fun onLive() {
        currentPlayerType = settingsViewModel.getLiveTvPlayerType()

        when (currentPlayerType) {
            PlayerType.EXO -> {
                if (supportFragmentManager.fragments.lastOrNull() is LivePlayerFragment) return

                stopOtherPlayersIfActive()
                setupFragment(LivePlayerFragment.create(liveVideos, liveIndex, trialAccessType))
            }

            PlayerType.VLC -> {
                if (supportFragmentManager.fragments.lastOrNull() is LiveVLCPlayerFragment) return

                stopOtherPlayersIfActive()
                setupFragment(LiveVLCPlayerFragment.create(liveVideos, liveIndex, trialAccessType))
            }

            else -> Unit
        }
    }

    /**
     * replace removes whatever player fragment is in the container and tags the new one with
     * PIP_FRAGMENT_TAG, which the pipFragment lookup depends on.
     */
    private fun setupFragment(fragment: AbsFragment) {
        supportFragmentManager.commit {
            replace(R.id.player_fragment_container, fragment, PIP_FRAGMENT_TAG)
        }
    }

    /**
     * Each stop helper acts only when its marker shows that its type was active, and clears that
     * marker, so a second call finds nothing to stop.
     */
    private fun stopOtherPlayersIfActive() {
        // Stops the players of every video type except the current one
        when (videoType) {
            VideoType.MOVIE -> {
                stopTvShowPlayerIfActive()
                stopSportPlayerIfActive()
                stopLivePlayerIfActive()
                stopFakePlayerIfActive()
            }

            VideoType.TV_SHOW -> {
                stopMoviePlayerIfActive()
                stopSportPlayerIfActive()
                stopLivePlayerIfActive()
                stopFakePlayerIfActive()
            }

            VideoType.SPORT_EVENT -> {
                stopMoviePlayerIfActive()
                stopTvShowPlayerIfActive()
                stopLivePlayerIfActive()
                stopFakePlayerIfActive()
            }

            VideoType.LIVE_TV -> {
                stopMoviePlayerIfActive()
                stopTvShowPlayerIfActive()
                stopSportPlayerIfActive()
                stopFakePlayerIfActive()
            }

            VideoType.FAKE -> {
                stopMoviePlayerIfActive()
                stopTvShowPlayerIfActive()
                stopLivePlayerIfActive()
                stopSportPlayerIfActive()
            }

            else -> Unit
        }
    }

    /**
     * Clears the movie marker and item, stops the service and kills the component; a later movie
     * needs a fresh movieId from an intent before it can be fetched.
     */
    private fun stopMoviePlayerIfActive() {
        if (movieId != null) {
            movieId = null
            movie = null
            stopService(Intent(this, MoviePlayerService::class.java))
            MoviePlayerService.killComponent()
        }
    }

    /**
     * Also clears the episode, which the PiP button lookups depend on.
     */
    private fun stopTvShowPlayerIfActive() {
        if (tvShowId != null) {
            tvShowId = null
            tvShow = null
            episode = null
            stopService(Intent(this, TvShowPlayerService::class.java))
            TvShowPlayerService.killComponent()
        }
    }

    /**
     * Uses sportEventId as its marker; after it is cleared, the sport fetch would send an empty id
     * until a new intent sets it.
     */
    private fun stopSportPlayerIfActive() {
        if (sportEventId != null) {
            sportEventId = null
            sportEvent = null
            stopService(Intent(this, SportPlayerService::class.java))
            SportPlayerService.killComponent()
        }
    }

    /**
     * A non-empty shared fake list is the marker. Clearing it empties FakeVideosHelper.fakeVideos
     * for every reader, and no component is killed here.
     */
    private fun stopFakePlayerIfActive() {
        if (FakeVideosHelper.fakeVideos.isNotEmpty()) {
            FakeVideosHelper.fakeVideos.clear()
            stopService(Intent(this, FakePlayerService::class.java))
        }
    }

    /**
     * Clearing LiveVideosHelper.liveVideos also empties the source that setPlaylist reads, so a
     * later live start finds an empty playlist unless that list is filled again.
     */
    private fun stopLivePlayerIfActive() {
        if (LiveVideosHelper.liveVideos.isNotEmpty()) {
            LiveVideosHelper.liveVideos.clear()
            stopService(Intent(this, LivePlayerService::class.java))
            LivePlayerService.killComponent()
        }
    }
}
