/*
 * Declares a single suspending, argument-free clear() operation for DAOs to share.
 */
package io.norvaza.core.datasource.db.dao.base.delete

interface BaseClearAllDao {
    suspend fun clear()
}
