/*
 * Declares suspending updates for one T or a collection of T.
 */
package io.norvaza.core.datasource.db.dao.base.save.update

interface BaseUpdateDao<T> {
    suspend fun update(item: T)

    suspend fun update(items: Collection<T>)
}
