/*
 * Binds each player view-model flow to the fragment's views and to the settings dialog. Each flow
 * is collected in its own coroutine, launched with the readyAwareScope() context. collectLatest
 * cancels an unfinished handler when a newer value arrives, so only the latest speed, track or
 * timer is applied. Views are reached through the nullable binding, so values that arrive while
 * the binding is null update no view.
 */
package io.norvaza.phonefakeplayer.ui

import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.norvaza.phonefakeplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.initViewModelsBlock1(fragment: FakePlayerFragment) {
    with(fragment) {
        launch(readyAwareScope()) {
            // Each speed value goes to the player view, to the dialog through
            // showSettingsDialogIfOpen, and to the two speed-effect views.
            playerViewModel.speed.collectLatest { speed ->
                binding?.lifecyclePlayerView?.setSpeed(speed)
                showSettingsDialogIfOpen { setPlayerSpeed(speed) }

                // The two effect views switch in opposite directions. At speed 1.5, clSpeedEffect
                // is shown and viewSpeedEffect is made invisible, keeping its layout space. At
                // exactly 1.0, clSpeedEffect becomes GONE and viewSpeedEffect becomes visible.
                binding?.clSpeedEffect?.isVisible = speed != 1F
                binding?.viewSpeedEffect?.isInvisible = speed != 1F
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.resizeMode.collectLatest {
                // The player view receives the raw playerMode value, while the dialog receives the
                // ResizeMode itself.
                binding?.lifecyclePlayerView?.setResizeModeRaw(it.playerMode)
                showSettingsDialogIfOpen { setResizeMode(it) }
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.subtitlesList.collectLatest { subtitlesList ->
                val hasSubtitles = subtitlesList.isNotEmpty()
                // An empty subtitle list disables the subtitles button and dims it to 0.2 alpha.
                // Any non-empty list enables it at full opacity.
                binding?.ibSubtitles?.isEnabled = hasSubtitles
                binding?.ibSubtitles?.alpha = if (hasSubtitles) 1f else 0.2f
                showSettingsDialogIfOpen { setSubtitles(subtitlesList, hasSubtitles) }
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.selectedSubtitle.collectLatest { selected ->
                showSettingsDialogIfOpen { setSelectedSubtitle(selected) }
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.audioTracksList.collectLatest { tracks ->
                val hasAudioTracks = tracks.isNotEmpty()
                // hasAudioTracks is only passed on to the dialog; unlike subtitles, no button is
                // enabled or dimmed here.
                showSettingsDialogIfOpen { setAudioTracks(tracks, hasAudioTracks) }
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.selectedAudioTrack.collectLatest { selected ->
                showSettingsDialogIfOpen { setSelectedAudioTrack(selected) }
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.timer.collectLatest { time ->
                binding?.playerControlView?.setTimerText(time?.getStringMediaTime()) ?: Unit
                showSettingsDialogIfOpen { setTimer(time) }
            }
        }

        launch(readyAwareScope()) {
            playerViewModel.isPlaying.collectLatest {
                // While playing, ImageView.GONE is passed where a drawable id goes; while paused,
                // the play-arrow drawable is passed.
                val resIcon =
                    if (it) ImageView.GONE else R.drawable.ic_round_play_arrow_60
                // fadeInOut is true only when paused, and a delay of 500 is passed in both states.
                binding?.lifecyclePlayerView?.setPlayPause(
                    playIcon = resIcon,
                    fadeInOut = !it,
                    delay = 500
                )
                binding?.playerControlView?.setPlayPause(resIcon)
                // Runs after every play-state change, including the first value collected.
                updateScreenOnFlags()
            }
        }
    }
}
