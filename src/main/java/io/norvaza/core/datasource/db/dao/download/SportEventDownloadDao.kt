/*
 * Room DAO for sport_events_downloads that gives sport events the shared download, progress and
 * single-item contracts; reads come as one-shot suspend lists or as a Flow that Room re-emits when
 * the table changes.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.download.sport.SportEventDownload
import kotlinx.coroutines.flow.Flow

@Dao
interface SportEventDownloadDao : BaseDownloadDao<SportEventDownload>,
    BaseUpdateProgressDao<SportEventDownload>,
    BaseLoadSingleItemDao<SportEventDownload> {

    @Query(value = "SELECT * FROM sport_events_downloads WHERE id =:id")
    override suspend fun get(id: String): SportEventDownload

    @Query(value = "SELECT * FROM sport_events_downloads")
    override suspend fun getAll(): List<SportEventDownload>

    /**
     * Progress for sport events is stored in the tv_show_progress column of this table.
     */
    @Query(value = "UPDATE sport_events_downloads SET tv_show_progress = :progress WHERE id = :id")
    override suspend fun updateProgress(id: String, progress: Long)

    /**
     * Takes a List rather than the Collection the other DAOs accept; Room expands it into the IN
     * clause.
     */
    @Query(value = "SELECT * FROM sport_events_downloads WHERE id IN(:ids)")
    suspend fun getSportEventByIds(ids: List<String>): List<SportEventDownload>

    @Query(value = "SELECT * FROM sport_events_downloads")
    fun getAllSportEventDownloadsFlow(): Flow<List<SportEventDownload>>
}
