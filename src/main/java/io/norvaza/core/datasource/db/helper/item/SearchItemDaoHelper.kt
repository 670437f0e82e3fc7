/*
 * Loads items matching a keyword fixed at construction, passing it through
 * toSearchKeywordInAnyPosition before the DAO search.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseSearchLoadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.utils.toSearchKeywordInAnyPosition

internal class SearchItemDaoHelper<T>(
    private val itemDao: BaseSearchLoadDao<T>,
    private val keyword: String
) : LoadDaoHelper<List<T>> {

    override suspend fun load(): List<T> {
        // The conversion runs on every load call, so one helper can repeat the same search.
        return itemDao.search(keyword.toSearchKeywordInAnyPosition())
    }
}
