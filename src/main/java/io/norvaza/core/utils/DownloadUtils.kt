package io.norvaza.core.utils

import android.content.Context
import android.os.Environment
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.interfaces.Downloadable
import java.io.File

fun File.mapSubtitles(): Subtitles {
    val language = name.substringBefore(LANGUAGE_DELIMITER)
    return Subtitles(language, absolutePath)
}

fun <T: Downloadable> getSubtitlesFromStorage(item: T): List<Subtitles> {
    val path = item.pathToFile ?: ""
    val parentDir = File(path).parent
    val movieTitle = File(path).name

    return File(parentDir ?: "")
        .filterSubtitles(movieTitle)
        .map { subtitles -> subtitles.mapSubtitles() }
}

fun File.filterSubtitles(movieTitle: String): List<File> =
    listFiles { _, name -> name != movieTitle }?.toMutableList() ?: mutableListOf()

fun getSubtitleFileNameWithLanguageCode(subtitles: Subtitles): String {
    val urlFileName = File(subtitles.url).name

    return getLanguageCode(subtitles.language) + LANGUAGE_DELIMITER + urlFileName
}

fun getDownloadDirPath(context: Context, isSdCard: Boolean): String? {
    val externalFilesDirs = context.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS)

    val downloadDir = externalFilesDirs.filterNotNull()
        .getOrNull(if (isSdCard) SD_CARD_INDEX else INTERNAL_STORAGE_INDEX)
        ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

    return downloadDir?.absolutePath
}

// Index of internal storage path in array returned from `getExternalFilesDirs` method
const val INTERNAL_STORAGE_INDEX = 0

// Index of external storage path (SD Card) in array returned from `getExternalFilesDirs` method
const val SD_CARD_INDEX = 1

// Separator between language code and file name in subtitle file name
private const val LANGUAGE_DELIMITER = "__"
