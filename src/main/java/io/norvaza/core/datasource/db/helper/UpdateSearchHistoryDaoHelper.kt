/*
 * Saves a search request with one DAO call, passing along the limit fixed when the helper is
 * built.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SearchRequest

class UpdateSearchHistoryDaoHelper(
    private val searchHistoryDao: SearchHistoryDao,
    private val limit: Int
) : SaveDaoHelper<SearchRequest> {

    override suspend fun save(data: SearchRequest) {
        searchHistoryDao.updateSearchRequest(data, limit)
    }
}
