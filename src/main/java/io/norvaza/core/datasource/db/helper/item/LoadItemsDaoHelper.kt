/*
 * Loads the entities matching a fixed list of ids through the DAO's get. The ids are captured at
 * construction, so each instance repeats one query.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadItemsDaoHelper<T>(private val itemDao: BaseLoadItemsDao<T>, private val ids: List<String>) : LoadDaoHelper<List<T>> {
    override suspend fun load(): List<T> = itemDao.get(ids)
}
