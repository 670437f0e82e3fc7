/*
 * Searches TV shows by keyword, returning the tvShowDao.search result as Any?.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class SearchTvShowDaoHelper(
    private val tvShowDao: TvShowDao,
    private val keyword: String
) : LoadDaoHelper<Any?> {

    override suspend fun load(): Any? {
        // The keyword is wrapped in % wildcards, so "law" becomes "%law%".
        return tvShowDao.search("%$keyword%")
    }
}
