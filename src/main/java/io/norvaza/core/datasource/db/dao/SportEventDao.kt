package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseItemDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.data.entity.SportEvent

/**
 * Search matches the title column here, while movies and shows match name.
 */
@Dao
interface SportEventDao : BaseItemDao<SportEvent>, BaseUpdateProgressDao<SportEvent>,
    BaseFavoritePagingLoadDao<SportEvent> {

    /**
     * get full item by Id.
     */
    @Query("SELECT * FROM SportEvents WHERE id =:id")
    override suspend fun get(id: String): SportEvent

    /**
     * get full item by Id.
     */
    @Query("SELECT * FROM SportEvents WHERE id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<SportEvent>

    /**
     * get all items stored in the database
     */
    @Query("SELECT * FROM SportEvents")
    override suspend fun getAll(): List<SportEvent>

    /**
     * get all PagingSource for models.
     */
    @Transaction
    @Query("SELECT * FROM SportEvents WHERE isFavorite = 1")
    override fun getFavoritePagingSource(): PagingSource<Int, SportEvent>

    /**
     * delete all the items stored in the database
     */
    @Query("DELETE FROM SportEvents")
    override suspend fun clear()

    /**
     * Searching for sportEvent that contains [keyword] in the title.
     */
    @Query("SELECT * FROM SportEvents WHERE title like '%' || :keyword|| '%' ")
    override suspend fun search(keyword: String): List<SportEvent>

    /**
     * Only the player position changes; other columns of the event are kept.
     */
    @Query(
        """
            UPDATE SportEvents 
            SET cachedPlayerPosition = :progress 
            WHERE id = :id
        """
    )
    override suspend fun updateProgress(id: String, progress: Long)
}
