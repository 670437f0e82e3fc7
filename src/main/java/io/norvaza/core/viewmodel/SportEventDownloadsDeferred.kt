/*
 * Fetches the sport event download list through the view model's sport event repository.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.sport.SportEventDownload

import kotlinx.coroutines.CoroutineScope

private class SportEventDownloadsDeferred(
    private val viewModel: SettingsViewModel
) {

    suspend fun invoke(scope: CoroutineScope): StatefulData<List<SportEventDownload>> {
        // Suspends until the repository answers, then returns its state-wrapped result unchanged.
        return viewModel.sportEventDownloadRepository.getSportEventDownloads()
    }

}
