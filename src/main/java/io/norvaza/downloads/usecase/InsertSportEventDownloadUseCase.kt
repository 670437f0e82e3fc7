/*
 * Saves a sport event download through the sport event repository, running the call on the io
 * scheduler so the caller's context is left as it was.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.sport.SportEventDownload

import javax.inject.Inject

import kotlinx.coroutines.withContext

class InsertSportEventDownloadUseCase @Inject constructor(
    private val sportEventDownloadRepository: SportEventDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {

    suspend operator fun invoke(sportEventDownload: SportEventDownload): StatefulData<Boolean> = withContext(
        coroutineSchedulers.io
    ) {
        // Whatever StatefulData the repository returns becomes the result of invoke.
        sportEventDownloadRepository.saveSportEventDownload(sportEventDownload)
    }
}
