/*
 * Returns sportEventDao.getFavorite() through the untyped LoadDaoHelper interface, so callers
 * receive Any? and must cast it.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadFavoriteSportEventDaoHelper(private val sportEventDao: SportEventDao) : LoadDaoHelper {

    override suspend fun load(): Any? {
        return sportEventDao.getFavorite()
    }
}
