/*
 * Searches sport events by keyword and hands back the DAO result untyped as Any?.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class SearchSportEventDaoHelper(
    private val sportEventDao: SportEventDao,
    private val keyword: String
) : LoadDaoHelper<Any?> {

    override suspend fun load(): Any? {
        // The keyword is wrapped in % on both sides, so "cup" becomes "%cup%".
        return sportEventDao.search("%$keyword%")
    }
}
