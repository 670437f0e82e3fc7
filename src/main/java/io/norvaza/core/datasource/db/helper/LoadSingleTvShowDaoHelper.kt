/*
 * Loads one TV show with its episodes by id, takes the first matching row and converts it through
 * the imported map extension.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.map

class LoadSingleTvShowDaoHelper(private val tvShowDao: TvShowDao, private val id: String) : LoadDaoHelper<TvShow> {
    /**
     * first() throws when no row matches the id, so an unknown id fails rather than yielding null.
     */
    override suspend fun load() = tvShowDao.getWithEpisodes(arrayOf(id)).first().map()
}
