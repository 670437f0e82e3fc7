/*
 * Declares suspending deletion of one item or a whole collection of T.
 */
package io.norvaza.core.datasource.db.dao.base.delete

interface BaseDeleteDao<T> {
    suspend fun delete(item: T)

    suspend fun delete(items: Collection<T>)
}
