/*
 * Searches live TV by keyword and returns the DAO result untyped as Any?.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class SearchLiveTvDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val keyword: String
) : LoadDaoHelper<Any?> {

    override suspend fun load(): Any? {
        // The keyword is wrapped in % wildcards, so "news" becomes "%news%".
        return liveTvDao.search("%$keyword%")
    }
}
