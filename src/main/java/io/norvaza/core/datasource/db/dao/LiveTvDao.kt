package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.BaseItemDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.data.entity.livetv.LiveTv

/**
 * Favourites are a flag on each channel row (isFavorite = 1), not a separate table, so clearing
 * channels drops favourites too.
 */
@Dao
interface LiveTvDao : BaseItemDao<LiveTv>, BaseFavoritePagingLoadDao<LiveTv> {
    /**
     * get full LiveTv by Id.
     */
    @Query("SELECT * FROM LiveTv WHERE id =:id")
    override suspend fun get(id: String): LiveTv

    /**
     * get full liveTv by Id.
     */
    @Query("SELECT * FROM LiveTv WHERE id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<LiveTv>

    /**
     * get all LiveTv stored in the database
     */
    @Query("SELECT * FROM LiveTv ")
    override suspend fun getAll(): List<LiveTv>

    /**
     * get all PagingSource for models.
     */
    @Transaction
    @Query("SELECT * FROM LiveTv WHERE isFavorite = 1")
    override fun getFavoritePagingSource(): PagingSource<Int, LiveTv>

    /**
     * Searching for live TV channels that contain [keyword] in the name.
     */
    @Query("SELECT * FROM LiveTv WHERE name like '%' || :keyword|| '%' ")
    override suspend fun search(keyword: String): List<LiveTv>

    /**
     * Removes every channel row, favourites included.
     */
    @Query("DELETE FROM LiveTv")
    override suspend fun clear()
}
