/*
 * Saves changed episode download records through the TV show download repository, either one
 * record or a whole list per call. Each call runs inside withContext on the io context from
 * CoroutineSchedulers and returns the repository's StatefulData result unchanged.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateEpisodeDownloadUseCase @Inject constructor(
    private val tvShowDownloadRepository: TvShowDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {
    suspend operator fun invoke(
        episodeDownload: EpisodeDownload
    ): StatefulData<*> = withContext(coroutineSchedulers.io) {
        tvShowDownloadRepository.updateEpisodeDownload(episodeDownload)
    }

    /**
     * The list overload hands all episodes to one repository call instead of updating them one at
     * a time.
     */
    suspend operator fun invoke(episodes: List<EpisodeDownload>): StatefulData<*> =
        withContext(coroutineSchedulers.io) {
            tvShowDownloadRepository.updateEpisodesDownload(episodes)
        }
}
