/*
 * Connects a VLC player's on-screen controls to a VlcPlayerManager: play/pause, repeating rewind
 * and forward buttons, the scrub bar with a time preview, subtitles and back, and it hides the
 * controls after a period of no input. Call init first to attach the listeners. After that, the
 * host passes each MediaPlayer event to onEventListener, which updates the icon, position and
 * duration. Most control handlers call the episodes callback and restart one shared Timer that
 * hides the view after five seconds unless isAlwaysVisible is set. The canUpdateProgress flag is
 * cleared while the user drags the bar, so player time events cannot overwrite the dragged
 * position.
 */
package io.norvaza.playberry.ui.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.mediarouter.app.MediaRouteButton
import com.github.rubensousa.previewseekbar.PreviewLoader
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.utils.setOnLongPressLoop
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.widget.SideIconText
import java.util.Timer
import java.util.TimerTask
import org.videolan.libvlc.MediaPlayer

class VlcControllerViewHolder(val itemView: View) {
    companion object {
        /**
         * Button codes for addLongPressLoop; it ignores any other value.
         */
        private const val RESIZE_CODE = 0
        private const val LOCK_CODE = 1

        /**
         * Milliseconds of inactivity before restartTimer's task hides the controls.
         */
        private const val HIDE_NAVIGATION_DELAY = 5000L
        /**
         * onEventListener moves the progress bar only for events whose type equals this value.
         */
        private const val PROGRESS_UPDATE_EVENT_TYPE = 267
        private const val LONG_PRESS_LOOP_DELAY = 200L
    }

    /**
     * Step size for the rewind and forward buttons. It is passed unchanged to forward and negated
     * for rewind.
     */
    var seekDistance = 0L

    var onReplayClicked: (() -> Unit)? = null
    var onSeekToEndListener: (() -> Unit)? = null
    var onSubtitlesClick: () -> Unit = {}
    var onUiHide: () -> Unit = {}

    // When set, the controls are never hidden
    var isAlwaysVisible = false
    /**
     * False only between onScrubStart and onScrubStop, so time events do not move the bar under
     * the user's finger.
     */
    private var canUpdateProgress = true

    var isSeeking = false

    /**
     * Replaced on every restart, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    fun init(activity: Activity, playerManager: VlcPlayerManager, episodesCallback: () -> Unit) {
        itemView.apply {
            setOnClickListener { episodesCallback.invoke() }
            findViewById<MediaRouteButton>(R.id.cast_button).isGone = true // disable cast
            findViewById<ImageView>(R.id.back_button).setOnClickListener { activity.onBackPressed() }

            // Tinting runs only when a branding colour exists; otherwise the time bar keeps its
            // default colours.
            BrandingUtils.getColor()?.let { color ->
                findViewById<PreviewTimeBar>(R.id.exo_progress).apply {
                    setPlayedColor(color)
                    setScrubberColor(color)
                    // Alpha 51 of 255 gives the buffered and unplayed parts about 20% opacity of
                    // the played colour.
                    val transparentColor = ColorUtils.setAlphaComponent(color, 51)
                    setBufferedColor(transparentColor)
                    setUnplayedColor(transparentColor)
                }
            }

            findViewById<ImageView>(R.id.play_img).setOnClickListener {
                episodesCallback.invoke()
                // After playback ends, the button replays the media instead of toggling
                // play/pause. isSeeking is reset first so the replay does not start in a seeking
                // state.
                if (playerManager.hasEnded) {
                    isSeeking = false
                    onReplayClicked?.invoke()
                } else {
                    playerManager.playWhenReady = !playerManager.playWhenReady
                }
                toggleViewAndRestartTimer()
            }

            // Sync the play/pause icon with the current player state
            toggleIcon(playerManager.playWhenReady,findViewById(R.id.play_img))

            // Seeks one step back on each loop tick while the button is held; the release callback
            // clears isSeeking.
            findViewById<ImageView>(R.id.rewind_image).setOnLongPressLoop(LONG_PRESS_LOOP_DELAY, {
                episodesCallback.invoke()
                isSeeking = true
                shiftPosition(playerManager, -seekDistance)
                toggleViewAndRestartTimer()
            }, { isSeeking = false })

            findViewById<ImageView>(R.id.forward_image).setOnLongPressLoop(LONG_PRESS_LOOP_DELAY, {
                episodesCallback.invoke()
                isSeeking = true
                shiftPosition(playerManager, seekDistance)
                toggleViewAndRestartTimer()
            }, { isSeeking = false })

            val loader = PreviewLoader { currentPosition, _ ->
                findViewById<TextView?>(R.id.preview_text)?.text =
                    TimeUtils.getHourMinSec(currentPosition)
            }

            findViewById<PreviewTimeBar>(R.id.exo_progress).apply {
                setPreviewLoader(loader)
                addListener(VlcTimeBarListener(playerManager, episodesCallback))
            }

            findViewById<SideIconText>(R.id.subtitles_icon_text)
                .setOnClickListener {
                    episodesCallback.invoke()
                    onSubtitlesClick()
                }

            // Shows the controls and starts the first auto-hide countdown.
            toggleViewAndRestartTimer()
        }
    }

    /**
     * The sign of shift picks the direction. For example, -10000 calls rewind(10000) and 10000
     * calls forward(10000).
     */
    private fun shiftPosition(
        playerManager: VlcPlayerManager,
        shift: Long
    ) {
        if (playerManager.isReleased) return
        if (shift < 0) {
            playerManager.rewind(-shift)
        } else {
            playerManager.forward(shift)
        }

        // While paused, seeking past the end also fires onSeekToEndListener, because no playback
        // progress will report it.
        if (!playerManager.playWhenReady) {
            // if already paused, update position early
            updatePosition(playerManager.currentPosition)
            if (playerManager.hasEnded) {
                onSeekToEndListener?.invoke()
            }
        }
    }

