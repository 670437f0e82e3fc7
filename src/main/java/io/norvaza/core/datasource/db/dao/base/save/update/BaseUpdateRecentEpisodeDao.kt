/*
 * Records a TV show's recent season and episode numbers, keyed by its id.
 */
package io.norvaza.core.datasource.db.dao.base.save.update

interface BaseUpdateRecentEpisodeDao {
    suspend fun updateTvShowRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int)
}
