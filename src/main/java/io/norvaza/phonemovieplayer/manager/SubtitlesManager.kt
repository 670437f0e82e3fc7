/*
 * Lists the text tracks of the current track selection as (language code, display name) pairs and
 * switches subtitles on or off through DefaultTrackSelector parameters. Both subtitles and
 * enableSubtitles read the same text track groups from currentMappedTrackInfo, so a position in
 * the list is also the index to enable. Each name is built from the group's first format, using
 * its language, its label and the shared language helpers, with a numbered fallback.
 */
package io.norvaza.phonemovieplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.utils.toList
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import java.util.Locale
import javax.inject.Inject

@MoviePlayerScope
class SubtitlesManager @Inject constructor(private val trackSelector: DefaultTrackSelector) {

    companion object {
        private const val DEFAULT_SUBTITLES_NAME = "Subtitles"

        /**
         * Fallback renderer index, used only when no renderer reports the text type.
         */
        private const val TEXT_RENDERER_INDEX = 4
    }

    // The text renderer's position depends on the decoder extensions present, so it is looked up by type.
    private fun MappingTrackSelector.MappedTrackInfo.textTrackGroups() = getTrackGroups(
        (0 until rendererCount).firstOrNull { getRendererType(it) == C.TRACK_TYPE_TEXT } ?: TEXT_RENDERER_INDEX
    )

    fun disableSubtitles() {
        // Disables the whole text track type; the same builder also applies setMaxVideoSizeSd, as
        // enableSubtitles does.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .setMaxVideoSizeSd()
                .build()
        )
    }

    fun enableSubtitles(index: Int) {
        // Does nothing until track info is mapped; index must be a position from subtitles, and
        // the override picks track 0 of that group.
        trackSelector.currentMappedTrackInfo?.textTrackGroups()?.let { trackGroupArray ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(
                        TrackSelectionOverride(
                            trackGroupArray[index],
                            0
                        )
                    )
                    .setMaxVideoSizeSd()
                    .build()
            )
        }
    }

    val subtitles: List<Pair<String, String>>
        get() {
            // Empty when no track info is mapped yet; the position in this list is the index that
            // enableSubtitles expects.
            return trackSelector.currentMappedTrackInfo?.textTrackGroups()
                ?.toList()
                ?.mapIndexed { index, subtitle ->
                    transformMovieSubtitleName(index, subtitle)
                }
                ?: emptyList()
        }

    private fun transformMovieSubtitleName(index: Int, subtitle: TrackGroup): Pair<String, String> {
        // Numbered from 1, so index 0 gives "Subtitles 1".
        val defaultValue = "$DEFAULT_SUBTITLES_NAME ${index + 1}"

        val languageCode: Pair<String, String> =
            if (subtitle.length == 0) "und" to defaultValue
            else {
                // The first letter is title-cased before lookup; with no language, the fallback
                // name itself is passed to getLanguageCode.
                val language = subtitle.getFormat(0).language?.let {
                    var languageStr = it
                    if (languageStr.isNotEmpty()) {
                        languageStr = languageStr.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(Locale.ROOT)
                            else char.toString()
                        }
                    }
                    languageStr
                } ?: defaultValue
                val code = getLanguageCode(language)
                val label = subtitle.getFormat(0).label
                val getLanguageName = getLanguageName(code)

                // When the looked-up name is "und" in any letter case, the fallback name is used
                // instead.
                if (getLanguageName.lowercase(Locale.ROOT) == "und") {
                    "und" to defaultValue
                } else {
                    // A label is appended only if it is not blank and differs from the language
                    // name: name English with label SDH gives "English - SDH", while label English
                    // gives just "English".
                    if (!label.isNullOrBlank() && getLanguageName != label) {
                        code to "$getLanguageName - $label"
                    } else code to getLanguageName
                }
            }
        val (first, second) = languageCode
        // Title-cases the first character of the display name; an empty name is returned as it is.
        return first to if (second.isNotEmpty()) {
            second.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT)
                else it.toString()
            }
        } else second
    }

}
