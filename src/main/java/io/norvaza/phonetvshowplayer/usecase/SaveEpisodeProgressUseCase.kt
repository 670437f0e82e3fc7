/*
 * Saves playback progress for an episode download by reading the player's current position onto
 * the episode. It then publishes the episode to a caller-supplied shared flow and hands it to the
 * history repository, whose result is returned.
 */
package io.norvaza.phonetvshowplayer.usecase

import androidx.media3.exoplayer.ExoPlayer
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

@TvShowPlayerScope
class SaveEpisodeProgressUseCase @Inject constructor(
    private val player: ExoPlayer,
    private val coroutineSchedulers: CoroutineSchedulers,
    private val historyRepository: HistoryRepo
) {
    suspend operator fun invoke(
        episode: EpisodeDownload,
        castFlow: MutableSharedFlow<EpisodeDownload>
    ): StatefulData<Episode> = withContext(coroutineSchedulers.io) {
        // The player must be read on the main thread
        episode.progress = withContext(coroutineSchedulers.main) {
            player.currentPosition
        }

        // tryEmit does not suspend, so publishing to cast listeners never delays the repository
        // update.
        castFlow.tryEmit(episode)

        // The episode is written after its progress field is set, so the stored value is the
        // position just read.
        historyRepository.updateProgress(episode)
    }
}
