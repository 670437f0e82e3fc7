/*
 * Fetches the TV show download list through the view model's TV show repository.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.tvshow.TvShowDownload

import kotlinx.coroutines.CoroutineScope

private class MoviesTvShowsTvShowDeferred(
    private val viewModel: SettingsViewModel
) {

    suspend fun invoke(scope: CoroutineScope): StatefulData<List<TvShowDownload>> {
        // Suspends until the repository answers, then returns its state-wrapped result unchanged.
        return viewModel.tvShowDownloadRepository.getTvShowDownloads()
    }

}
