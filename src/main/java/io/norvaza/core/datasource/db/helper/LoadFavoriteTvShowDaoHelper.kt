/*
 * Returns tvShowDao.getFavorite() through the untyped LoadDaoHelper interface, so callers receive
 * Any? and must cast it.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadFavoriteTvShowDaoHelper(private val tvShowDao: TvShowDao) : LoadDaoHelper {

    override suspend fun load(): Any? {
        return tvShowDao.getFavorite()
    }
}
