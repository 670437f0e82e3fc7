package io.norvaza.phonetvshowplayer.ui

import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreplayer.interfaces.ChangeVODPlayerListener
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen

class TvShowVLCPlayerFragment(
) : AbsFragment(), PiPFragment, NetworkHandlerFragment, TvShowVLCPlayerScreen {

    private var binding: FragmentTvShowVlcPlayerBinding? = null
    var tvShow: io.norvaza.data.entity.download.tvshow.TvShowDownload? = null
    var episode: io.norvaza.data.entity.download.tvshow.EpisodeDownload? = null
    private var allowDownload = false
    private var showFromOtherPlayer = false
    private var audioManager: AudioManager? = null
    var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null


    // Hides the controller after a period without interaction while playing
    private val controllerTimer = object : CountDownTimer(5000L, 5000L) {
        override fun onTick(millisUntilFinished: Long) {}
        // The playing flag is read when the timer runs out, so a paused player keeps its
        // controller visible until it is shown again.
        override fun onFinish() {
            if (getPlayerViewModel().state.value.playing) {
                hideController()
            }
        }
    }

    /**
     * Loss and transient loss both pause, and pausing also gives up focus; regaining focus resumes
     * only after focus is requested again. Other changes, such as ducking, are ignored.
     */
    private val audioFocusRequest: AudioFocusRequestCompat = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setOnAudioFocusChangeListener {
            when (it) {
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pausePlayer()
                AudioManager.AUDIOFOCUS_GAIN -> resumePlayer()
            }
        }
        .build()

    override fun showLockStateUI(state: TvShowVLCPlayerUIState) {
        binding?.videoView?.apply {
            // Locking turns off double tap, volume and brightness gestures together.
            isDoubleTapEnabled = state.locked.not()
            setVolumeChanged(state.locked.not())
            setBrightnessChanged(state.locked.not())
        }
        // Locked leaves only the title and lock button visible; both branches hide the double tap
        // overlay.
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

    private fun onScreenUnlocked(state: TvShowVLCPlayerUIState) {
        controllerBinding?.apply {
            lockButton.setImageResource(io.norvaza.phonetvshowplayer.R.drawable.ic_lock_open)
            backButton.visibility = View.VISIBLE
            ratingButton.visibility = View.VISIBLE
            sleepTimerIconText.visibility = View.VISIBLE
            // An ended episode hides the position, duration and progress bar.
            exoPosition.visibility = if (state.ended) View.INVISIBLE else View.VISIBLE
            exoDuration.visibility = if (state.ended) View.INVISIBLE else View.VISIBLE
            exoProgress.visibility = if (state.ended) View.INVISIBLE else View.VISIBLE
            forwardImage.visibility = View.VISIBLE
            rewindImage.visibility = View.VISIBLE
            playImg.visibility = if (state.buffering) View.INVISIBLE else View.VISIBLE
            resizeBtn.visibility = View.VISIBLE
            subtitlesBtn.visibility = if (state.hasSubtitles) View.VISIBLE else View.INVISIBLE
            // The audio button uses GONE so its space collapses, while the subtitles button stays
            // INVISIBLE and keeps its place.
            audioBtn.visibility = if (state.showAudioTracks) View.VISIBLE else View.GONE
            playbackSpeedBtn.visibility = View.VISIBLE
            episodesBtn.visibility = View.VISIBLE
            // nextEpisodeBtn is also refreshed in updateEpisodeInfo, so both paths use the same
            // check.
            nextEpisodeBtn.visibility = if (isNextEpisodeExists()) View.VISIBLE else View.GONE

        }
        binding?.vlcDoubleTapOverlay?.visibility = View.INVISIBLE
    }

    private fun updateEpisodeInfo() {
        controllerBinding?.subtitleText?.text = getString(
            io.norvaza.phonetvshowplayer.R.string.details_tv_show_title, episode?.seasonNumber.toString(),
            episode?.episodeNumber.toString(),
            episode?.title.toString()
        )
        controllerBinding?.nextEpisodeBtn?.apply {
            visibility = if (isNextEpisodeExists()) View.VISIBLE else View.GONE
        }
        // A finished episode restarts from 0, and a missing progress also means 0; an unfinished
        // episode at 120000 resumes at 120000.
        val cProgress = if (episode?.isFinished == true) 0L else episode?.progress ?: 0L
        updateProgressPosition(cProgress)
    }

    /**
     * Cancelling first restarts the full 5 second countdown, so each call pushes the hide back
     * rather than running two timers.
     */
    private fun showController() {
        controllerTimer.cancel()
        binding?.navigationFragment?.root?.visibility = View.VISIBLE
        controllerTimer.start()
    }

    fun hideController() {
        binding?.navigationFragment?.root?.visibility = View.INVISIBLE
        hideRatingButton()
    }

    fun showResizeSnackBar(resizeMode: VLCResizeMode) {
        when (resizeMode) {
            VLCResizeMode.ZOOM -> showAspectRatioSnackBar(io.norvaza.phonetvshowplayer.R.string.zoom)
            VLCResizeMode.FILL -> showAspectRatioSnackBar(io.norvaza.phonetvshowplayer.R.string.fill)
            // Ratio labels are literal strings, not string resources.
            VLCResizeMode.FOUR_BY_THREE -> showAspectRatioSnackBar(FOUR_BY_THREE)
            VLCResizeMode.SIXTEEN_BY_NINE -> showAspectRatioSnackBar(SIXTEEN_BY_NINE)
            else -> {}
        }
    }

    private fun updateNetworkSetting() {
        // The network type is stored before play() is called.
        getPlayerViewModel().setMobileNetworkType(MobileNetworkType.ALLOW_MOBILE_DATA)
        playPlayer()
    }

    private fun playPlayer() {
        // Playback starts only when focus is granted, and nothing happens when episode is null.
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            episode?.let { getPlayerViewModel().play(it) }
        }
    }

    private fun resumePlayer() {
        if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            getPlayerViewModel().resume()
    }

    fun pausePlayer() {
        // Focus is given up before pausing, so the focus listener will not send a gain for this
        // request.
        abandonAudioFocus()
        getPlayerViewModel().pause()
    }

    private fun stopPlayer() {
        abandonAudioFocus()
        getPlayerViewModel().stop()
    }

    /**
     * With no audio manager this reports failure, so playPlayer and resumePlayer do nothing until
     * audioManager is set.
     */
    private fun requestAudioFocus(): Int {
        return audioManager?.let { AudioManagerCompat.requestAudioFocus(it, audioFocusRequest) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    private fun abandonAudioFocus(): Int {
        return audioManager?.let { AudioManagerCompat.abandonAudioFocusRequest(it, audioFocusRequest) }
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    fun switchToEXOPlayer(rememberMyChoice: Boolean) {
        // The switch to EXO happens either way; rememberMyChoice only decides whether it is saved.
        // Nothing happens if the activity is not a ChangeVODPlayerListener.
        if (rememberMyChoice) getPlayerViewModel().setPlayerType(PlayerType.EXO)
        (activity as? ChangeVODPlayerListener)?.setupTvShowPlayerFragment(episode, PlayerType.EXO, true)
    }

    private fun showContentUnavailableDialogIfNotInPIP() {
        // The picture-in-picture check is only made from API R on; below that the dialog is always
        // shown.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.R) && activity?.isInPictureInPictureMode == true) {
            return
        }
        context.showContentUnavailableDialog()
    }

    companion object {
        private const val FOUR_BY_THREE = "4:3"
        private const val SIXTEEN_BY_NINE = "16:9"
        fun create(tvShow: io.norvaza.data.entity.download.tvshow.TvShowDownload?, episodeDownload: io.norvaza.data.entity.download.tvshow.EpisodeDownload?, allowDownload: Boolean, showFromOtherPlayer: Boolean): TvShowVLCPlayerFragment {
            // The constructor takes no arguments, so every value is assigned to the new instance
            // here.
            val fragment = TvShowVLCPlayerFragment()
            fragment.tvShow = tvShow
            fragment.episode = episodeDownload
            fragment.allowDownload = allowDownload
            fragment.showFromOtherPlayer = showFromOtherPlayer
            return fragment
        }
    }
}
