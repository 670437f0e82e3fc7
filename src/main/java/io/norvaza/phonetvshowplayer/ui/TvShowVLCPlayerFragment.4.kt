package io.norvaza.phonetvshowplayer.ui

import android.os.Build
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.updateEpisodesDefaultSubtitles
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.utils.checkMobileDataPermission
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.ifNetworkDisconnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.ui.animations.hideMoreEpisodesWithAnimation
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView
import io.norvaza.vlcdoubletap.overlay.Overlay
import io.norvaza.vlcdoubletap.overlay.PerformBrightnessListener
import io.norvaza.vlcdoubletap.overlay.PerformDoubleTapListener
import io.norvaza.vlcdoubletap.overlay.PerformVolumeListener
import javax.inject.Inject

class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen, PiPFragment,
    NetworkHandlerFragment {

    /**
     * Restarts the episode that was stopped when mobile data was detected. It does nothing if no
     * episode has loaded yet.
     */
    private val allowMobileDataCallback: () -> Unit = {
        episode?.let {
            getPlayerViewModel().play(it)
        }
    }

    private val deniedMobileDataCallback: () -> Unit = {
        goBack(requireActivity())
    }

    /**
     * Opening settings counts as a refusal for this screen, so the player closes the same way as
     * on deny.
     */
    private val settingsMobileDataCallback: () -> Unit = {
        deniedMobileDataCallback.invoke()
    }

    private var binding: FragmentTvShowVlcPlayerBinding? = null
    var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null

    @Inject
    lateinit var downloadEpisodeAction: DownloadEpisodeAction

    private var episode: EpisodeDownload? = null
    private var savedProgress: Long? = null
    private var chosenSubtitlesIdentity: SubtitlesIdentity? = null

    /**
     * Keeps the controller overlay exactly the size of the video view on every layout pass. It is
     * skipped while the view is hidden or either binding is gone, which happens after
     * onDestroyView.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (binding != null
                && v.visibility == View.VISIBLE && controllerBinding != null
            ) {
                val lp =
                    controllerBinding!!.controllerLayout.layoutParams.apply {
                        width = right - left
                        height = bottom - top
                    }
                controllerBinding!!.controllerLayout.layoutParams = lp
            }
        }

    private val controllerTimer = ControllerTimer { handleControllerTimer() }
    private val tillTheEndAlertTimer =
        TillTheEndAlertTimer { showTillTheEndAlertMessage() }

    internal fun onEpisodeItemClick(selectedEpisode: EpisodeDownload): Unit? =
        context?.let {
            // Picking the episode already playing only closes the list. It resumes unless playback
            // has ended, so a finished episode is not restarted.
            if (selectedEpisode == episode) {
                if (!getPlayerViewModel().isEnded())
                    getPlayerViewModel().resume()
                hideMoreEpisodesWithAnimation(
                    binding?.videoView,
                    controllerBinding?.controllerLayout,
                    binding?.episodesLayout?.root,
                    binding?.episodesLayout?.moreEpisodesTopLayout?.root,
                    binding?.episodesLayout?.moreEpisodes?.root
                )
            } else {
                // Switching needs either a local copy or a connection. The new episode inherits
                // the subtitle choice made here before navigation.
                if (selectedEpisode.isDownloaded() || NetworkUtils.isConnected(it)) {
                    hideMoreEpisodesWithAnimation(
                        binding?.videoView,
                        controllerBinding?.controllerLayout,
                        binding?.episodesLayout?.root,
                        binding?.episodesLayout?.moreEpisodesTopLayout?.root,
                        binding?.episodesLayout?.moreEpisodes?.root
                    )
                    getPlayerViewModel().resetEpisodesCounter()
                    getPlayerViewModel().resume()
                    selectedEpisode.updateEpisodesDefaultSubtitles(chosenSubtitlesIdentity)
                    goToSelectedEpisode(selectedEpisode)
                } else
                    ifNetworkDisconnected { }
            }
        }

    private fun onEpisodeIteDownloadClick(selectedEpisode: EpisodeDownload): Unit? =
        context?.let { contextNotNull ->
            ifNetworkConnected {
                // Trial accounts get the subscribers-only dialog and no download is started.
                if (isTrialAccount()) {
                    it.showForSubscribersOnlyDialog()
                    return@ifNetworkConnected
                }
                // Only episodes not yet downloaded or whose download failed start a download.
                // In-progress or finished ones are ignored.
                if (selectedEpisode.status == Downloadable.Status.NOT_DOWNLOADED
                    || selectedEpisode.status == Downloadable.Status.FAILED
                ) {
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU),
                    // so older versions skip the request.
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

    override fun onPause() {
        super.onPause()
        // Progress is saved on pause and again in onDestroy, so a process killed after pause still
        // keeps the position.
        episode?.let {
            getPlayerViewModel().saveProgress(it)
        }
        hideBrightnessVolume()
    }

    override fun onStop() {
        super.onStop()
        tillTheEndAlertTimer.cancel()
        pausePlayer()
        controllerTimer.cancel()
        context?.let {
            headsetReceiver.unregister(it)
        }
        // Reaching onStop while still in picture-in-picture means the small window was closed, so
        // the player is released and the activity finished rather than left paused in the
        // background.
        if (activity?.isInPictureInPictureMode == true) {
            getPlayerViewModel().release()
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed while the binding still exists. Nulling it first would leave the
        // view holding this fragment.
        binding?.videoView?.removeOnLayoutChangeListener(layoutChangeListener)
        binding = null
        controllerBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        episode?.let { getPlayerViewModel().saveProgress(it) }
    }

    override fun onPiPModeChanged(isInPiPMode: Boolean) {
        // In picture-in-picture, gestures and the episodes counter are off and overlays hidden.
        // Leaving it redraws controls from the current player state.
        getPlayerViewModel().setEpisodesCounterEnabled(!isInPiPMode)
        if (isInPiPMode)
            hideController()
        binding?.videoView?.apply {
            setDoubleTapEnabled(!isInPiPMode)
            setBrightnessChanged(!isInPiPMode)
            setVolumeChanged(!isInPiPMode)
        }
        if (isInPiPMode)
            hideBrightnessVolume()
        else
            updatePlayerStateUI(getPlayerViewModel().getPlayerStateFlow().value)
    }

    private fun hideBrightnessVolume() {
        binding?.vlcDoubleTapOverlay?.apply {
            onBrightnessLevelSave()
            onBrightnessChangingFinished()
            onVolumeChangingFinished()
        }
    }

    // 0: play/pause, 1: previous episode, 2: next episode
    override fun onPiPButtonClick(pipAction: Int) {
        // Codes other than 0, 1 and 2 are ignored.
        when (pipAction) {
            0 -> onPlayButtonClick()
            1 -> goToPreviousEpisode()
            2 -> goToNextEpisode()
        }
    }

    private fun hideSystemUi() {
        val window = activity?.window ?: return
        binding?.videoView?.let { view ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowInsetsControllerCompat(window, view)
            insetsController.let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                // Bars hidden this way come back only briefly after a swipe from the edge.
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    private fun initDoubleTapPlayerView(
        playerView: DoubleTapSurfaceView,
        overlay: Overlay,
        seekSeconds: Int
    ) {
        getPlayerViewModel().initDoubleTapOverlay(overlay)
        overlay.setSeekSeconds(seekSeconds)
        overlay.setPerformListener(object : PerformDoubleTapListener {

            override fun onAnimationStart() {
                getPlayerViewModel().pressDoubleTap(true)
            }

            override fun onAnimationEnd() {
                // After a double-tap seek the controller follows playback: hidden while playing,
                // shown while paused.
                if (getPlayerViewModel().isPlaying()) {
                    hideController()
                } else {
                    showController()
                }
                getPlayerViewModel().pressDoubleTap(false)
            }
        })

        overlay.setPerformBrightnessListener(object : PerformBrightnessListener {

            override fun onChangeBrightnessStart() {
                getPlayerViewModel().brightnessChanging(true)
            }

            override fun onChangeBrightnessEnd() {
                getPlayerViewModel().brightnessChanging(false)
            }
        })

        overlay.setPerformVolumeListener(object : PerformVolumeListener {
            override fun onChangeVolumeStart() {
                getPlayerViewModel().volumeChanging(true)
            }

            override fun onChangeVolumeEnd() {
                getPlayerViewModel().volumeChanging(false)
            }
        })

        overlay.setOnReachedStartListener(playerView.reachedStartListener(this))
    }

    override fun getWifiConnection() {
        // A Wi-Fi reconnect restarts only streamed episodes. Downloaded ones keep playing, and
        // nothing happens when no episode is loaded, because null == false is false.
        if (episode?.isDownloaded() == false) {
            stopPlayer()
            resumeAfterError()
        }
    }

    override fun getMobileDataConnection() {
        // On mobile data a streamed episode is stopped until the user decides. Allow replays the
        // current episode, while deny and settings both leave the player.
        if (episode?.isDownloaded() == false)
            context?.let {
                getPlayerViewModel().setNetworkError()
                stopPlayer()
                checkMobileDataPermission(
                    getPlayerViewModel().getMobileNetworkType(),
                    it,
                    allowMobileDataCallback,
                    deniedMobileDataCallback,
                    settingsMobileDataCallback
                )
            }
    }

    override fun loseConnection() {
        getPlayerViewModel().setNetworkError()
    }

    internal fun updateEpisodeMedia(state: PlayerDataStates) {
        if (state is PlayerDataStates.SuccessEpisodeMedia) {
            episode = state.episode
            // savedProgress is non-null only between the assignment below and its reset after
            // play, so this branch runs only when this method is re-entered from inside play. A
            // normal call resets subtitles and audio track for the new episode.
            if (savedProgress != null) {
                getPlayerViewModel().setErrorState()
            } else {
                getPlayerViewModel().resetSubtitlesAndAudioTrack()
            }
            hideController()
            savedProgress = state.episode.progress
            getPlayerViewModel().play(state.episode)
            savedProgress = null
            getMediaViewModel().setLoadingState()
        }
    }

    internal fun updateProgressPosition(position: Long) {
        controllerBinding?.apply {
            exoPosition.text = TimeUtils.getHourMinSec(position)
            exoProgress.setPosition(position)
        }
    }
}
