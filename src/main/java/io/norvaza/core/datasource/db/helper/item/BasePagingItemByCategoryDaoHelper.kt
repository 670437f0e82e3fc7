/*
 * Stores a page of items for one category together with its remote keys, and clears the DAO's
 * table on refresh. The category is fixed at construction, so each instance serves one category.
 * save sends both inserts through the transaction manager as a single block.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefInsertDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.data.entity.key.RemoteKey

class BasePagingItemByCategoryDaoHelper<ITEM, DAO, RK: RemoteKey>(private val categoryId: String,
                                                                               private val crossRefDao: DAO,
                                                                               private val remoteKeyDao: BaseInsertDao<RK>,
                                                                               private val transactionManager: ITransactionManager,
) : PagingItemDaoHelper<ITEM, RK> where DAO: BaseItemAndCrossRefInsertDao<ITEM, *>, DAO: BaseClearAllDao {
    /**
     * Items and their category links are written first, then the keys. Both calls sit inside one
     * runInTransaction block rather than being committed separately.
     */
    override suspend fun save(data: List<ITEM>, keys: List<RK>) {
        transactionManager.runInTransaction {
            crossRefDao.insertItemAndCrossReference(data, categoryId)
            remoteKeyDao.insert(keys)
        }
    }

    /**
     * Only crossRefDao.clear is called; remoteKeyDao is not touched here.
     */
    override suspend fun clear() {
        crossRefDao.clear()
    }
}
