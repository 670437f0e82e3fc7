/*
 * Adapts clearing of search history to SaveDaoHelper: saving the Unit value deletes all stored
 * search history through the DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

class ClearSearchHistoryDaoHelper(private val searchHistoryDao: SearchHistoryDao) :
    SaveDaoHelper<Unit> {

    override suspend fun save(data: Unit) {
        searchHistoryDao.clear()
    }
}
