/*
 * Loads one sport event by id, wrapping the id in a one-element array and returning the first
 * result; first() throws when nothing matches.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.SportEvent

class LoadSingleSportEventDaoHelper(private val sportEventDao: SportEventDao, private val id: String) : LoadDaoHelper<SportEvent> {
    override suspend fun load() = sportEventDao.get(arrayOf(id)).first()
}
