/*
 * Saves TV show categories the same way. Stored rows for the incoming category ids are read,
 * converted by toCategoryFromTvShowCategory, and passed with the new list to
 * getTvShowWithOldIsEnabledState.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.utils.getTvShowWithOldIsEnabledState
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.toCategoryFromTvShowCategory

class SaveTvShowCategoryListWithOldStateDaoHelper(
    private val tvShowCategoryDao: TvShowCategoryAndCrossRefDao
) : SaveDaoHelper<List<TvShowCategory>> {

    override suspend fun save(data: List<TvShowCategory>) {
        val ids = data.map { it.category.id }
        val oldTvShowCategoryList = tvShowCategoryDao.get(ids)
        // The list inserted is the one getTvShowWithOldIsEnabledState returns, not data itself.
        tvShowCategoryDao.insert(data.getTvShowWithOldIsEnabledState(oldTvShowCategoryList.toCategoryFromTvShowCategory()))
    }
}
