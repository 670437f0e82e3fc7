/*
 * Saves one SportEvent by wrapping it in a one-element array and passing that array to
 * sportEventDao.insert.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SportEvent

class SaveSingleSportEventDaoHelper(
    private val sportEventDao: SportEventDao
) : SaveDaoHelper<SportEvent> {

    override suspend fun save(data: SportEvent) {
        sportEventDao.insert(arrayOf(data))
    }
}
