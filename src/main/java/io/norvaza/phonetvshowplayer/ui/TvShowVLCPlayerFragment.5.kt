package io.norvaza.phonetvshowplayer.ui

import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.utils.getTvShowPipParameters

// Fragment that plays TV show episodes with VLC. These handlers react to player UI states
// (errors, opening, buffering, ready, double tap, volume and brightness changes, and resize
// modes) and update the controls and overlays.
class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen, PiPFragment,
    NetworkHandlerFragment {

    companion object {
        private const val SIXTEEN_BY_NINE = "16:9"
        private const val FOUR_BY_THREE = "4:3"
    }

    private var binding: FragmentTvShowVlcPlayerBinding? = null
    var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null
    var episode: EpisodeDownload? = null

    private var savedProgress: Long? = null

    override fun showErrorUIState(state: TvShowVLCPlayerUIState) {
        // Nothing is handled while the fragment has no context, for example after it is detached.
        context?.let {
            // On Android 11+ errors are not handled while in picture-in-picture mode
            if (!isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) ||
                (activity != null && activity?.isInPictureInPictureMode == false)
            ) {
                when (state.error) {
                    PlayerError.SOURCE -> showPlaybackErrorDialog()
                    PlayerError.UNCHECKED_NETWORK -> playerViewModel.checkRegionError()
                    PlayerError.NETWORK -> handleLoading(true)
                    // NO_ERROR leaves the screen untouched: no dialog, no loading indicator and no
                    // progress saved.
                    PlayerError.NO_ERROR -> return
                    else -> {
                        // The seek bar position is captured before the alert opens. Its max is set
                        // from the view model's duration, so this holds the playback position and
                        // not a percentage.
                        savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
                        // The retry callback refetches the episode's media. If no episode is set,
                        // retry does nothing.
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

    override fun showReadyStateUI(state: TvShowVLCPlayerUIState) {
        handleLoading(false)
        // The settings saved before an error are restored before the default subtitles and audio
        // track are set up.
        playerViewModel.restoreSubtitlesAndAudioAfterError()
        playerViewModel.initSubtitles(episode?.defaultSubtitles)
        playerViewModel.initAudioTrack()

        controllerBinding?.playImg?.setImageResource(
            if (state.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play
        )

        // Picture-in-picture parameters are updated on Android 11+ only, and only when the device
        // supports the feature.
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

    override fun showDoubleTapStateUI(state: TvShowVLCPlayerUIState) {
        if (!state.locked) {
            if (state.isDoubleTap) {
                controllerBinding?.playImg?.visibility = View.INVISIBLE
            } else {
                // This is true only when the episode is not downloaded and a context reports no
                // connection. A null episode counts as not downloaded, and a missing context
                // counts as online.
                val isOffline = episode?.isDownloaded != true &&
                        context?.let { !NetworkUtils.isConnected(it) } == true
                controllerBinding?.playImg?.visibility =
                    if (state.buffering || isOffline) View.INVISIBLE
                    else View.VISIBLE
            }
            binding?.videoView?.apply {
                // Volume and brightness gestures are turned off while a double tap is active and
                // turned back on when it ends.
                setVolumeChanged(!state.isDoubleTap)
                setBrightnessChanged(!state.isDoubleTap)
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
            // One overlay serves double taps and volume and brightness gestures, so it stays
            // visible while any of them is active.
            binding?.vlcDoubleTapOverlay?.visibility = when {
                state.isDoubleTap -> View.VISIBLE
                state.isVolumeChanging -> View.VISIBLE
                state.isBrightnessChanging -> View.VISIBLE
                else -> View.GONE
            }
            // The controller is shown only for a plain double tap, not while a volume or
            // brightness gesture is also running.
            if (state.isDoubleTap && !state.isVolumeChanging && !state.isBrightnessChanging) {
                showController()
            }
        }
    }

    override fun showVolumeChangingStateUI(state: TvShowVLCPlayerUIState) {
        // This is skipped only when the screen is locked and a double tap is active at the same
        // time.
        if (!(state.locked && state.isDoubleTap)) {
            if (state.isVolumeChanging) hideController()
            // Both flags are checked so that ending a volume change does not hide the overlay
            // during a brightness change.
            binding?.vlcDoubleTapOverlay?.visibility =
                if (state.isVolumeChanging || state.isBrightnessChanging) View.VISIBLE
                else View.GONE
        }
    }

    override fun showBrightnessChangingStateUI(state: TvShowVLCPlayerUIState) {
        if (!(state.locked && state.isDoubleTap)) {
            if (state.isBrightnessChanging) hideController()
            // This mirrors the volume handler, so either gesture keeps the shared overlay visible.
            binding?.vlcDoubleTapOverlay?.visibility =
                if (state.isBrightnessChanging || state.isVolumeChanging) View.VISIBLE
                else View.GONE
        }
    }

    override fun showResizeStateUI(resizeMode: VLCResizeMode) {
        val displayMetrics = DisplayMetrics()
        // Real metrics include the system bars. If there is no activity, the metrics keep their
        // zero defaults.
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        when (resizeMode) {
            VLCResizeMode.ZOOM -> {
                // The aspect ratio is built from the screen size, for example 2340 by 1080 pixels
                // gives "2340:1080".
                playerViewModel.setAspectRatio(
                    "${displayMetrics.widthPixels}:${displayMetrics.heightPixels}"
                )
                // The zoom also scales the view by 25 percent over 300 ms. FILL animates it back
                // to 1.0.
                binding?.videoView?.animate()?.apply {
                    scaleX(1.25F)
                    scaleY(1.25F)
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
}
