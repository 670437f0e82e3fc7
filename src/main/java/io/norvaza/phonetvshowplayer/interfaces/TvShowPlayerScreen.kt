/*
 * Local-playback screen behaviour mixed into an implementing screen. initServicePlayer binds a
 * session MediaController to the view and the view model, then wires the double-tap overlay's
 * seek, brightness and volume gestures to view model flags. updatePlayerUI fans one
 * TvShowPlayerUIState out to the abstract renderers, and onPlayButtonClick turns the play button
 * into resume, replay or pause.
 */
package io.norvaza.phonetvshowplayer.interfaces

import android.graphics.Color
import android.util.TypedValue.COMPLEX_UNIT_SP

import androidx.media3.session.MediaController
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

import io.norvaza.media3doubletap.DoubleTapPlayerView
import io.norvaza.media3doubletap.PerformBrightnessListener
import io.norvaza.media3doubletap.PerformDoubleTapListener
import io.norvaza.media3doubletap.PerformVolumeListener
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.TvShowPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonetvshowplayer.viewmodel.TvShowPlayerViewModel

interface TvShowPlayerScreen {

    fun initServicePlayer(
        controller: MediaController,
        playerView: DoubleTapPlayerView,
        overlay: Overlay,
        doubleTapSeekSeconds: Int,
        playerViewModel: TvShowPlayerViewModel
    ) {
        // The view gets the controller before the view model and the overlay are set up with it.
        playerView.player = controller
        playerViewModel.initPlayer(controller)

        playerView.initDoubleTapPlayerView(overlay, playerViewModel, doubleTapSeekSeconds)
    }

    fun resumeAfterError(playerViewModel: TvShowPlayerViewModel) {
        // Does nothing unless the view model reports an error.
        if (playerViewModel.isError) playerViewModel.resumeAfterError()
    }

    fun initSubtitlesView(
        playerView: PlayerView?,
        playerViewModel: TvShowPlayerViewModel
    ) {
        // Nothing happens without a view or a subtitle view. The size is in sp and fixed, so it
        // does not scale with the view.
        playerView?.subtitleView?.let {
            it.setFixedTextSize(COMPLEX_UNIT_SP, playerViewModel.subtitlesSize.toFloat())
            // White text with a transparent background and window, a black outline edge and the
            // default typeface.
            it.setStyle(
                CaptionStyleCompat(
                    Color.WHITE,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    Color.BLACK,
                    null
                )
            )
        }
    }

    private fun DoubleTapPlayerView.initDoubleTapPlayerView(
        doubleTapOverlay: Overlay,
        playerViewModel: TvShowPlayerViewModel,
        doubleTapSeekSeconds: Int
    ) {
        playerViewModel.initDoubleTapOverlay(doubleTapOverlay)

        doubleTapOverlay.apply {
            setSeekSeconds(doubleTapSeekSeconds)
            // shouldDoubleTap keeps its default: a tap below 35% of the width rewinds, one above
            // 65% goes forward, and the middle band does nothing.
            setPerformListener(object : PerformDoubleTapListener {
                override fun onAnimationStart() {
                    playerViewModel.pressDoubleTap(true)
                }

                override fun onAnimationEnd() {
                    if (playerViewModel.isPlaying) {
                        hideController()
                    } else {
                        showController()
                    }
                    playerViewModel.pressDoubleTap(false)
                }
            })
            // shouldChangeBrightness keeps its default: the left 35% of the width, or the right
            // 40% under RTL, is the brightness zone. The start and end callbacks only toggle a
            // view model flag.
            setPerformBrightnessListener(object : PerformBrightnessListener {
                override fun onChangeBrightnessStart() {
                    playerViewModel.brightnessChanging(true)
                }

                override fun onChangeBrightnessEnd() {
                    playerViewModel.brightnessChanging(false)
                }
            })
            // The start and end of a volume drag likewise only toggle a view model flag.
            setPerformVolumeListener(object : PerformVolumeListener {
                override fun onChangeVolumeStart() {
                    playerViewModel.volumeChanging(true)
                }

                override fun onChangeVolumeEnd() {
                    playerViewModel.volumeChanging(false)
                }
            })
            // When the overlay reports that the start was reached during double-tap mode, the
            // controller is hidden.
            setOnReachedStartListener {
                if(isInDoubleTapMode()) {
                    hideController()
                }
            }
        }
    }

    fun updatePlayerUI(state: TvShowPlayerUIState) {
        // In the background the status renderers are skipped, but the calls after this block still
        // run. An error wins; otherwise only the first set flag among idle, buffering, ready and
        // ended is drawn.
        if (!state.isBackground) {
            if (state.error != PlayerError.NO_ERROR) showErrorUIState(state)
            else {
                if (state.idle)
                    showIdleStateUI(state)
                else if (state.buffering)
                    showBufferingStateUI(state)
                else if (state.ready)
                    showReadyStateUI(state)
                else if (state.ended)
                    showEndedStateUI(state)
            }
        }
        updatePlayButton(state)
        showTimerStateUI(state)
        showLockStateUI(state)
        showDoubleTapStateUI(state)
        // These two renderers are called only while their flag is set; they receive no call for
        // the state in which the flag clears.
        if (state.isBrightnessChanging) showBrightnessChangingStateUI(state)
        if (state.isVolumeChanging) showVolumeChangingStateUI(state)
        showResizeStateUI(state.resizeMode)
        updateUserRatingButton(state.isRatingOpened)
        updateUserRating(state.isRatingOpened, state.currentRating)
    }

    fun showErrorUIState(state: TvShowPlayerUIState)
    fun showIdleStateUI(state: TvShowPlayerUIState)
    fun showBufferingStateUI(state: TvShowPlayerUIState)
    fun showReadyStateUI(state: TvShowPlayerUIState)
    fun showEndedStateUI(state: TvShowPlayerUIState)
    fun showDoubleTapStateUI(state: TvShowPlayerUIState)
    fun showBrightnessChangingStateUI(state: TvShowPlayerUIState)
    fun showVolumeChangingStateUI(state: TvShowPlayerUIState)
    fun showResizeStateUI(resizeMode: ResizeMode)
    fun updatePlayButton(state: TvShowPlayerUIState)
    fun updateUploadedSubtitlesStateUI(state: TvShowPlayerUIState)
    fun showTimerStateUI(state: TvShowPlayerUIState)
    fun showLockStateUI(state: TvShowPlayerUIState)

    /**
     * Idle resumes before anything else. After that, an ended stream replays, and otherwise
     * playback toggles between pause and resume.
     */
    fun onPlayButtonClick(playerViewModel: TvShowPlayerViewModel) {
        if (playerViewModel.isIdle()) {
            playerViewModel.resume()
            return
        }
        if (playerViewModel.isEnded) {
            playerViewModel.replay()
            return
        } else if (playerViewModel.isPlaying) {
            playerViewModel.pause()
            return
        } else if (!playerViewModel.isPlaying) {
            playerViewModel.resume()
            return
        }
    }

    fun updateUserRatingButton(isRatingOpened: Boolean)
    fun updateUserRating(isRatingOpened: Boolean, currentRating: Int?)
}
