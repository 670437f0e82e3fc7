/*
 * Saves a list of categories as sport event category rows through categoryDao.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.SportEventCategoryEntity

class SaveSportEventCategoryListDaoHelper(
    private val categoryDao: CategoryDao
) : SaveDaoHelper<List<Category>> {

    override suspend fun save(data: List<Category>) {
        // Each Category becomes one SportEventCategoryEntity, and the mapped list goes in a single
        // insert call, even when it is empty.
        categoryDao.insertSportEventCategory(data.map { SportEventCategoryEntity(it) })
    }
}
