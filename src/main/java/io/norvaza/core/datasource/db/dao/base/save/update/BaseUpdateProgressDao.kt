/*
 * Stores a Long progress value for the item with the given string id.
 */
package io.norvaza.core.datasource.db.dao.base.save.update

interface BaseUpdateProgressDao<T> {
    suspend fun updateProgress(id: String, progress: Long)
}
