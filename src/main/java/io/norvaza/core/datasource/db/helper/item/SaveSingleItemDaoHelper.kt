/*
 * Inserts one item through a DAO typed on the supertype T, so any subtype V can reuse the same
 * DAO.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

internal class SaveSingleItemDaoHelper<T, V : T>(
    private val itemDao: BaseInsertDao<T>
) : SaveDaoHelper<V> {

    override suspend fun save(data: V) = itemDao.insert(data)
}
