/*
 * Declares a suspending lookup of many T rows by a collection of string ids.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseLoadItemsDao<T> {
    suspend fun get(ids: Collection<String>): List<T>
}
