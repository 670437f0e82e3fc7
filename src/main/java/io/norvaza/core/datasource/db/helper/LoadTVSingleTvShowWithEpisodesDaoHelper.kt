/*
 * Loads one TV show with its episodes from the TV show DAO, using the id fixed at construction,
 * then converts the result with map().
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.map

class LoadTVSingleTvShowWithEpisodesDaoHelper(
    private val tvShowDao: TvShowDao,
    private val id: String
) : LoadDaoHelper<TvShow> {
    override suspend fun load() = tvShowDao.getWithEpisodes(id).map()
}
