/*
 * Saves how far a downloaded sport event has been played. The player position is copied onto the
 * event, the event is pushed to the cast flow, and then it is stored through the history
 * repository, whose result is returned.
 */
package io.norvaza.phonesportplayer.usecase

import androidx.media3.exoplayer.ExoPlayer
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

@SportPlayerScope
class SaveSportProgressUseCase @Inject constructor(
    private val player: ExoPlayer,
    private val coroutineSchedulers: CoroutineSchedulers,
    private val historyRepository: HistoryRepo,
) {

    /**
     * Runs on the io dispatcher and changes the passed event's progress in place, in milliseconds
     * as ExoPlayer reports it.
     */
    suspend operator fun invoke(
        sportEvent: SportEventDownload,
        castFlow: MutableSharedFlow<SportEventDownload>
    ): StatefulData<SportEvent> =
        withContext(coroutineSchedulers.io) {
            // The player position is read on the main thread.
            sportEvent.progress = withContext(coroutineSchedulers.main) {
                player.currentPosition
            }
            // Progress is set before this emit, so collectors of castFlow get the updated
            // position.
            castFlow.tryEmit(sportEvent)
            historyRepository.updateProgress(sportEvent)
        }
}
