/*
 * Saves a list of sport event categories. It first reads the stored rows for the same category
 * ids, converts them with toCategoryFromSportEventCategory, and passes them with the new list to
 * getSportEventWithOldIsEnabledState before inserting.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.utils.getSportEventWithOldIsEnabledState
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.toCategoryFromSportEventCategory

class SaveSportEventCategoryListWithOldStateDaoHelper(
    private val sportEventCategoryDao: SportEventCategoryAndCrossRefDao
) : SaveDaoHelper<List<SportEventCategory>> {

    override suspend fun save(data: List<SportEventCategory>) {
        // The lookup is keyed by each item's nested category id, so an empty input gives an empty
        // id list.
        val ids = data.map { it.category.id }
        val oldSportEventCategoryList = sportEventCategoryDao.get(ids)
        sportEventCategoryDao.insert(data.getSportEventWithOldIsEnabledState(oldSportEventCategoryList.toCategoryFromSportEventCategory()))
    }
}
