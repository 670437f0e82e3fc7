/*
 * Runs a TV playback controller overlay for a VLC-backed player. It wires focus, click and key
 * listeners on the overlay's buttons and time bar, tints them from the branding color, and
 * forwards play/pause and seek input to VlcPlayerManager. init must run first: it binds every
 * listener and sets togglePlaying, which toggleViewAndRestartTimer calls on DPAD_CENTER.
 * Visibility is driven by toggleViewAndRestartTimer and one shared Timer, which hides the overlay
 * after the delay only when isControlProcessed is true and neither isAlwaysVisible nor
 * isShowingSleepTimer is set. Player events come in through onEventListener, and canUpdateProgress
 * keeps those events from moving the bar while the user scrubs.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.exoplayer2.ui.TimeBar
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.commit
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.ui.widget.VerticalIconText
import java.util.Timer
import java.util.TimerTask
import org.videolan.libvlc.MediaPlayer
import timber.log.Timber

class VlcControllerViewHolder(val itemView: View) {

    var onReplayClicked : (() -> Unit)? = null

    /**
     * Keeps the overlay visible both in toggleViewAndRestartTimer and when the hide timer fires.
     */
    var isShowingSleepTimer = false
    /**
     * Called by shiftPosition only when playback is paused and the player reports hasEnded after
     * the shift.
     */
    var onSeekToEndListener: (() -> Unit)? = null

    // Keeps track of whether we're currently scrubbing
    private var canUpdateProgress = true
    /**
     * Base step passed to rewind/forward and multiplied by the time bar's boost; with the default
     * 0 every seek key shifts by zero.
     */
    var seekDistance : Long = 0L

    /**
     * The setter restarts the hide countdown only on an actual change. The timer hides the overlay
     * only while this is true, and handleSeekKey ignores seek keys while it is false.
     */
    var isControlProcessed = false
        set(value) {
            if(field != value){
                restartTimer()
            }
            field = value
        }

    /**
     * Replaced on each restart because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    companion object{
        // Milliseconds the overlay stays up after the last restartTimer call.
        private const val HIDE_NAVIGATION_DELAY = 5000L

        // Type of the player event that carries the current playback time
        private const val PROGRESS_UPDATE_EVENT_TYPE = 267
    }

    /**
     * True from a seek key's ACTION_DOWN until its next non-down action, and cleared when replay
     * is chosen.
     */
    var isSeeking = false
    /**
     * No-op until init assigns the real toggle at its end.
     */
    private var togglePlaying: () -> Unit = {}
    /**
     * Must run before the key-driven paths of toggleViewAndRestartTimer, since those use
     * togglePlaying and the listeners bound here.
     */
    fun init(activity: Activity, playerManager: VlcPlayerManager,   episodesCallback : () -> Unit){

        itemView.findViewById<ImageView>(R.id.previous).setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)episodesCallback()
        }
        itemView.findViewById<ImageView>(R.id.next).setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)episodesCallback()
        }
        itemView.findViewById<ImageView>(R.id.play_img).setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)episodesCallback()
        }
        // A View keeps a single focus listener, so the recoloring focus listener set further down
        // in init replaces this one.
        itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)episodesCallback()
        }

        itemView.findViewById<ImageView>(R.id.back_button).setOnClickListener { activity.onBackPressed() }

        val primaryColor = BrandingUtils.color

        // Tinting and bar recoloring happen only when a branding color exists; otherwise the
        // layout's own colors stay.
        if (primaryColor != null) {
            val focusableColor = DrawableUtils.getFocusableColor(
                primaryColor,
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            itemView.findViewById<ImageView>(R.id.back_button).imageTintList = focusableColor
            itemView.findViewById<ImageView>(R.id.play_img).imageTintList = focusableColor
            // Alpha 24 of 255 gives white at about 9% opacity for the buffered and unplayed
            // segments.
            val progressBarColor = ColorUtils.setAlphaComponent(
                ContextCompat.getColor(itemView.context, R.color.white),
                24
            )
            itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setBufferedColor(progressBarColor)
            itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setUnplayedColor(progressBarColor)
        }

        // Returning false lets the key continue to default handling, so focus navigation still
        // works. Media seek keys act only while the time bar is focusable, using the default boost
        // of 1.
        val keyListener = { view: View, _: Int, keyEvent: KeyEvent ->
            Timber.d("$view keyEvent  = $keyEvent ")

            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> handlePlayPauseKey(playerManager, keyEvent.action)
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> if(itemView.findViewById<CustomTimeBar>(R.id.exo_progress).isFocusable)handleSeekKey(playerManager, keyEvent.action, true)
                KeyEvent.KEYCODE_MEDIA_REWIND -> if(itemView.findViewById<CustomTimeBar>(R.id.exo_progress).isFocusable)handleSeekKey(playerManager, keyEvent.action, false)
            }
            false
        }

        // After the end, playback is restarted through onReplayClicked; otherwise playWhenReady is
        // flipped. The icon itself is refreshed later by onEventListener.
        itemView.findViewById<ImageView>(R.id.play_img).setOnClickListener {
            if (playerManager.hasEnded) {
                isSeeking = false
                onReplayClicked?.invoke()
            } else {
                playerManager.playWhenReady = !playerManager.playWhenReady
            }
            toggleViewAndRestartTimer(episodesCallback = episodesCallback)
        }

        toggleIcon(playerManager.playWhenReady, itemView.findViewById<ImageView>(R.id.play_img))
        itemView.findViewById<CustomTimeBar>(R.id.exo_progress).addListener(VlcTimeBarListener(playerManager))
        itemView.findViewById<ImageView>(R.id.back_button).setOnKeyListener(keyListener)
        itemView.findViewById<ImageView>(R.id.previous).setOnKeyListener(keyListener)
        itemView.findViewById<ImageView>(R.id.next).setOnKeyListener(keyListener)
        itemView.findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnKeyListener(keyListener)
        itemView.findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).setOnKeyListener(keyListener)
        itemView.findViewById<ImageView>(R.id.play_img).setOnKeyListener(keyListener)
        itemView.findViewById<VerticalIconText>(R.id.resize_btn).setOnKeyListener(keyListener)

        // Consumes every key, both down and up. Each event first calls episodesCallback and
        // recordKeyEvent, so the boost read afterwards already reflects this event. Example:
        // DPAD_RIGHT down with seekDistance 10000 and boost 3 calls forward(30000). DPAD_DOWN is
        // swallowed, so focus cannot move down from the bar, and unlisted keys drop focus.
        itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setOnKeyListener { _, _, keyEvent ->

            Timber.d("exo_progress keyEvent  = $keyEvent ")
           episodesCallback()

            itemView.findViewById<CustomTimeBar>(R.id.exo_progress).recordKeyEvent(keyEvent)
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> Unit
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> handlePlayPauseKey(playerManager, keyEvent.action)
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> handleSeekKey(playerManager, keyEvent.action, true, itemView.findViewById<CustomTimeBar>(R.id.exo_progress).boost)
                KeyEvent.KEYCODE_MEDIA_REWIND -> handleSeekKey(playerManager, keyEvent.action, false,itemView.findViewById<CustomTimeBar>(R.id.exo_progress).boost)
                KeyEvent.KEYCODE_DPAD_RIGHT -> handleSeekKey(playerManager, keyEvent.action, true,itemView.findViewById<CustomTimeBar>(R.id.exo_progress).boost)
                KeyEvent.KEYCODE_DPAD_LEFT -> handleSeekKey(playerManager, keyEvent.action, false,itemView.findViewById<CustomTimeBar>(R.id.exo_progress).boost)
                KeyEvent.KEYCODE_DPAD_CENTER -> {

                    itemView.findViewById<ImageView>(R.id.play_img)?.requestFocus()

                }
                // Hides the overlay directly, without touching the hide timer.
                KeyEvent.KEYCODE_BACK -> {
                    itemView.visibility = View.GONE
                }
                KeyEvent.KEYCODE_ENTER -> {
                    itemView.findViewById<ImageView>(R.id.play_img)?.requestFocus()
                }
                else -> itemView.clearFocus()
            }
            true
        }

        // Focused with branding: unplayed becomes the brand color at alpha 24, while played and
        // scrubber take the brand color. Focused without branding: the scrubber becomes
        // colorAccent and played is left unchanged. Unfocused: played turns white and the scrubber
        // turns transparent, and unplayed goes back to faint white only when branding exists.
        itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) episodesCallback()
            val primaryColor = BrandingUtils.color
            if (primaryColor != null) {
                itemView.findViewById<CustomTimeBar>(R.id.exo_progress)?.setUnplayedColor(
                    if (hasFocus)
                        ColorUtils.setAlphaComponent(
                            primaryColor,
                            24
                        )
                    else ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(itemView.context, R.color.white),
                        24
                    )
                )
            }
            itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setScrubberColor(
                (if (hasFocus) (if (primaryColor != null) {
                    itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setPlayedColor(primaryColor);
                    primaryColor
                } else {
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorAccent
                    )
                }) else {
                    itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setPlayedColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.white
                        )
                    );

                    ContextCompat.getColor(itemView.context, R.color.transparent)
                })
            )


        }

        // Runs episodesCallback before handing the click to onSubtitlesClick.
        itemView.findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnClickListener {


                episodesCallback()

                    onSubtitlesClick()

        }


        // Shows the overlay and starts the hide countdown once all listeners are bound.
        toggleViewAndRestartTimer(episodesCallback = episodesCallback)
        togglePlaying = { playerManager.playWhenReady = !playerManager.playWhenReady }
    }


    /**
     * A keyCode of -1 means no key was pressed. Example: with the overlay hidden, DPAD_CENTER
     * toggles playback, focuses play, then falls through and shows the overlay. With the overlay
     * visible, onlyShow false and no pinning flags, it is hidden.
     */
    fun toggleViewAndRestartTimer(onlyShow:Boolean = true,keyCode: Int = -1, episodesCallback: () -> Unit = {}){
        // Inside this block, findViewById and visibility are called unqualified on itemView.
        itemView.commit {
            var handled = false

            // While the controller is hidden, a key press also moves the focus to the matching control.
            if (keyCode >= 0 && itemView.visibility != View.VISIBLE) {

                episodesCallback()

                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()

                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()

                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        togglePlaying()
                        findViewById<ImageView>(R.id.play_img).requestFocus()
                    }
                    else -> {
                        findViewById<ImageView>(R.id.play_img).requestFocus()
                    }


                }
            }

            // BACK hides a visible overlay. When the overlay is already hidden, it clicks
            // back_button, which triggers activity.onBackPressed.
            if (keyCode == KeyEvent.KEYCODE_BACK){
                episodesCallback()
                if(visibility == View.VISIBLE) {

                    visibility = View.GONE
                }else {
                    findViewById<ImageView>(R.id.back_button).callOnClick()
                }
                handled = true
            }

            if (!handled) {
                // Any of the four conditions forces VISIBLE, so only an explicit onlyShow=false
                // call on an unpinned, visible overlay hides it.
                visibility = if (isAlwaysVisible
                        || isShowingSleepTimer
                        || onlyShow
                        || itemView.visibility != View.VISIBLE)  View.VISIBLE else View.GONE
            }
        }

        // Restarted even when the overlay was just hidden, so the timer's task still runs and
        // calls onUiHide.
        restartTimer()
    }

    /**
     * The task runs on the Timer's background thread, so the view change goes through commit.
     * onUiHide runs on that thread after every firing, whether or not the overlay was hidden.
     */
    private fun restartTimer(){
        timer.cancel()
        timer.purge()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                itemView.commit {
                    visibility = if (!isAlwaysVisible && !isShowingSleepTimer && isControlProcessed) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                onUiHide()
            }
        }, HIDE_NAVIGATION_DELAY)
    }

    /**
     * Does nothing while isControlProcessed is false. The default boost of 1 is used by media keys
     * arriving on the other buttons.
     */
    private fun handleSeekKey(playerManager: VlcPlayerManager, action: Int, isForward: Boolean,boost:Long = 1L) {
        if(isControlProcessed) {
            if (action == KeyEvent.ACTION_DOWN) {
                if (!itemView.findViewById<CustomTimeBar>(R.id.exo_progress).isFocused) {
                    itemView.findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
                }
                restartTimer()
                // Example: REWIND with seekDistance 10000 and boost 1 gives -10000, which
                // shiftPosition turns into rewind(10000).
                var seekAmount = (if (isForward) seekDistance*boost else (-seekDistance*boost))

                shiftPosition(playerManager, seekAmount)
                isSeeking = true
            } else {
                isSeeking = false
            }
        }
    }

    /**
     * Toggles only on ACTION_UP, so one press flips playback once instead of twice.
     */
    private fun handlePlayPauseKey(playerManager: VlcPlayerManager, action: Int) {
        if (action == KeyEvent.ACTION_UP) playerManager.playWhenReady = !playerManager.playWhenReady
    }

    /**
     * Accepts only non-null events of the progress type, and only while no scrub is in progress.
     */
    private fun shouldUpdateProgress(event: MediaPlayer.Event?): Boolean =
        event != null && event.type == PROGRESS_UPDATE_EVENT_TYPE && canUpdateProgress

    /**
     * Keeps the bar and the elapsed-time label in step.
     */
    private fun updatePosition(position: Long){
        itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setPosition(position)
        itemView.findViewById<TextView>(R.id.exo_position).text = TimeUtils.getHourMinSec(position)
    }

    var isAlwaysVisible = false

    /**
     * Skipped once the player is released. While playing, the display waits for the next progress
     * event; while paused, it is updated right away.
     */
    private fun shiftPosition(playerManager: VlcPlayerManager, shift: Long) {
        if (!playerManager.isReleased) {
            if (shift < 0) playerManager.rewind(-shift) else playerManager.forward(shift)

            if (!playerManager.playWhenReady) {
                updatePosition(playerManager.currentPosition)
                if (playerManager.hasEnded) onSeekToEndListener?.invoke()
            }
        }
    }

    var onUiHide :  () -> Unit = {}
    var onSubtitlesClick : () -> Unit = {}

    /**
     * Refreshes the duration on every event, while the position changes only for progress events.
     */
    fun onEventListener(
        playerManager: VlcPlayerManager,
        event: MediaPlayer.Event?,
        shouldToggleIcon: Boolean = true
    ) {

        if (shouldToggleIcon) {
            toggleIcon(playerManager.playWhenReady, itemView.findViewById<ImageView>(R.id.play_img))
        }
        // timeChanged holds the playback time carried by the progress event.
        if (shouldUpdateProgress(event)) event?.let { updatePosition(it.timeChanged) }
        val duration = playerManager.duration
        itemView.findViewById<CustomTimeBar>(R.id.exo_progress).setDuration(duration)
        itemView.findViewById<TextView>(R.id.exo_duration).text = TimeUtils.getHourMinSec(duration)
    }



    /**
     * Public entry that restarts the hide countdown without changing visibility.
     */
    fun addTimer(){
        restartTimer()
    }

    // Listeners for the custom time bar to update the player/text fields
    private inner class VlcTimeBarListener(
        val playerManager: VlcPlayerManager
    ) : TimeBar.OnScrubListener {
        /**
         * Only the text label is updated here. Calling with onlyShow keeps the overlay visible and
         * pushes back its hide time during the drag.
         */
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            itemView.findViewById<TextView>(R.id.exo_position).text = TimeUtils.getHourMinSec(position)

            toggleViewAndRestartTimer(onlyShow = true)
        }

        /**
         * Blocks player progress events from moving the bar under the user's finger.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            canUpdateProgress = false
        }

        /**
         * Seeks to the scrub position, redraws from the player's reported position, and then lets
         * progress events through again.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            playerManager.currentPosition  = position
            updatePosition(playerManager.currentPosition)
            canUpdateProgress = true
        }
    }

    /**
     * Shows pause while playWhenReady is true and play otherwise.
     */
    private fun toggleIcon(play: Boolean, imageView: ImageView) {
        imageView.setImageResource(
            if (play) R.drawable.ic_pause_player else R.drawable.ic_play_arrow
        )
    }

    /**
     * Stays only until onEventListener next runs with shouldToggleIcon set, which sets the
     * play/pause icon again.
     */
    fun setReplayIcon() {
        itemView.findViewById<ImageView>(R.id.play_img)?.setImageResource(R.drawable.ic_replay)
    }
}
