/*
 * Loads every sport-event category, keeping only the category of each row that getAllSportEvent
 * returns.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadSportEventCategoryListDaoHelper(private val categoryDao: CategoryDao): LoadDaoHelper<List<*>> {
    override suspend fun load() = categoryDao.getAllSportEvent().map { it.category }
}
