/*
 * Updates a whole list in one DAO call. The list is passed as it is, even when empty, and save
 * returns whatever update returns.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

internal class UpdateItemsDaoHelper<T>(
    private val itemDao: BaseUpdateDao<T>
) : SaveDaoHelper<List<T>> {

    override suspend fun save(data: List<T>) = itemDao.update(data)
}