    fun addLongPressLoop(buttonCode: Int, callback: () -> Unit) {
        when (buttonCode) {
            LOCK_CODE ->
                itemView.findViewById<ImageView>(R.id.lock_button)
                    .setOnLongPressLoop(LONG_PRESS_LOOP_DELAY,
                        callback,
                        onPressFinished = { toggleViewAndRestartTimer() }
                    )

            RESIZE_CODE ->
                itemView.findViewById<ImageView>(R.id.resize_btn)
                    .setOnLongPressLoop(
                        LONG_PRESS_LOOP_DELAY,
                        callback,
                        onPressFinished = { toggleViewAndRestartTimer() }
                    )
        }
    }

    /**
     * Expects every player event. A null event still refreshes the icon and duration but never the
     * position.
     */
    fun onEventListener(
        playerManager: VlcPlayerManager,
        event: MediaPlayer.Event?,
        shouldToggleIcon: Boolean = true,
    ) {
        if (shouldToggleIcon) toggleIcon(playerManager.playWhenReady, itemView.findViewById(R.id.play_img))

        if (shouldUpdateProgress(event)) {
            event?.let { updatePosition(it.timeChanged) }
        }

        // Duration is re-read on every event, so the bar and label stay correct if the reported
        // length changes.
        val duration = playerManager.duration
        itemView.findViewById<PreviewTimeBar>(R.id.exo_progress).setDuration(duration)
        itemView.findViewById<TextView>(R.id.exo_duration).text = TimeUtils.getHourMinSec(duration)
    }

    private fun updatePosition(position: Long) {
        itemView.findViewById<PreviewTimeBar>(R.id.exo_progress).setPosition(position)
        itemView.findViewById<TextView>(R.id.exo_position).text = TimeUtils.getHourMinSec(position)
    }

    /**
     * Hides the view only when onlyShow is false, isAlwaysVisible is false and the view is
     * currently visible; in every other case it shows it. With the default onlyShow=true it always
     * shows the controls and resets the countdown.
     */
    fun toggleViewAndRestartTimer(onlyShow: Boolean = true) {
        itemView.apply {
            isGone = !isAlwaysVisible && !onlyShow && isVisible
            restartTimer()
        }
    }

    private fun restartTimer() {
        timer.cancel()
        timer.purge()
        timer = Timer()
        // run() executes on the Timer's own thread, so onUiHide is also called from that thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                itemView.commit {
                    // With isAlwaysVisible set, this makes the view visible instead of hiding it.
                    isGone = !isAlwaysVisible
                }
                onUiHide()
            }
        }, HIDE_NAVIGATION_DELAY)
    }


    private fun shouldUpdateProgress(event: MediaPlayer.Event?): Boolean {
        return event?.type == PROGRESS_UPDATE_EVENT_TYPE && canUpdateProgress
    }

    /**
     * The pause icon is shown while the player is set to play, and the play icon while it is
     * paused.
     */
    private fun toggleIcon(play: Boolean, imageView: ImageView) = imageView.setImageResource(
        if (play) R.drawable.ic_pause else R.drawable.ic_play
    )

    fun setReplayIcon() {
       itemView.findViewById<ImageView?>(R.id.play_img)?.setImageResource(R.drawable.ic_replay)
    }

    /**
     * Declared inner so the scrub callbacks can change canUpdateProgress and call the holder's
     * view helpers.
     */
    private inner class VlcTimeBarListener(
        val playerManager: VlcPlayerManager,
        val episodesCallback: () -> Unit
    ) : TimeBar.OnScrubListener {

        /**
         * Only the position label is updated here while the bar moves. The loader set here formats
         * the preview the same way as the one set in init.
         */
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            episodesCallback.invoke()
            itemView.findViewById<TextView>(R.id.exo_position).text =
                TimeUtils.getHourMinSec(position)
            toggleViewAndRestartTimer(true)

            val loader = PreviewLoader { currentPosition, _ ->
                itemView.findViewById<TextView?>(R.id.preview_text)?.text =
                    TimeUtils.getHourMinSec(currentPosition)
            }
            itemView.findViewById<PreviewTimeBar>(R.id.exo_progress).apply {
                setPreviewLoader(loader)
            }
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            canUpdateProgress = false
            itemView.findViewById<PreviewTimeBar>(R.id.exo_progress).setPreviewEnabled(true)
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // The label shows the position read back from the player after seeking, rather than
            // the raw scrub value. Progress updates resume only after that.
            playerManager.currentPosition = position
            updatePosition(playerManager.currentPosition)

            if (playerManager.hasEnded) onSeekToEndListener?.invoke()

            canUpdateProgress = true
            itemView.findViewById<PreviewTimeBar>(R.id.exo_progress).setPreviewEnabled(false)
        }
    }
}
