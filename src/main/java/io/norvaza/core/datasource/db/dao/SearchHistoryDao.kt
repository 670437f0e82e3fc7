/*
 * Room storage for search history, split by SearchType. A new request is inserted and its type is
 * trimmed to a size limit inside one transaction. Reads give all rows, or one type newest first as
 * a Flow, or one type oldest first as a single read.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveDao
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao : BaseSaveDao<SearchRequest>, BaseLoadAllItemsDao<SearchRequest>, BaseDeleteDao<SearchRequest>,
    BaseClearAllDao {

    @Transaction
    suspend fun updateSearchRequest(data: SearchRequest, limit: Int) {
        insert(data)
        clear(data.type, limit)
    }

    @Query("SELECT * FROM SearchRequest ")
    fun getAllFlow(): Flow<List<SearchRequest>>

    @Query("SELECT * FROM SearchRequest WHERE type  = :type ORDER BY createdAt DESC ")
    fun subscribeAll(type: SearchType): Flow<List<SearchRequest>>

    @Query("SELECT * FROM SearchRequest WHERE type  = :type ORDER BY createdAt")
    suspend fun getAll(type: SearchType): List<SearchRequest>

    @Query("SELECT * FROM SearchRequest ")
    override suspend fun getAll(): List<SearchRequest>

    /**
     * Keeps the limit rows of this type with the highest id and deletes the rest of that type
     * only. With ids 1 to 5 and limit 3, the subquery keeps 5, 4 and 3, so rows 1 and 2 go. A
     * limit of 0 empties the type.
     */
    @Query(
        """
            DELETE FROM SearchRequest
            WHERE id NOT IN (SELECT id FROM SearchRequest WHERE type = :type ORDER BY id DESC  LIMIT :limit)
            AND type = :type
            """
    )
    suspend fun clear(type: SearchType, limit: Int)

    @Query(
        """
            DELETE FROM SearchRequest
            WHERE type = :searchCategory
            """
    )
    suspend fun clearSearchCategory(searchCategory: SearchType)

    @Query("DELETE FROM SearchRequest")
    override suspend fun clear()
}
