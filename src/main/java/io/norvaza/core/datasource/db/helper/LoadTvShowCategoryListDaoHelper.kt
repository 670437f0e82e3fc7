/*
 * Loads every TV-show category, keeping only the category of each row that getAllTvShow returns.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadTvShowCategoryListDaoHelper(private val categoryDao: CategoryDao): LoadDaoHelper<List<*>> {
    override suspend fun load() = categoryDao.getAllTvShow().map { it.category }
}
