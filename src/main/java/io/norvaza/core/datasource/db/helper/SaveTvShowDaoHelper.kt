/*
 * Saves a list of TV shows with one saveTvShows call, passing along the preserveCache flag fixed
 * when the helper is built.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow

class SaveTvShowDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<TvShow>> {

    override suspend fun save(data: List<TvShow>) {
        tvShowDao.saveTvShows(preserveCache, data)
    }
}
