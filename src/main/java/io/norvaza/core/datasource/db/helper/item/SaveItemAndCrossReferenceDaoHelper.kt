/*
 * Saves a list of items for one category fixed at construction by passing both to
 * insertItemAndCrossReference. Unlike the paging helper, it writes no remote keys and opens no
 * transaction here.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefInsertDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

class SaveItemAndCrossReferenceDaoHelper<T, CR>(private val itemDao: BaseItemAndCrossRefInsertDao<T, CR>,
                                                private val categoryId: String
) : SaveDaoHelper<List<T>> {
    override suspend fun save(data: List<T>) {
        itemDao.insertItemAndCrossReference(data, categoryId)
    }
}
