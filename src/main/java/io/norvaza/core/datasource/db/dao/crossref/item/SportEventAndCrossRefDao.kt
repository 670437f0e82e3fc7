/*
 * Writes sport events with links to a category and pages them back by category through the link
 * table; insert itself comes from the inherited interface. One transaction writes the events
 * first, then their links.
 */
package io.norvaza.core.datasource.db.dao.crossref.item

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefInsertDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference
import io.norvaza.data.mapSportEventCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface SportEventAndCrossRefDao : BaseItemAndCrossRefInsertDao<SportEvent, SportEventAndSportEventCategoryCrossReference>, BasePagingLoadByCategoryDao<SportEvent>, BaseClearAllDao {
    @Transaction
    override fun insertItemAndCrossReference(items: List<SportEvent>, categoryId: String) = runBlocking {
        insert(items)
        insertCrossReference(items.mapSportEventCrossReference(categoryId))
    }

    /**
     * The join keeps only events linked to the given category; an event linked to two categories
     * appears under each.
     */
    @Transaction
    @Query("SELECT * FROM sport_event INNER JOIN sport_event_category_crossref ON sport_event.id = sport_event_category_crossref.sportEventId and sport_event_category_crossref.categoryId = :categoryId")
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, SportEvent>

    @Transaction
    @Query("DELETE from sport_event_category_crossref")
    override suspend fun clear()
}
