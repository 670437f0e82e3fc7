/*
 * Stores one search request as a one-element array, then calls searchHistoryDao.clear with the
 * request's type and the limit given at construction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SearchRequest

class SaveSearchHistoryDaoHelper(
    private val searchHistoryDao: SearchHistoryDao,
    private val limit: Int
) : SaveDaoHelper<SearchRequest> {

    override suspend fun save(data: SearchRequest) {
        searchHistoryDao.insert(arrayOf(data))
        searchHistoryDao.clear(data.type, limit)
    }
}
