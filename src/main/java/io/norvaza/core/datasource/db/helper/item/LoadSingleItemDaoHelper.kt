/*
 * Loads one entity by the id captured at construction.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadSingleItemDaoHelper<T>(private val itemDao: BaseLoadSingleItemDao<T>, private val id: String) : LoadDaoHelper<T> {
    /**
     * The !! turns a null result from the DAO into a NullPointerException.
     */
    override suspend fun load(): T = itemDao.get(id)!!
}
