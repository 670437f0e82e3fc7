/*
 * Download file types, each with the suffix used when naming saved files.
 */
package io.norvaza.phonefakescreen.utils

enum class FileExtension(val extension: String) {
    MP4(".mp4"),
    MKV(".mkv"),
    UNSUPPORTED_FOR_DOWNLOADS("unknown"),
}
