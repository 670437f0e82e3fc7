/*
 * Saves a list of TV shows through TvShowDao, then their successfully downloaded episodes, passing
 * the same preserveCache flag to both calls.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable

class SaveAllTvShowsDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<TvShow>> {
    override suspend fun save(data: List<TvShow>) {
        // Only episodes with status SUCCESS are collected, so all other episodes are left out of
        // the save.
        val episodes = data.flatMap { tvShow -> tvShow.allEpisodes.filter { it.status == Downloadable.Status.SUCCESS } }

        tvShowDao.saveTvShows(preserveCache, data)
        tvShowDao.saveTvShowEpisodes(preserveCache, episodes)
    }
}
