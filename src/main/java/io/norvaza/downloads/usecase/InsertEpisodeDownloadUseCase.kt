/*
 * Saves one or several episode downloads through the TV show download repository, switching to the
 * io scheduler so callers may invoke it from any coroutine context.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.tvshow.EpisodeDownload

import javax.inject.Inject

import kotlinx.coroutines.withContext

class InsertEpisodeDownloadUseCase @Inject constructor(
    private val tvShowDownloadRepository: TvShowDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {

    /**
     * Insert Episode download
     *
     * @param episodeDownload
     */
    suspend operator fun invoke(episodeDownload: EpisodeDownload): StatefulData<Boolean> = withContext(
        coroutineSchedulers.io
    ) {
        // The repository's StatefulData result is returned unchanged as the use case's result.
        tvShowDownloadRepository.saveEpisodeDownload(episodeDownload)
    }

    /**
     * Insert Episodes download
     *
     * @param episodesDownload
     */
    suspend operator fun invoke(episodesDownload: List<EpisodeDownload>): StatefulData<Boolean> = withContext(
        coroutineSchedulers.io
    ) {
        // The list overload makes a single repository call for all episodes rather than one per
        // item.
        tvShowDownloadRepository.saveEpisodesDownload(episodesDownload)
    }
}
