/*
 * Inserts sport events, then stores links from them to categoryId, built by mapCR and passed to
 * insertSportEventCategoryCR.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.mapCR

class SaveSportEventCategoryDaoHelper(
    private val sportEventDao: SportEventDao,
    private val categoryDao: CategoryDao,
    private val categoryId: String,
) : SaveDaoHelper<List<SportEvent>> {

    override suspend fun save(data: List<SportEvent>) {
        sportEventDao.insert(data)
        // This runs only after insert returns, so if insert throws, no category links are written
        // for this batch.
        categoryDao.insertSportEventCategoryCR(mapCR(data, categoryId))
    }
}
