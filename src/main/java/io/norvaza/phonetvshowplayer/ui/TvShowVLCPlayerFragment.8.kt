package io.norvaza.phonetvshowplayer.ui

import android.content.pm.PackageManager
import android.os.Build
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.episodeNext
import io.norvaza.data.episodePrevious
import io.norvaza.data.updateEpisodesDefaultSubtitles
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedDialogOptions
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.dialog.player.PlaybackErrorDialog
import io.norvaza.phonecoreui.dialog.player.SubtitlesDialog
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.createPlayerDialog
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import io.norvaza.phonetvshowplayer.utils.getTvShowPipParameters
import io.norvaza.phonecoreplayer.utils.showExoPlayerErrorAlert
import io.norvaza.phonecoreplayer.utils.showSleepSoonDialog
import io.norvaza.phonecoreplayer.utils.showSleepSoonInTheEndDialog

class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen,
    PiPFragment, NetworkHandlerFragment {

    private var binding: FragmentTvShowVlcPlayerBinding? = null

    private var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null

    private var tvShow: TvShowDownload? = null
    private var episode: EpisodeDownload? = null

    //Source Error
    private var savedProgress: Long? = null
    private var showFromOtherPlayer = false

    //SleepIn TimerWarning
    private val tillTheEndAlertTimer = TillTheEndAlertTimer()
    private var chosenSubtitlesIdentity: SubtitlesIdentity? = null

    private fun showTimerStateUI(state: VLCTimerState) {
        manageSleepTimerButton(state.state, state.time)

        when (state.state) {

            TimerState.IN_PROGRESS -> {
                with(state.time) {
                    // toMinutes truncates. At 119 seconds left this gives 1, so the warning can
                    // appear with almost two minutes remaining. It is skipped while in
                    // picture-in-picture.
                    if (timeUnit.toMinutes(duration) <= 1L) {
                        activity?.let { if (!it.isInPictureInPictureMode) showSleepWarning() }
                    }
                }
            }

            // finishAffinity closes every activity in the task, not only this screen.
            TimerState.FINISHED -> {
                stopPlayer()
                activity?.finishAffinity()
            }

            else -> {
                // Nothing
            }
        }
    }

    private fun goToPreviousEpisode() {
        // A null tvShow or episode returns from the whole function, not just the lambda.
        context?.let { c ->
            episodePrevious(
                tvShow = tvShow ?: return,
                connected = NetworkUtils.isConnected(c),
                currentEpisodes = episode ?: return
            )?.let {
                goToSelectedEpisode(it)

                // Refresh the picture-in-picture actions so previous/next reflect the newly
                // selected episode. This runs only on R and later, on devices that report the PiP
                // feature.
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

    private fun goToNextEpisode() {
        context?.let { c ->
            episodeNext(
                tvShow = tvShow ?: return,
                connected = NetworkUtils.isConnected(c),
                currentEpisodes = episode ?: return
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

    private fun goToSelectedEpisode(selectedEpisode: EpisodeDownload) {
        // If the episode is unavailable, nothing changes and the current episode keeps playing.
        if (mediaViewModel.checkEpisodeIsUnavailable(selectedEpisode, isTrialAccount())) {
            showContentUnavailableDialogIfNotInPIP()
            return
        }

        // A till-the-end timer is cancelled when the episode changes, so it does not carry over to
        // the new one.
        if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END)
            playerViewModel.cancelTimer()

        hideRatingButton()

        // Progress must be saved before the field is overwritten below, or it would be stored
        // against the new episode.
        this.episode?.let { episode ->
            playerViewModel.saveProgress(episode)
        }

        this.episode = selectedEpisode
        mediaViewModel.fetchFragmentEpisodeMedia(selectedEpisode)

        updateEpisodeInfo()
    }

    private fun showPlaybackSpeedDialog() {
        disableTouchListener()
        context?.let { c ->
            c.createPlayerDialog(
                titleRes = R.string.dialog_playback_speed_title,
                subtitles = getPlaybackSpeedDialogOptions().toList(),
                checkedOptionIndex = playerViewModel.currentPlaybackSpeedIndex,
                positiveClick = { position ->
                    playerViewModel.playbackSpeed = position
                    hideController()
                    enableTouchListener()
                },
                onDismiss = { enableTouchListener() }).show()
        }
    }

    private fun showAudioTrackDialog() {
        disableTouchListener()
        val audioTracks = playerViewModel.audioTracks

        context?.let { c ->
            c.createPlayerDialog(
                titleRes = R.string.player_audio,
                subtitles = audioTracks,
                checkedOptionIndex = if (audioTracks.contains(playerViewModel.selectedAudioTrack))
                    audioTracks.indexOf(playerViewModel.selectedAudioTrack)
                else 0,
                positiveClick = { position ->
                    playerViewModel.selectAudioTrack(position)
                    hideController()
                    enableTouchListener()
                }, onDismiss = { enableTouchListener() }).show()
        }
    }

    private fun showSubtitlesDialog() {
        disableTouchListener()
        val subtitles = playerViewModel.subtitles.map { it.second }.toMutableList()
        // Drop the first track entry and put the "disable" label in its place, so dialog index 0
        // means subtitles off and every other index matches the position in
        // playerViewModel.subtitles. With no tracks, the list holds only the disable entry.
        if (subtitles.isNotEmpty()) subtitles.removeAt(0)
        subtitles.add(0, getString(R.string.dialog_subtitles_disable))
        context?.let { c ->
            SubtitlesDialog(c,
                subtitles = subtitles,
                checkedOptionIndex = playerViewModel.currentSubtitlesIndex,
                positiveClick = {
                    if (it == 0) playerViewModel.disableSubtitles() else playerViewModel.enableSubtitles(
                        it
                    )
                    tvShow?.updateEpisodesDefaultSubtitles(
                        SubtitlesIdentity(it, subtitles[it]))
                    chosenSubtitlesIdentity = SubtitlesIdentity(it, subtitles[it])
                    hideController()
                    enableTouchListener()
                },
                negativeClick = {},
                onDismiss = {
                    enableTouchListener()
                }, false).show()
        }
    }

    /**
     * Returning false lets touches reach the video view again. Every dialog path calls this on
     * both confirm and dismiss.
     */
    private fun enableTouchListener() {
        binding?.videoView?.setOnTouchListener { _, _ -> false }
    }

    /**
     * Returning true consumes touches so the video view ignores taps while a dialog is open.
     */
    private fun disableTouchListener() {
        binding?.videoView?.setOnTouchListener { _, _ -> true }
    }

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
                // The raw duration is shown in whatever time unit the timer carries.
                TimerState.IN_PROGRESS -> time.duration.toString()
                TimerState.TILL_THE_END -> getString(R.string.player_timer_till_the_end_text)
                else -> ""
            }
        )
    }

    private fun showSleepWarning() {
        context?.let {
            if (playerViewModel.timerStateFlow.value.state == TimerState.TILL_THE_END) {
                it.showSleepSoonInTheEndDialog(positiveClick = {
                    tillTheEndAlertTimer.cancel()
                    playerViewModel.cancelTimer()
                    doOnEpisodeEnded(playerViewModel.playerStateFlow.value)
                }, negativeClick = {
                    tillTheEndAlertTimer.cancel()
                    stopPlayer()
                    activity?.finishAffinity()
                })
                // Both dialog buttons cancel this timer. Starting it only after the dialog is
                // shown keeps the two tied together.
                tillTheEndAlertTimer.start()
            } else {
                it.showSleepSoonDialog { playerViewModel.cancelTimer() }
            }
        }
    }

    private fun showPlaybackErrorDialog() = context?.let { c ->
        if (episode?.mediaType != MediaType.AVI && !showFromOtherPlayer)
            PlaybackErrorDialog(c, PlayerType.VLC, {
                playerViewModel.retry()
            }, {
                activity?.finish()
            }).show()
        else {
            // Taken from the controller's progress bar; it stays null when the controller binding
            // is gone.
            savedProgress = controllerBinding?.exoProgress?.progress?.toLong()
            c.showExoPlayerErrorAlert(PlayerError.SOURCE, {
                episode?.let {
                    mediaViewModel.fetchFragmentEpisodeMedia(it)
                }
            })
        }
    }

}
