/*
 * Turns media3 track groups into display names for audio and subtitle menus from the language and
 * label of each group's first format, and maps between language codes and English language names.
 * Both name builders follow one rule. A group with no formats or an "und" language keeps a
 * numbered fallback. A label that differs from the language name is appended. The first letter is
 * title-cased. The remaining helpers copy a TrackGroupArray into a list and pick a renderer's
 * groups by track type.
 */
package io.norvaza.core.utils

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import java.util.Locale

private const val DEFAULT_AUDIO_TRACK_NAME = "Audio track"
private const val DEFAULT_SUBTITLES_NAME = "Subtitles"

/**
 * For index 0, language "en" and label "Stereo" this gives "English - Stereo"; with no label, or
 * the label "English", it gives "English". An unknown code such as "xx" passes through and becomes
 * "Xx".
 */
fun transformAudioTrackName(index: Int, trackGroup: TrackGroup): String {
    var newValue = "$DEFAULT_AUDIO_TRACK_NAME ${index+1}"
    if (trackGroup.length > 0) {
        // A null language falls back to the numbered name. getLanguageName passes that through
        // unchanged.
        var audioTrack = trackGroup.getFormat(0).language ?: newValue
        val rawLabel = trackGroup.getFormat(0).label

        val languageName = getLanguageName(audioTrack)

        val label = rawLabel ?: ""

        // Matches "und" in any case, because getLanguageName returns unknown codes unchanged; such
        // groups keep "Audio track N" with N = index + 1.
        newValue = if (languageName.lowercase() == "und") {
            newValue
        } else if (label.isNotBlank() && languageName != label) {
            "$languageName - $label"
        } else {
            languageName
        }
    }
    // Title-cases only the first character, so lowercase codes that getLanguageName does not know
    // still start with a capital.
    newValue = newValue.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    return newValue
}

/**
 * Follows the same rules as transformAudioTrackName with a "Subtitles N" fallback. A null language
 * becomes that fallback, which getLanguageName returns unchanged.
 */
fun transformSubtitleName(index: Int, trackGroup: TrackGroup): String {
    var newValue = "$DEFAULT_SUBTITLES_NAME ${index+1}"
    if (trackGroup.length > 0) {
        var subtitle = trackGroup.getFormat(0).language ?: newValue
        val rawLabel = trackGroup.getFormat(0).label

        val languageName = getLanguageName(subtitle)

        val label = rawLabel ?: ""

        newValue = if (languageName.lowercase() == "und") {
            newValue
        } else if (label.isNotBlank() && languageName != label) {
            "$languageName - $label"
        } else {
            languageName
        }
    }
    newValue = newValue.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    return newValue
}

/**
 * Copies the groups into a new mutable list in index order; an empty array gives an empty list.
 */
fun TrackGroupArray.toList(): List<TrackGroup> {
    val list = mutableListOf<TrackGroup>()
    for (i in 0 until length) {
        list.add(get(i))
    }
    return list
}

/**
 * The groups of the first renderer of [trackType]. A renderer's position depends on the decoder
 * extensions present, so [rendererIndex] is read only when no renderer has that type.
 */
fun MappingTrackSelector.MappedTrackInfo.trackGroupsOfType(trackType: Int, rendererIndex: Int): TrackGroupArray =
    getTrackGroups((0 until rendererCount).firstOrNull { getRendererType(it) == trackType } ?: rendererIndex)

/**
 * Matches English names exactly and case-sensitively, and returns anything else as given. Passing
 * any listed result to getLanguageName gives back the same name, for example "Indonesian" gives
 * "in" and "in" gives "Indonesian".
 */
fun getLanguageCode(language: String): String {
    return when (language) {
        "Hebrew" -> "he"
        "Croatian" -> "hbs-hrv"
        "Korean" -> "ko"
        "Nepali" -> "ne"
        "Polish" -> "pl"
        "Estonian" -> "et"
        "Chinese" -> "zh"
        "Slovak" -> "sk"
        "Vietnamese" -> "vi"
        "Norwegian" -> "no"
        "Hungarian" -> "hu"
        "Indonesian" -> "in"
        "Slovenian" -> "sl"
        "Portuguese" -> "pt"
        "Armenian" -> "hy"
        "Lithuanian" -> "lt"
        "Bulgarian" -> "bg"
        "Russian" -> "ru"
        "Japanese" -> "ja"
        "Filipino" -> "fil"
        "Serbian" -> "sr"
        "Ukrainian" -> "uk"
        "Italian" -> "it"
        "Azerbaijani" -> "az"
        "Spanish" -> "es"
        "Romanian" -> "ro"
        "Swedish" -> "sv"
        "Thai" -> "th"
        "English" -> "en"
        "Czech" -> "cs"
        "Dutch" -> "nl"
        "Greek" -> "el"
        "Hindi" -> "hi"
        "Malay" -> "ms"
        "Icelandic" -> "is"
        "Mongolian" -> "mn"
        "Turkish" -> "tr"
        "Finnish" -> "fi"
        "Norwegian Bokmaal" -> "no-nob"
        "Latvian" -> "lv"
        "Bosnian" -> "bs"
        "Georgian" -> "ka"
        "Arabic" -> "ar"
        "Danish" -> "da"
        "French" -> "fr"
        "German" -> "de"
        else -> language
    }
}
/**
 * Lowercases the code first, so "EN" and "en" both give "English". Several codes share one name
 * ("in", "id" and "ms-ind"; "hr" and "hbs-hrv"; "fl" and "fil"), and an unmatched code is returned
 * in its original case.
 */
fun getLanguageName(code: String): String {
    return when (code.lowercase()) {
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
        "hr" -> "Croatian"
        "hu" -> "Hungarian"
        "hy" -> "Armenian"
        "in", "id", "ms-ind" -> "Indonesian"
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
        "no-nob" -> "Norwegian Bokmaal"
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
        "hbs-hrv" -> "Croatian"
        else -> code
    }
}
