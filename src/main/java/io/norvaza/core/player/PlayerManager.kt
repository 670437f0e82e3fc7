/*
 * Coordinates playback through one shared instance. prepare turns a vod or stream item into a
 * media source, hands it to the ExoPlayer manager and records the item's notification metadata.
 * For vod items, prepare can merge external subtitle sources into that media source. The other
 * methods forward to the ExoPlayer manager (transport, position, errors, release) or to the
 * subtitles manager (track selection).
 */
package io.norvaza.core.player

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MergingMediaSource
import io.norvaza.core.player.managers.ExoPlayerManager
import io.norvaza.core.player.managers.SubtitlesManager
import io.norvaza.core.player.utils.MediaSourceUtils
import io.norvaza.core.player.utils.SubtitleSourceUtils
import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every injection point gets this same instance, so all callers share its metadata and its
 * managers.
 */
@Singleton
class PlayerManager @Inject constructor(
    private val exoPlayerManager: ExoPlayerManager,
    private val subtitlesManager: SubtitlesManager,
    private val mediaSourceUtils: MediaSourceUtils,
    private val subtitleSourceUtils: SubtitleSourceUtils
) {


    /**
     * Starts as a default-constructed instance and is replaced only by initMetadata.
     */
    var metadata = NotificationMetadata()
        private set

    fun prepare(
        playable: PlayableVod,
        enableExternalSubtitles: Boolean,
        reset: Boolean = true
    ) {

        val mediaUrl =
            if (playable is Downloadable && playable.status == Downloadable.Status.SUCCESS) {
                playable.pathToFile?.let {
                    Uri.fromFile(File(it)).toString()
                }
            } else playable.mediaUrl

        // With a null URL nothing is prepared and the metadata stays unchanged.
        if (mediaUrl != null) {
            // Build the appropriate media source for this file.
            val mediaSource = mediaSourceUtils.buildVodMediaSource(mediaUrl)
            // Subtitles are added only when the caller enables them and the item holds a list. The
            // merged source is the video first, then one source per subtitle path in list order.
            if (enableExternalSubtitles && playable is SubtitlesHolder) {
                val subtitlePaths = playable.subtitlesList
                // Create subtitle source.
                val subtitleSources = subtitlePaths.map {
                    subtitleSourceUtils.buildMediaSource(it)
                }
                // Create fused source.
                exoPlayerManager.prepare(
                    MergingMediaSource(
                        mediaSource, *subtitleSources.toTypedArray()
                    ), reset
                )
            } else {
                exoPlayerManager.prepare(mediaSource, reset)
            }
            initMetadata(playable)
        }
    }

    /**
     * Unlike the vod overload, this ignores download state and never adds external subtitles.
     */
    fun prepare(
        playable: PlayableStream,
        reset: Boolean = true
    ) {
        val mediaUrl = playable.mediaUrl

        if (mediaUrl != null) {
            // The suffix check is case-sensitive: a URL ending in .m3u8 uses the stream builder,
            // while one ending in .M3U8 or .mp4 is built as vod.
            val mediaSource =
                if (mediaUrl.endsWith(".m3u8")) mediaSourceUtils.buildStreamSource(mediaUrl)
                else mediaSourceUtils.buildVodMediaSource(mediaUrl)
            exoPlayerManager.prepare(
                mediaSource,
                reset
            )
            initMetadata(playable)
        }
    }

    fun checkVideoFormat() = exoPlayerManager.checkVideoFormat()

    /**
     * Items without a metadata holder, or with null metadata, leave the previous item's metadata
     * in place.
     */
    private fun initMetadata(playable: Playable) {
        (playable as? NotificationMetadataHolder)?.metadata?.let {
            metadata = it
        }
    }

    fun resume() = exoPlayerManager.resume()

    fun pause() = exoPlayerManager.pause()

    fun getCurrentPosition(): Long = exoPlayerManager.getCurrentPosition()

    fun setCurrentPosition(position: Long) {
        exoPlayerManager.setCurrentPosition(position)
    }

    fun forward(mills: Long) = exoPlayerManager.forward(mills)

    fun rewind(mills: Long) = exoPlayerManager.rewind(mills)

    fun presetPosition(position: Long) {
        exoPlayerManager.presetPosition(position)
    }

    fun getPlayer(): ExoPlayer = exoPlayerManager.getPlayer()

    fun release() {
        exoPlayerManager.release()
    }

    fun enableSubtitles(index: Int) {
        subtitlesManager.enableSubtitles(index)
    }

    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
    }

    /**
     * A null list from the subtitles manager becomes an empty list here.
     */
    fun getSubtitles(): List<String> = subtitlesManager.getSubtitles().orEmpty()

    fun stop(reset: Boolean) {
        exoPlayerManager.stop(reset)
    }

    fun retry() {
        exoPlayerManager.retry()
    }

    fun setOnPositionMovedListener(onPositionMoved: (position: Long) -> Unit) {
        exoPlayerManager.setOnPositionMovedListener(onPositionMoved)
    }

    fun removeOnPositionMovedListener() {
        exoPlayerManager.removeOnPositionMovedListener()
    }

    /**
     * The return type is nullable, so callers must handle null.
     */
    fun getPlaybackError(): ExoPlaybackException? = exoPlayerManager.getPlaybackError()

}
