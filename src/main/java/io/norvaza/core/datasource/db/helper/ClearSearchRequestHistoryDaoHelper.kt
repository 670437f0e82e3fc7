/*
 * Adapts removal of a single search entry to SaveDaoHelper. Saving a SearchRequest deletes stored
 * history that matches its searchKeyword and type, so a save here is a deletion.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SearchRequest

class ClearSearchRequestHistoryDaoHelper(private val searchHistoryDao: SearchHistoryDao) :
    SaveDaoHelper<SearchRequest> {

    override suspend fun save(data: SearchRequest) {
        searchHistoryDao.deleteSearchRequest(data.searchKeyword, data.type)
    }
}
