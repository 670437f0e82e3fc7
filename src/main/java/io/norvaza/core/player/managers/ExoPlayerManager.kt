/*
 * Wraps the injected SimpleExoPlayer singleton for playback control: prepare, play and pause,
 * seeking, stop, retry and release. Relative and absolute seeks go through safeSeekTo, which
 * bounds the target and then reports it to one optional position listener. presetPosition seeks
 * without either step.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import io.norvaza.core.utils.limitedBy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExoPlayerManager @Inject constructor(
    private val player: SimpleExoPlayer
) {
    /**
     * Holds at most one listener; setting a new one replaces the old.
     */
    private var onPositionMovedListener: ((Long) -> Unit)? = null

    fun prepare(
        source: MediaSource,
        reset: Boolean = true
    ) = player.prepare(source, reset, reset)

    fun resume() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    /**
     * True while the player has no video format to report.
     */
    fun checkVideoFormat(): Boolean = player.videoFormat == null

    fun getCurrentPosition(): Long = player.currentPosition

    fun setCurrentPosition(value: Long) = safeSeekTo(value)

    fun forward(mills: Long) = safeSeekTo(player.currentPosition + mills)
    fun rewind(mills: Long) = safeSeekTo(player.currentPosition - mills)

    /**
     * Seeks to the raw position, with no bounding and no listener call.
     */
    fun presetPosition(position: Long) = player.seekTo(position)

    fun getPlayer(): ExoPlayer = player

    fun release() = player.release()

    /**
     * ExoPlayer 2.19 dropped stop(reset): a reset clears the media items after stopping.
     */
    fun stop(reset: Boolean) {
        player.stop()
        if (reset) player.clearMediaItems()
    }

    /**
     * prepare() is ExoPlayer's replacement for retry().
     */
    fun retry() = player.prepare()

    fun setOnPositionMovedListener(listener: (Long) -> Unit) {
        onPositionMovedListener = listener
    }

    fun removeOnPositionMovedListener() {
        onPositionMovedListener = null
    }

    fun getPlaybackError(): ExoPlaybackException? = player.playerError

    /**
     * Example: at 5000 ms, rewind(10000) asks for -5000; limitedBy receives the bounds 0 and the
     * player's duration, and the listener gets the position actually passed to seekTo.
     */
    private fun safeSeekTo(positionMs: Long) {
        val position = positionMs.limitedBy(0L, player.duration)
        player.seekTo(position)
        onPositionMovedListener?.invoke(position)
    }

}
