/*
 * Loads the stored search history for one search type from the DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.enumes.SearchType

class LoadSearchHistoryDaoHelper(
  private val searchHistoryDao: SearchHistoryDao,
  private val type: SearchType
) : LoadDaoHelper<Any?> {
  /**
   * The result is typed as Any?, so callers must cast it to whatever getAll returns.
   */
  override suspend fun load(): Any? = searchHistoryDao.getAll(type)
}
