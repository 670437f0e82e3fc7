/*
 * Takes a subtitle entry's URL and language and wraps them, with a fixed SubRip MIME type, in a
 * subtitle configuration. From that it builds a single-sample media source that can play alongside
 * a video source.
 */
package io.norvaza.core.player.utils

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.util.MimeTypes

import io.norvaza.data.entity.Subtitles

import javax.inject.Inject

class SubtitleSourceUtils @Inject constructor(
        private val factory: SingleSampleMediaSource.Factory
) {

    /**
     * Build a [SingleSampleMediaSource] from a [Subtitles].
     * Used to display subtitles on ExoPlayer.
     * */
    fun buildMediaSource(subtitles: Subtitles): SingleSampleMediaSource {
        val subtitleUri = Uri.parse(subtitles.url)

        val subtitleConfiguration = MediaItem.SubtitleConfiguration.Builder(subtitleUri).apply {
            // The MIME type is always SubRip, whatever format the file at the URL is.
            setMimeType(MimeTypes.APPLICATION_SUBRIP)
            setSelectionFlags(-1)
            setLanguage(subtitles.language)
        }
        // C.TIME_UNSET leaves the duration unknown, so the source does not declare a fixed length.
        return factory.createMediaSource(subtitleConfiguration.build(), C.TIME_UNSET)
    }
}
