package io.norvaza.phonetvshowplayer.ui

import android.content.pm.PackageManager
import android.media.AudioManager
import androidx.core.view.isInvisible
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.getAllEpisodes
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.showContinueWatchingDialog
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.utils.getTvShowPipParameters

class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen, PiPFragment, NetworkHandlerFragment {

    private var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null
    private var episode: EpisodeDownload? = null
    private var tvShow: TvShowDownload? = null
    private val controllerTimer = ControllerTimer()

    override fun updateUserRatingButton(isRatingOpened: Boolean) {
        // The controller stays visible while the rating picker is open.
        if (isRatingOpened) controllerTimer.cancel()
        controllerBinding?.ratingButton?.setImageResource(
            if (isRatingOpened) R.drawable.ic_player_rating_cancel
            else when (tvShow?.userRating) {
                // Ratings 1, 0 and -1 get their own icons; null or any other value gets the
                // default icon.
                1 -> R.drawable.ic_rating_player_awesome
                0 -> R.drawable.ic_rating_player_like
                -1 -> R.drawable.ic_rating_player_dislike
                else -> R.drawable.ic_player_user_rating
            }
        )
    }

    override fun updateUserRating(
        isRatingOpened: Boolean,
        currentRating: Int?
    ) {
        // While the picker is open the button keeps its cancel icon.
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

    override fun showEndedStateUI(state: TvShowVLCPlayerUIState) {
        // Order matters: a network error shows the loading state instead of ending, and an active
        // sleep timer set to the end of the episode shows the sleep warning before any auto-play.
        when {
            state.error == PlayerError.NETWORK -> {
                handleLoading(true)
            }

            (playerViewModel.timerStateFlow.value as VLCTimerState).state == TimerState.TILL_THE_END -> {
                showSleepWarning()
            }

            else -> {
                doOnEpisodeEnded(state)
            }
        }
    }

    private fun hideRatingButton() { if ((playerViewModel.playerStateFlow.value as TvShowVLCPlayerUIState).isRatingOpened) playerViewModel.pressRatingButton() }
    private fun doOnEpisodeEnded(
        state: TvShowVLCPlayerUIState
    ) {
        handleLoading(false)
        if (isNextEpisodeExists()) {
            if (playerViewModel.isAutoPlayNextEpisode()) {
                // When the view model blocks further auto-play, playback stops and the dialog asks
                // first; continuing resets the episode counter, and cancelling closes the
                // activity.
                if (playerViewModel.canGoToNextEpisode())
                    goToNextEpisode()
                else {
                    stopPlayer()
                    context?.showContinueWatchingDialog(
                        tvShowName = tvShow?.title ?: "",
                        onContinueButtonClick = {
                            playerViewModel.resetEpisodesCounter()
                            goToNextEpisode()
                        },
                        onShowStateListener = { isShown ->
                            playerViewModel.inactivityAlert = !isShown
                        },
                        onCancelButtonClick = { activity?.finish() }
                    )
                }
            } else showEndedPlayerState(state)
        } else showEndedPlayerState(state)
    }

    override fun showStoppedStateUI(
        state: TvShowVLCPlayerUIState
    ) {
        // Once ended, a stopped state shows only the loading indicator, and only when there is an
        // error.
        if (!state.ended) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
            showController()
        } else handleLoading(state.error != PlayerError.NO_ERROR)
    }

    private fun onPlayButtonClick() {
        if (playerViewModel.isEnded()) {
            // When offline, or when a next episode exists, the current episode is replayed
            // instead.
            val isOnline = NetworkUtils.isConnected(requireContext())
            // After the last episode, start over from the first one unless it is the one that just ended
            if (!isNextEpisodeExists() && isOnline) {
                val nextEpisode = tvShow?.getAllEpisodes()?.firstOrNull()
                // Only episode numbers are compared; a match replays the current episode rather
                // than switching.
                if (episode?.episodeNumber == nextEpisode?.episodeNumber) {
                    // Replay starts only if audio focus is granted; otherwise the press does
                    // nothing.
                    if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                        episode?.let { playerViewModel.replay(it) }
                } else tvShow?.getAllEpisodes()?.firstOrNull()?.let { goToSelectedEpisode(it) }
            } else if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                episode?.let { playerViewModel.replay(it) }
        } else if (playerViewModel.isPlaying()) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
            pausePlayer()
        } else if (!playerViewModel.isPlaying()) {
            controllerBinding?.playImg?.setImageResource(R.drawable.ic_pause)
            resumePlayer()
        }
        // Picture-in-picture parameters are refreshed so its actions match the new play state and
        // episode neighbours.
        if (isCurrentSdkMoreOrEquals(android.os.Build.VERSION_CODES.R))
            activity?.packageManager?.let { manager ->
                if (manager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    context?.let {
                        activity?.setPictureInPictureParams(it.getTvShowPipParameters(playerViewModel, isPreviousEpisodeExists(), isNextEpisodeExists()))
                    }
                }
            }
    }
    private fun showEndedPlayerState(
        state: TvShowVLCPlayerUIState
    ) {
        abandonAudioFocus()
        // A locked screen would leave the replay controls unreachable.
        if (state.locked)
            onScreenUnlocked(state)
        // Seek controls and times are hidden because the only action left is replay.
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
                            it.getTvShowPipParameters(playerViewModel, isPreviousEpisodeExists(), isNextEpisodeExists())
                        )
                    }
            }
    }

    /**
     * Playback resumes from the seek bar position, or null when the controller is not bound.
     */
    private fun resumeAfterError() { if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) episode?.let { playerViewModel.resumeAfterError(it, controllerBinding?.exoProgress?.progress?.toLong()) } }

}
