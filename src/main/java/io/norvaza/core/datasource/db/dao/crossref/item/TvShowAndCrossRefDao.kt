/*
 * Writes TV shows with links to a category and pages them back by category through the link table.
 * The two writes share one transaction, and the join returns a show only once its link to the
 * asked category exists.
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
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.mapTvShowCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface TvShowAndCrossRefDao : BaseItemAndCrossRefInsertDao<TvShow, TvShowAndTvShowCategoryCrossReference>, BasePagingLoadByCategoryDao<TvShow>, BaseClearAllDao {
    /**
     * A stored show is kept on a key clash, and the call still goes on to write the links.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(items: Collection<TvShow>)

    @Transaction
    override fun insertItemAndCrossReference(items: List<TvShow>, categoryId: String) = runBlocking {
        insert(items)
        insertCrossReference(items.mapTvShowCrossReference(categoryId))
    }

    /**
     * Room invalidates this source when the joined tables change, so the pager reloads.
     */
    @Transaction
    @Query("SELECT * FROM tvshow INNER JOIN tvshow_category_crossref ON tvshow.id = tvshow_category_crossref.tvShowId and tvshow_category_crossref.categoryId = :categoryId")
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, TvShow>

    /**
     * Only link rows are deleted; tvshow rows stay.
     */
    @Transaction
    @Query("DELETE from tvshow_category_crossref")
    override suspend fun clear()
}
