/*
 * Saves a list of episodes through saveLatestEpisodes rather than saveTvShowEpisodes, handing over
 * the list and the preserveCache flag unchanged.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow.Episode

class SaveTvShowEpisodeListDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<Episode>> {

    override suspend fun save(data: List<Episode>) {
        tvShowDao.saveLatestEpisodes(preserveCache, data)
    }
}
