/*
 * Saves a changed sport event download record through the sport event download repository,
 * switching to the io context from CoroutineSchedulers for the call.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.sport.SportEventDownload
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateSportEventDownloadUseCase @Inject constructor(
    private val sportEventDownloadRepository: SportEventDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {
    /**
     * The star-projected StatefulData return gives callers no typed payload, so the result is
     * passed back exactly as the repository produced it.
     */
    suspend operator fun invoke(sportEventDownload: SportEventDownload): StatefulData<*> =
        withContext(coroutineSchedulers.io) {
            sportEventDownloadRepository.updateSportEventDownload(sportEventDownload)
        }
}
