/*
 * Navigates to the download screen with the current profileAge each time checkIfDownloadFlow emits
 * true, first calling updateDownloadsStatus if the bottom-bar state reports isAllSuccess.
 */
package io.norvaza.playberry.ui.activity

import io.norvaza.playberry.utils.objects.NavigationUtils

import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.observeCheckIfDownload() {
    settingsViewModel.checkIfDownloadFlow.collectLatest {
        // Other values are ignored.
        if (it == true) {
            if (settingsViewModel.bottomBarStateFlow.value.isAllSuccess())
                settingsViewModel.updateDownloadsStatus()

            NavigationUtils.gotoDownload(
                this,
                profileAge = profileAge
            )
        }
    }
}
