/*
 * Combines insert and update, loading all rows, and deleting into one DAO contract for type T.
 */
package io.norvaza.core.datasource.db.dao.base

import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveDao

interface BaseDownloadDao<T> :
    BaseSaveDao<T>,
    BaseLoadAllItemsDao<T>,
    BaseDeleteDao<T>
