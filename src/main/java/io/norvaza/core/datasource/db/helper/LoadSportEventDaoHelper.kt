/*
 * Loads the sport events with the given ids by passing the whole collection to the DAO's get in
 * one call.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadSportEventDaoHelper(private val sportEventDao: SportEventDao, private val ids: Collection<String>): LoadDaoHelper<List<*>> {
    override suspend fun load() = sportEventDao.get(ids)
}
