/*
 * Declares playback controls over an ExoPlayer Player: resume, pause, absolute and relative
 * seeking, and subtitle listing, selection by index and disabling.
 */
package io.norvaza.core.player

import com.google.android.exoplayer2.Player

interface IExoPlayerController {

    fun resume()

    fun pause()

    fun seekTo(position: Long)

    fun forward(mills: Long)

    fun rewind(mills: Long)

    val player: Player

    fun disableSubtitles()

    fun enableSubtitles(index: Int)

    fun getSubtitles(): List<String>

    fun getSubtitlesIndex(): Int
}
