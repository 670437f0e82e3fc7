/*
 * Lists, enables and disables subtitle tracks through the shared DefaultTrackSelector. The text
 * track groups are found by renderer type, and each group is turned into a pair of a language code
 * and a display name. getSubtitles and enableSubtitles use the same groups in the same order, so a
 * list position chosen in the UI selects the matching group.
 */
package io.norvaza.phonetvshowplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.toList
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import java.util.Locale
import javax.inject.Inject

@TvShowPlayerScope
class SubtitlesManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    companion object {
        private const val DEFAULT_SUBTITLES_NAME = "Subtitles"
        /**
         * Used only when no renderer reports the text type.
         */
        private const val TEXT_RENDERER_INDEX = 4
    }

    // The text renderer's position depends on the decoder extensions present, so it is looked up by type.
    private fun MappingTrackSelector.MappedTrackInfo.textTrackGroups() = getTrackGroups(
        (0 until rendererCount).firstOrNull { getRendererType(it) == C.TRACK_TYPE_TEXT } ?: TEXT_RENDERER_INDEX
    )

    fun disableSubtitles() {
        // Turning subtitles off keeps any earlier override, so a later enableSubtitles call
        // replaces it.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .setMaxVideoSizeSd()
                .build()
        )
    }

    fun enableSubtitles(index: Int) {
        // The index is a position in the list from getSubtitles, and the override picks that
        // group's first track.
        trackSelector.getCurrentMappedTrackInfo()?.textTrackGroups()?.let {
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(
                        TrackSelectionOverride(it[index], 0)
                    ).setMaxVideoSizeSd()
                    .build()
            )
        }
    }

    fun getSubtitles(): List<Pair<String, String>> =
        trackSelector.getCurrentMappedTrackInfo()?.textTrackGroups()
            ?.toList()?.mapIndexed { index, trackGroup ->
                index.transformEpisodeSubtitleName(trackGroup)
            } ?: emptyList()

    /**
     * The receiver is the list position. For example, position 2 with no language gives "und"
     * paired with "Subtitles 3". A language label equal to the original label gives just the
     * label, and an extra original label such as "SDH" gives "Label - SDH".
     */
    private fun Int.transformEpisodeSubtitleName(subtitleName: TrackGroup): Pair<String, String> {
        val defaultName = "$DEFAULT_SUBTITLES_NAME ${this.plus(1)}"
        var pair = if (0 < subtitleName.length) {
            // A missing language falls back to the default name, which is then given to
            // getLanguageName.
            val iso639Code = subtitleName.getFormat(0).language ?: defaultName
            val originalLabel = subtitleName.getFormat(0).label
            val label = getLanguageName(iso639Code)
            // The comparison ignores case, so any casing of "und" maps to the numbered default
            // name.
            if (label.lowercase() == "und")
                "und" to defaultName
            else {
                if (originalLabel.isNullOrBlank() || label == originalLabel)
                    iso639Code to label
                else
                    iso639Code to "$label - $originalLabel"
            }
        } else {
            "und" to defaultName
        }
        // Only the first character of the name is title-cased, using Locale.ROOT so the result
        // does not change with the device locale. For example, "english" becomes "English".
        pair = pair.first to pair.second.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        return pair
    }

}
