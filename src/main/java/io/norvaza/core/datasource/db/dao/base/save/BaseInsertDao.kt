/*
 * Declares suspending inserts for a single T or a collection of T.
 */
package io.norvaza.core.datasource.db.dao.base.save

interface BaseInsertDao<T> {
    suspend fun insert(item: T)

    suspend fun insert(items: Collection<T>)
}
