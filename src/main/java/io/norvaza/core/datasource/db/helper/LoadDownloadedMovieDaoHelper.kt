/*
 * Returns movieDao.getDownloaded() through the untyped LoadDaoHelper interface, so callers receive
 * Any? and must cast it.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadDownloadedMovieDaoHelper(private val movieDao: MovieDao) : LoadDaoHelper {

    override suspend fun load(): Any? {
        return movieDao.getDownloaded()
    }
}
