/*
 * Declares the contract for stored sport-event downloads: read methods return a Flow of
 * SportEventDownload lists that callers collect, and suspend write methods report their outcome as
 * StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.sport.SportEventDownload
import kotlinx.coroutines.flow.Flow

interface SportEventDownloadRepo {
    fun getAllDownloadSportEventsFlow(): Flow<List<SportEventDownload>>
    fun getAllDownloadSportEventsColdFlow(): Flow<List<SportEventDownload>>
    fun getSportEventsByIds(ids: List<String>): Flow<List<SportEventDownload>>
    /**
     * The star-projected StatefulData lets callers check the outcome's state but not rely on a
     * typed payload; only the save method below promises a Boolean.
     */
    suspend fun updateSportEventsDownload(sportEvents: List<SportEventDownload>): StatefulData<*>
    suspend fun updateSportEventDownload(sportEvent: SportEventDownload): StatefulData<*>
    suspend fun saveSportEventDownload(sportEvent: SportEventDownload): StatefulData<Boolean>

}
