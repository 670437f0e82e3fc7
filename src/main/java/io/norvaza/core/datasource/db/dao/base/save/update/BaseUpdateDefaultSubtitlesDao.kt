/*
 * Sets an item's default subtitle index and name by id; both values are nullable.
 */
package io.norvaza.core.datasource.db.dao.base.save.update

interface BaseUpdateDefaultSubtitlesDao<T> {
    suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)
}
