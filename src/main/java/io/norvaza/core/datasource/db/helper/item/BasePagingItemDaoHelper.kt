/*
 * Writes a page of items and its remote keys, and clears the item table on refresh. It mirrors the
 * by-category helper, but here itemDao does both the plain insert and the clear.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.data.entity.key.RemoteKey

class BasePagingItemDaoHelper<ITEM, DAO, RK: RemoteKey>(private val itemDao: DAO,
                                                                     private val remoteKeyDao: BaseInsertDao<RK>,
                                                                     private val transactionManager: ITransactionManager,
) : PagingItemDaoHelper<ITEM, RK> where DAO: BaseInsertDao<ITEM>, DAO: BaseClearAllDao {
    /**
     * Both inserts share one runInTransaction block, with items first and keys second.
     */
    override suspend fun save(data: List<ITEM>, keys: List<RK>) {
        transactionManager.runInTransaction {
            itemDao.insert(data)
            remoteKeyDao.insert(keys)
        }
    }

    /**
     * Clears itemDao alone, so the remote keys in remoteKeyDao stay as they are.
     */
    override suspend fun clear() {
        itemDao.clear()
    }
}
