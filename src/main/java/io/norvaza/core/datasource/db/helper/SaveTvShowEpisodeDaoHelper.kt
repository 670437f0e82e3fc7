/*
 * Saves a single episode by wrapping it in a one-element list, so it goes through the same
 * list-based saveTvShowEpisodes call with preserveCache.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow.Episode

class SaveTvShowEpisodeDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<Episode> {

    override suspend fun save(data: Episode) {
        tvShowDao.saveTvShowEpisodes(preserveCache, listOf(data))
    }
}
