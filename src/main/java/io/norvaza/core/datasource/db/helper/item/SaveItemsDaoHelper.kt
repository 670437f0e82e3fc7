/*
 * Inserts a List<V> through a DAO typed on T. Because V extends T and Kotlin's List is covariant,
 * the list is accepted as is.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

class SaveItemsDaoHelper<T, V: T>(private val itemDao: BaseInsertDao<T>) : SaveDaoHelper<List<V>> {
    override suspend fun save(data: List<V>) {
        itemDao.insert(data)
    }
}
