/*
 * Collects shared player helpers: playback-speed choices, a preview-seekbar scrub listener, an SDK
 * check, analytics logging of the player name, and seek-icon lookup.
 */
package io.norvaza.phonecoreplayer.utils

import android.view.View

import androidx.annotation.DrawableRes
import androidx.media3.common.util.Util

import com.github.rubensousa.previewseekbar.PreviewBar
import com.github.rubensousa.previewseekbar.PreviewBar.OnScrubListener

import io.norvaza.analytics.logPlayerName
import io.norvaza.phonecoreplayer.R

const val INITIAL_PLAYBACK_SPEED_VALUE = 1f
/**
 * Kept parallel to the dialog labels by index, so index 3 pairs 1f with "1.0x", the initial speed.
 */
val playbackSpeedValues = listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2.0f)
val playbackSpeedDialogOptions = arrayOf(
    "0.25x", "0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"
)

/**
 * Either view may be null and is then skipped.
 */
fun previewScrubListener(
    exoPosition: View?,
    exoDuration: View?,
    scrubCallback: () -> Unit = {}
): OnScrubListener = object : OnScrubListener {
    // Hides the position and duration views and turns the preview on for the whole drag;
    // scrubCallback runs only here, at the start.
    override fun onScrubStart(previewBar: PreviewBar?) {
        exoPosition?.visibility = View.GONE
        exoDuration?.visibility = View.GONE
        previewBar?.isPreviewEnabled = true
        scrubCallback.invoke()
    }

    override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) = Unit

    // Reverses every step of onScrubStart except the callback.
    override fun onScrubStop(previewBar: PreviewBar?) {
        exoPosition?.visibility = View.VISIBLE
        exoDuration?.visibility = View.VISIBLE
        previewBar?.isPreviewEnabled = false
    }
}

/**
 * Compares against Util.SDK_INT, so isCurrentSdkMoreOrEquals(26) is true on API 26 and above.
 */
fun isCurrentSdkMoreOrEquals(sdk: Int) = Util.SDK_INT >= sdk

const val BUFFER_LENGTH = 600000

private const val EXO_PLAYER = "exo"

/**
 * A null name is logged as "exo".
 */
fun logPlayerToFirebaseStatistics(playerName: String? = null) =
    logPlayerName(playerName ?: EXO_PLAYER)

@DrawableRes
fun getRewindIconImageResource(seekDistance: Int) = when (seekDistance) {
    5 -> R.drawable.ic_rewind_5
    10 -> R.drawable.ic_rewind_10
    15 -> R.drawable.ic_rewind_15
    30 -> R.drawable.ic_rewind_30
    45 -> R.drawable.ic_rewind_45
    60 -> R.drawable.ic_rewind_60
    else -> R.drawable.ic_rewind_15
}

@DrawableRes
fun getForwardIconImageResource(seekDistance: Int) = when (seekDistance) {
    5 -> R.drawable.ic_forward_5
    10 -> R.drawable.ic_forward_10
    15 -> R.drawable.ic_forward_15
    30 -> R.drawable.ic_forward_30
    45 -> R.drawable.ic_forward_45
    60 -> R.drawable.ic_forward_60
    else -> R.drawable.ic_forward_15
}
