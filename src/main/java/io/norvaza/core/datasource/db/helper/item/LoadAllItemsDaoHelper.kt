/*
 * Exposes a DAO's getAll as an argument-free LoadDaoHelper, returning exactly the list getAll
 * yields.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadAllItemsDaoHelper<T>(private val itemDao: BaseLoadAllItemsDao<T>) : LoadDaoHelper<List<T>> {
    override suspend fun load(): List<T> = itemDao.getAll()
}
