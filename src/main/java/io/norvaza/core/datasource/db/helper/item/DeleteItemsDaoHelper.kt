/*
 * Adapts a delete DAO to SaveDaoHelper, so "saving" a list removes those entities, passing the
 * whole list in one DAO call.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

class DeleteItemsDaoHelper<T>(private val itemDao: BaseDeleteDao<T>) : SaveDaoHelper<List<T>> {
    override suspend fun save(data: List<T>) {
        itemDao.delete(data)
    }
}
