/*
 * Room DAO for the episodes_downloads table: one-shot suspend reads, Flow reads that Room re-emits
 * whenever the table changes, and the progress update that BaseUpdateProgressDao requires for
 * episodes.
 */
package io.norvaza.core.datasource.db.dao.download

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.BaseDownloadDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDownloadDao : BaseDownloadDao<EpisodeDownload>, BaseUpdateProgressDao<EpisodeDownload> {

    @Query("SELECT * FROM episodes_downloads")
    override suspend fun getAll(): List<EpisodeDownload>

    /**
     * Matches on tv_show_id, while the Flow variant below matches on show_tv_show_id_copy and
     * sorts by episode_number, so the two filter different columns.
     */
    @Query("Select * FROM episodes_downloads Where tv_show_id =:id")
    suspend fun getEpisodesByTvShowId(id: String): List<EpisodeDownload>

    @Query(value = "SELECT * FROM episodes_downloads WHERE show_tv_show_id_copy =:id ORDER BY episode_number ASC")
    fun getEpisodesByTvShowIdFlow(id: String): Flow<List<EpisodeDownload>>

    /**
     * Writes episode_progress for one id; an id with no row leaves the table unchanged.
     */
    @Query(value = "UPDATE episodes_downloads SET episode_progress = :progress WHERE id = :id")
    override suspend fun updateProgress(id: String, progress: Long)

    @Query("SELECT * FROM episodes_downloads WHERE id IN (:ids)")
    suspend fun getEpisodesByIds(ids: Collection<String>): List<EpisodeDownload>

    @Query(value = "SELECT * FROM episodes_downloads")
    fun getAllEpisodesDownloads(): Flow<List<EpisodeDownload>>
}
