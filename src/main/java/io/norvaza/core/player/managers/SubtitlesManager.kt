/*
 * Lists and switches text tracks through a DefaultTrackSelector, treating renderer 2 as the text
 * renderer. getSubtitles turns each text track group into a display name, and its list positions
 * are the group indexes that enableSubtitles takes. Enabling turns the renderer back on and
 * overrides the selection to the first track of the chosen group; disabling only turns the
 * renderer off. Listing and enabling both do nothing until the selector has mapped track info.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.Locale
import javax.inject.Inject

class SubtitlesManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    companion object {
        // DefaultRenderersFactory builds video, audio, then text renderers.
        private const val TEXT_RENDERER_INDEX = 2
        /**
         * Fallback label, numbered from 1 by group position; for example, the third group becomes
         * "Audio track 3".
         */
        private const val DEFAULT_SUBTITLES_NAME = "Audio track"
    }

    /**
     * index is a track group index in the text renderer's groups, as listed by getSubtitles; the first
     * track of that group is picked. Does nothing until track info is mapped.
     */
    fun enableSubtitles(index: Int) {
        trackSelector.getCurrentMappedTrackInfo()?.apply {
            // Clearing the old override before setting the new one leaves a single override for
            // these groups, and setRendererDisabled(false) undoes an earlier disableSubtitles.
            getTrackGroups(TEXT_RENDERER_INDEX)?.let { trackGroupArray ->
                trackSelector
                    .buildUponParameters()
                    .setRendererDisabled(TEXT_RENDERER_INDEX, false)
                    .clearSelectionOverride(TEXT_RENDERER_INDEX, trackGroupArray)
                    .setSelectionOverride(
                        TEXT_RENDERER_INDEX,
                        trackGroupArray,
                        DefaultTrackSelector.SelectionOverride(index, 0)
                    )
                    .also(trackSelector::setParameters)
            }
        }
    }

    /**
     * Any selection override stays in the parameters, so the next enableSubtitles replaces it.
     */
    fun disableSubtitles() {
        trackSelector
            .buildUponParameters()
            .setRendererDisabled(TEXT_RENDERER_INDEX, true)
            .also(trackSelector::setParameters)
    }

    /**
     * Returns null before track info is mapped or when the text renderer has no groups; otherwise
     * returns one name per group, in group order.
     */
    fun getSubtitles(): List<String>? {
        return trackSelector.getCurrentMappedTrackInfo()?.let { mappedTrackInfo ->
            mappedTrackInfo.getTrackGroups(TEXT_RENDERER_INDEX)?.let { trackGroupArray ->
                trackGroupArray
                    .toList()
                    ?.mapIndexed { index, subtitleName ->
                        transformSubtitleName(index, subtitleName)
                    }
            }
        }
    }

    private fun transformSubtitleName(index: Int, subtitleName: TrackGroup): String {
        var name = "$DEFAULT_SUBTITLES_NAME ${index + 1}"
        // A group with no formats keeps the numbered fallback name.
        if (subtitleName.length > 0) {
            // With no language, the fallback name is used as the code and comes back from
            // getLanguageName unchanged.
            val langCode = subtitleName.getFormat(0).language ?: name
            val label = subtitleName.getFormat(0).label
            getLanguageName(langCode).let { language ->
                if (language != "Und") {
                    name = when {
                        // Example: language "en" with label "SDH" gives "English - SDH"; with a
                        // blank label, or a label equal to "English", it gives "English".
                        label.isNullOrBlank() || language == label -> language
                        else -> "$language - $label"
                    }
                }
            }
        }

        // Uppercases only the first character, so an unmapped code such as "fre" is shown as
        // "Fre".
        return name.capitalize(Locale.ROOT)
    }

    /**
     * Matches case-insensitively, but an unmatched code is returned in its original case.
     */
    private fun getLanguageName(code: String): String = when (code.lowercase()) {
        "id", "in", "ms-ind" -> "Indonesian"
        "no-nob" -> "Norwegian Bokmaal"
        "ar" -> "Arabic"
        "az" -> "Azerbaijani"
        "bg" -> "Bulgarian"
        "bs" -> "Bosnian"
        "cs" -> "Czech"
        "da" -> "Danish"
        "de" -> "German"
        "el" -> "Greek"
        "en" -> "English"
        "es" -> "Spanish"
        "et" -> "Estonian"
        "fi" -> "Finnish"
        "fl", "fil" -> "Filipino"
        "fr" -> "French"
        "he" -> "Hebrew"
        "hi" -> "Hindi"
        "hr", "hbs-hrv" -> "Croatian"
        "hu" -> "Hungarian"
        "hy" -> "Armenian"
        "is" -> "Icelandic"
        "it" -> "Italian"
        "ja" -> "Japanese"
        "ka" -> "Georgian"
        "ko" -> "Korean"
        "lt" -> "Lithuanian"
        "lv" -> "Latvian"
        "mn" -> "Mongolian"
        "ms" -> "Malay"
        "ne" -> "Nepali"
        "nl" -> "Dutch"
        "no" -> "Norwegian"
        "pl" -> "Polish"
        "pt" -> "Portuguese"
        "ro" -> "Romanian"
        "ru" -> "Russian"
        "sk" -> "Slovak"
        "sl" -> "Slovenian"
        "sr" -> "Serbian"
        "sv" -> "Swedish"
        "th" -> "Thai"
        "tr" -> "Turkish"
        "uk" -> "Ukrainian"
        "vi" -> "Vietnamese"
        "zh" -> "Chinese"
        else -> code
    }

    /**
     * Copies the groups in index order so they can be mapped together with their positions.
     */
    private fun TrackGroupArray.toList(): List<TrackGroup> {
        val list = mutableListOf<TrackGroup>()
        for (index in 0 until length) {
            list.add(get(index))
        }
        return list
    }
}
