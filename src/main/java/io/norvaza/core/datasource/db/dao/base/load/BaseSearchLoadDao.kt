/*
 * Declares a suspending keyword search that returns a List of T.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseSearchLoadDao<T> {
    suspend fun search(keyword: String): List<T>
}
