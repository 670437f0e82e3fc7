/*
 * Loads the TV shows with the given ids by handing the whole collection to the DAO's get.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadTvShowDaoHelper(private val tvShowDao: TvShowDao, private val ids: Collection<String>): LoadDaoHelper<List<*>> {
    override suspend fun load() = tvShowDao.get(ids)
}
