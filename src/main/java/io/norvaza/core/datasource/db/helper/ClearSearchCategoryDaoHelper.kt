/*
 * Save helper that passes the given SearchType to SearchHistoryDao.clearSearchCategory, so the
 * category is chosen per call rather than at construction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.enumes.SearchType

class ClearSearchCategoryDaoHelper(private val searchHistoryDao: SearchHistoryDao) : SaveDaoHelper<SearchType> {
    override suspend fun save(data: SearchType) {
        searchHistoryDao.clearSearchCategory(data)
    }
}
