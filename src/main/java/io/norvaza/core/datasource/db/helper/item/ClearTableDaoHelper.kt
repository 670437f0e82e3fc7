/*
 * Adapts a clear-all DAO to SaveDaoHelper. Calling save with its empty Unit payload empties the
 * table.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

class ClearTableDaoHelper(private val itemDao: BaseClearAllDao) : SaveDaoHelper<Unit> {
    override suspend fun save(data: Unit) {
        itemDao.clear()
    }
}
