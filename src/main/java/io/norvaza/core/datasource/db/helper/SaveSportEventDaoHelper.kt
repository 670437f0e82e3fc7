/*
 * Saves a list of sport events by passing it unchanged to sportEventDao.insert, with no mapping or
 * filtering in between.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SportEvent

class SaveSportEventDaoHelper(
    private val sportEventDao: SportEventDao
) : SaveDaoHelper<List<SportEvent>> {

    override suspend fun save(data: List<SportEvent>) {
        sportEventDao.insert(data)
    }
}
