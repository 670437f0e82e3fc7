/*
 * Declares a suspending lookup of one T by string id; the result is nullable.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseLoadSingleItemDao<T> {
    suspend fun get(id: String): T?
}
