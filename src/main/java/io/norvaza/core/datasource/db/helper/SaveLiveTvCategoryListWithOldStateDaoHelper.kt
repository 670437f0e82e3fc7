/*
 * Saves live TV categories against what is already stored: it gathers the incoming category ids,
 * reads the stored rows for those ids, and inserts the list that getLiveWithOldIsEnabledState
 * builds from the incoming data and those old rows.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.utils.getLiveWithOldIsEnabledState
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.toCategoryFromLiveTvCategory

class SaveLiveTvCategoryListWithOldStateDaoHelper(
    private val liveTvCategoryDao: LiveTvCategoryAndCrossRefDao
) : SaveDaoHelper<List<LiveTvCategory>> {

    override suspend fun save(data: List<LiveTvCategory>) {
        val ids = data.map {
            it.category.id
        }
        val oldList = liveTvCategoryDao.get(ids)

        liveTvCategoryDao.insert(
            data.getLiveWithOldIsEnabledState(oldList.toCategoryFromLiveTvCategory()
            )
        )
    }
}
