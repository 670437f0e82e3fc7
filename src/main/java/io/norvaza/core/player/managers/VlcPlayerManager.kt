/*
 * Drives a LibVLC MediaPlayer: loading a file path or URL, playback, seeking, scaling, aspect
 * ratio and subtitle tracks. LibVLC is created lazily with options from SubtitlesParameters, and
 * the MediaPlayer is created lazily on top of it, so the first member that touches the player
 * builds both. Seeks through currentPosition, forward and rewind are bounded once the duration is
 * known. Subtitle indexes follow the order of getSubtitles.
 */
package io.norvaza.core.player.managers

import android.content.Context
import android.net.Uri
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import timber.log.Timber

class VlcPlayerManager(
    private val context: Context,
    private val parameters: SubtitlesParameters
) {

    companion object {
        private const val TYPE_SUBTITLES = 0
        private const val DISABLED_SUBS_INDEX = -1
        private const val END_REACH_LIMIT = 1000
    }

    private val libVLC: LibVLC by lazy { LibVLC(context, parameters.toStringArray()) }
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer(libVLC) }

    fun setEventListener(listener: MediaPlayer.EventListener) = mediaPlayer.setEventListener(listener)

    fun prepareFile(path: String) {
        prepare(Media(libVLC, path))
    }

    fun prepareUrl(url: String) {
        prepare(Media(libVLC, Uri.parse(url)))
    }

    /**
     * Errors while loading media are logged and reported, not thrown.
     */
    private fun prepare(media: Media) = try {
        setMedia(media)
    } catch (e: Exception) {
        Timber.e(e)
        CrashlyticsUtils.logException(e)
    }

    private fun setMedia(media: Media) {
        mediaPlayer.media = media
        // The player keeps its own reference to the media, so this releases only the one created
        // in prepareFile or prepareUrl.
        media.release()
    }

    fun initAspectRatio() {
        mediaPlayer.setAspectRatio(
            "${mediaPlayer.currentVideoTrack?.width}:" +
                    "${mediaPlayer.currentVideoTrack?.height}"
        )
    }

    fun setVideoScale(scale: Float) = mediaPlayer.setScale(scale)

    val videoWidth: Int get() = mediaPlayer.currentVideoTrack?.width ?: 0

    fun setAspectRatio(aspectRatio: String) = mediaPlayer.setAspectRatio(aspectRatio)

    fun addSubtitles(subtitlesList: List<String>) = subtitlesList.forEach {
        mediaPlayer.addSlave(TYPE_SUBTITLES, Uri.parse(it), false)
    }

    fun resume() = mediaPlayer.play()

    fun pause() = mediaPlayer.pause()

    fun stop() = mediaPlayer.stop()

    var currentPosition: Long
        get() = mediaPlayer.time
        set(value) {
            mediaPlayer.time = if (duration > 0L) {
                // Example: with duration 60000, a request for 65000 passes the bounds 0 and 59999
                // to limitedBy; while duration is 0, the value is used as given.
                value.limitedBy(0L, duration - 1L)
            } else {
                value
            }
        }

    var playWhenReady: Boolean
        get() = mediaPlayer.isPlaying
        set(value) = if (value) mediaPlayer.play() else mediaPlayer.pause()

    val duration: Long get() = mediaPlayer.media?.duration.orZero()

    val vlcVout: IVLCVout get() = mediaPlayer.vlcVout

    /**
     * Example: duration 60000 and position 59200 leave 800 ms, within the 1000 ms limit, so this
     * is true.
     */
    val hasEnded: Boolean get() = duration - currentPosition <= END_REACH_LIMIT

    fun forward(mills: Long) { currentPosition += mills }

    fun rewind(mills: Long) { currentPosition -= mills }

    /**
     * An index outside the track list selects id -1, which disables subtitles.
     */
    fun enableSubtitles(index: Int) {
        mediaPlayer.setSpuTrack(
            mediaPlayer
                .spuTracks
                ?.getOrNull(index)
                ?.id ?: DISABLED_SUBS_INDEX
        )
    }

    fun disableSubtitles() = mediaPlayer.setSpuTrack(DISABLED_SUBS_INDEX)

    /**
     * Each track name is split on " - ", turned into a label, then stripped of square brackets; a
     * null track list gives an empty list.
     */
    fun getSubtitles(): List<String>? = mediaPlayer.spuTracks
        ?.map { it.name.split(" - ") }
        ?.map(::transformSubtitleName)
        ?.map { it.replace("""\[|\]""".toRegex(), "") }
        .orEmpty()

    /**
     * The player is released before the LibVLC instance it was created from.
     */
    fun release() {
        mediaPlayer.release()
        libVLC.release()
    }

    /**
     * Examples: "eng - [eng]" gives "[eng]", shown as "eng"; "Track 1 - English" gives "English";
     * "Commentary - [English]" gives "[English]  -  Commentary"; a name with no separator and no
     * "Track" is kept whole.
     */
    private fun transformSubtitleName(subtitleName: List<String>): String = when {
        "[${subtitleName.getOrNull(0)}]" == subtitleName.getOrNull(1) ->
            subtitleName.getOrNull(1) ?: subtitleName.firstOrNull().orEmpty()
        subtitleName.getOrNull(0)?.contains("Track")!! ->
            subtitleName.getOrNull(1).orEmpty()
        else -> subtitleName.getOrNull(1)?.let { "$it  -  ${subtitleName.getOrNull(0)}" }
            ?: subtitleName.firstOrNull().orEmpty()
    }

    val isReleased: Boolean get() = mediaPlayer.isReleased


    data class SubtitlesParameters(
        val bgOpacity: Float,
        val color: Int,
        val fontSize: Int
    ) {
        companion object {
            private const val MAX_OPACITY = 255
        }

        /**
         * Example: bgOpacity 0.5 gives 127, since 0.5 × 255 = 127.5 is truncated; the shadow
         * opacity is always 0.
         */
        fun toStringArray(): ArrayList<String> =
            arrayListOf(
                "--freetype-background-opacity=" + (bgOpacity * MAX_OPACITY).toInt(),
                "--freetype-rel-fontsize=$fontSize",
                "--freetype-shadow-opacity=0"
            )
    }
}
