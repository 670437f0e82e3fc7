/*
 * Gathers the single-id, multi-id, full and keyword loads for T into one contract.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseLoadDao<T> :
    BaseLoadSingleItemDao<T>,
    BaseLoadItemsDao<T>,
    BaseLoadAllItemsDao<T>,
    BaseSearchLoadDao<T>
