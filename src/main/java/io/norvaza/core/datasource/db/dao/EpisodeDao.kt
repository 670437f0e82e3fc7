/*
 * Room queries over the episodes table: a season-scoped Flow for one show, a paging source of
 * favourites, a per-episode playback position update, a full read and a wipe. Saving comes from
 * the inherited save contract.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.tvshow.Episode
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao : BaseSaveDao<Episode>, BaseUpdateProgressDao<Episode>, BaseLoadAllItemsDao<Episode>,
    BaseClearAllDao, BaseFavoritePagingLoadDao<Episode> {

    /**
     * Both filters must match, since season numbers repeat across shows. The Flow re-emits
     * whenever the episodes table changes.
     */
    @Query("Select * from episodes where episodeSeason = :number AND tvShowId = :id")
    fun getEpisodeFromSeason(number: Int, id: String): Flow<List<Episode>>

    /**
     * get all PagingSource for favorite episodes.
     */
    @Transaction
    @Query("SELECT * FROM episodes WHERE isFavorite = 1 ")
    override fun getFavoritePagingSource(): PagingSource<Int, Episode>

    /**
     * Writes only the cached player position. An unknown id updates zero rows without error.
     */
    @Query(
        """
            UPDATE episodes 
            SET cachedPlayerPosition = :progress 
            WHERE id = :id"""
    )
    override suspend fun updateProgress(id: String, progress: Long)

    @Query(
        """
            SELECT * FROM episodes
            """
    )
    override suspend fun getAll(): List<Episode>

    /**
     * Removes every episode, whatever show it belongs to.
     */
    @Query("DELETE FROM episodes")
    override suspend fun clear()
}
