/*
 * Immutable bottom bar snapshot: active tab, nullable avatar URL and progress, download permission
 * and overall download status flags.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.utils.BottomBarTab

data class BottomBarState(
    val enabledTab: BottomBarTab,
    val allowDownload: Boolean,
    val showDownloadSuccessStatus: Boolean,
    val profileAvatarUrl: String?,
    val currentProgress: Double?,
    val isAllPaused: Boolean,
    val isAnyFailed: Boolean,
    val isAllSuccess: Boolean,
    val nothingToShow: Boolean
)
