/*
 * Single-item variant of the delete adapter: save hands the one entity straight to the DAO's
 * delete.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

class DeleteSingleItemDaoHelper<T>(private val itemDao: BaseDeleteDao<T>) : SaveDaoHelper<T> {
    override suspend fun save(data: T) {
        itemDao.delete(data)
    }
}
