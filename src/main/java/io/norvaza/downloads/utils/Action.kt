/*
 * Lists the three actions a download can take: start, pause and resume.
 */
package io.norvaza.downloads.utils

enum class Action {
    DOWNLOAD,
    PAUSE,
    RESUME
}
