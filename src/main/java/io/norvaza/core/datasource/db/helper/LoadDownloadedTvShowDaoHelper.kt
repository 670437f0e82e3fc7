/*
 * Loads downloaded TV shows together with their episodes through LoadDaoHelper. It reads the
 * downloaded rows, keeps each distinct tvShowId, and calls getWithEpisodes once per id. It then
 * converts every TvShowAndEpisodes result with map(). For example, rows with show ids a, a and b
 * trigger two queries.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShowAndEpisodes
import io.norvaza.data.entity.map

class LoadDownloadedTvShowDaoHelper(private val tvShowDao: TvShowDao) : LoadDaoHelper {

    override suspend fun load(): Any? {
        return tvShowDao
            .getDownloaded()
            .map {
                it.tvShowId
            }
            .distinct()
            .fold(mutableListOf()) { list: MutableList<TvShowAndEpisodes>, id: String ->
                list.addAll(tvShowDao.getWithEpisodes(arrayOf(id)))
                list
            }
            .map {
                it.map()
            }
    }
}
