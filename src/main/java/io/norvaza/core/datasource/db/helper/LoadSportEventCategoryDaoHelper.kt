/*
 * Loads the sport events of one category by querying with a one-id list and returning the first
 * match's sportEvents.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadSportEventCategoryDaoHelper(private val categoryDao: CategoryDao, private val categoryId: String): LoadDaoHelper<List<*>> {
    override suspend fun load() = categoryDao.getWithSportEvents(listOf(categoryId)).first().sportEvents
}
