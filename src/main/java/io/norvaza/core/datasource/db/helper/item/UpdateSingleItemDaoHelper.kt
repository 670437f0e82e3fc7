/*
 * Updates one item through a DAO typed on the supertype T, so a helper for subtype V reuses it.
 * save returns update's result.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

internal class UpdateSingleItemDaoHelper<T, V : T>(
    private val itemDao: BaseUpdateDao<T>
) : SaveDaoHelper<V> {

    override suspend fun save(data: V) = itemDao.update(data)
}
