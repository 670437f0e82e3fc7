/*
 * Searches movies by keyword, returning whatever movieDao.search yields as Any?.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class SearchMovieDaoHelper(
    private val movieDao: MovieDao,
    private val keyword: String
) : LoadDaoHelper<Any?> {

    override suspend fun load(): Any? {
        // The keyword is wrapped in % on both sides, so "war" becomes "%war%".
        return movieDao.search("%$keyword%")
    }
}
