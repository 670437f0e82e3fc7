/*
 * Writes live TV items with links to a category and pages them back by category through the link
 * table. Items are written before their links, both in one transaction, and the paging query sees
 * an item only once a link to the asked category exists.
 */
package io.norvaza.core.datasource.db.dao.crossref.item

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefInsertDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.mapLiveTvCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface LiveTvAndCrossRefDao : BaseItemAndCrossRefInsertDao<LiveTv, LiveTvAndLiveTvCategoryCrossReference>, BasePagingLoadByCategoryDao<LiveTv>, BaseClearAllDao {
    /**
     * On a unique-key clash the stored row is replaced, so the newest copy wins.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insert(items: Collection<LiveTv>)

    @Transaction
    override fun insertItemAndCrossReference(items: List<LiveTv>, categoryId: String) = runBlocking {
        insert(items)
        insertCrossReference(items.mapLiveTvCrossReference(categoryId))
    }

    @Transaction
    @Query("SELECT * FROM livetv INNER JOIN livetv_category_crossref ON livetv.id = livetv_category_crossref.liveTvId and livetv_category_crossref.categoryId = :categoryId")
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, LiveTv>

    /**
     * Only link rows are deleted; livetv rows stay.
     */
    @Transaction
    @Query("DELETE from livetv_category_crossref")
    override suspend fun clear()
}
