/*
 * Declares a suspending, parameterless getAll() that returns a List of T.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseLoadAllItemsDao<T> {
    suspend fun getAll(): List<T>
}
