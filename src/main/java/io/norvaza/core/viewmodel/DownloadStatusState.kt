/*
 * Holds a nullable progress value and aggregate pause, failure and success flags.
 */
package io.norvaza.core.viewmodel

data class DownloadStatusState(
    val currentProgress: Double?,
    val isAllPaused: Boolean,
    val isAnyFailed: Boolean,
    val isAllSuccess: Boolean,
    val nothingToShow: Boolean
)
