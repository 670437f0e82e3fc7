package io.norvaza.testing

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Robolectric has no media codecs: registers pass-through H.264 and silent AAC decoders (what media3-test-utils-robolectric's
 * ShadowMediaCodecConfig does, which the registry does not serve) so that ExoPlayer plays the stand-in's clip.
 */
fun registerDecoders() {
    val avc = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel62 }
    listOf(
        Triple("test.decoder.avc", MediaFormat.MIMETYPE_VIDEO_AVC, arrayOf(avc)),
        Triple("test.decoder.aac", MediaFormat.MIMETYPE_AUDIO_AAC, emptyArray())
    ).forEach { (name, mime, levels) ->
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
                    .setProfileLevels(levels).apply {
                        if (mime.startsWith("video")) setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
                    }.build()
            ).build()
        )
        // Video frames pass through; each AAC frame gives its 1024 mono samples of 16-bit silence, and the empty
        // end-of-stream input (stamped 0) none, as a real decoder: silence stamped 0 took the player's position back by
        // 10^12 us where the audio still led its clock (a busy machine), and the clip never ended.
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output ->
            if (mime.startsWith("video")) output.put(input)
            else if (input.hasRemaining()) output.put(ByteArray(2048)).also { input.position(input.limit()) }
        })
    }
    MediaCodecUtil.clearDecoderInfoCache()
}
