/*
 * Declares sport-event lookups and category settings as suspend calls returning StatefulData, with
 * one Flow of downloads for observing. Media methods take an event and hand back an event of the
 * same type, so a SportEvent or SportEventDownload passes through them.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.sport.SportEventDownload
import kotlinx.coroutines.flow.Flow

interface SportEventRepo {
    suspend fun getSportEventById(id: String): StatefulData<SportEvent>
    suspend fun getLocalSportEventById(id: String): StatefulData<SportEvent>
    suspend fun getSportEventMedia(sportEvent: SportEvent): StatefulData<SportEvent>
    suspend fun getSportEventDownloadMedia(sportEvent: SportEventDownload): StatefulData<SportEventDownload>
    /**
     * Callers that omit fetch pass true.
     */
    suspend fun getSportEventDownloadById(
        id: String,
        fetch: Boolean = true
    ): StatefulData<SportEventDownload>

    /**
     * This is the only member here that is not suspend; it returns a Flow to collect instead of a
     * single result.
     */
    fun getSportEventDownloadsFlow(): Flow<List<SportEventDownload>>

    suspend fun getCategoriesForSettings(): StatefulData<List<Category>>
    suspend fun updateSportEventCategories(categories: List<Category>): StatefulData<*>
    suspend fun getSportEventsGenres(): StatefulData<List<Category>>
}
