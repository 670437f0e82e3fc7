/*
 * Passes an episode to updateRecentEpisode as its show id, season number and episode number, and
 * no other field of the episode reaches the DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow.Episode

class SaveTvShowRecentEpisode(
    private val tvShowDao: TvShowDao
) : SaveDaoHelper<Episode> {

    override suspend fun save(data: Episode) {
        tvShowDao.updateRecentEpisode(
            data.tvShowId,
            data.seasonNumber,
            data.episodeNumber
        )
    }
}
