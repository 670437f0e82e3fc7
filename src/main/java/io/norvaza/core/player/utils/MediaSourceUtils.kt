/*
 * Turns a URL string into an ExoPlayer MediaSource. The caller picks the loader: progressive
 * loading for VOD files, or HLS for streams. Both injected factories are kept for the life of the
 * singleton.
 */
package io.norvaza.core.player.utils

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class to create a [MediaSource] from an url
 */
@Singleton
class MediaSourceUtils @Inject constructor(
        private val progressiveMediaSourceFactory: ProgressiveMediaSource.Factory,
        private val hlsMediaSourceFactory: HlsMediaSource.Factory
) {

    /** Build a VOD-type [MediaSource] */
    fun buildVodMediaSource(url: String): MediaSource {
        // Uri.parse does not validate, so a malformed URL only fails once the player loads it.
        return progressiveMediaSourceFactory.createMediaSource(
                MediaItem.fromUri(Uri.parse(url)))
    }

    /** Build a Stream-type [MediaSource] */
    fun buildStreamSource(url: String): MediaSource {
        // The URL must point to an HLS playlist for this source to play.
        return hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }
}
