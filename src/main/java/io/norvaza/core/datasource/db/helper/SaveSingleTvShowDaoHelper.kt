/*
 * Saves one TvShow and then its episodes, passing the same preserveCache flag to both dao calls.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow

class SaveSingleTvShowDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<TvShow> {

    override suspend fun save(data: TvShow) {
        tvShowDao.saveTvShows(preserveCache, listOf(data))
        // The episodes come from data.allEpisodes and are written only after saveTvShows returns.
        tvShowDao.saveTvShowEpisodes(preserveCache, data.allEpisodes)
    }
}
