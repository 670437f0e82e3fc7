/*
 * Returns liveTvDao.getFavorite() through the untyped LoadDaoHelper interface, so callers receive
 * Any? and must cast it.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadFavoriteLiveTvDaoHelper(private val liveTvDao: LiveTvDao) : LoadDaoHelper {

    override suspend fun load(): Any? {
        return liveTvDao.getFavorite()
    }
}
