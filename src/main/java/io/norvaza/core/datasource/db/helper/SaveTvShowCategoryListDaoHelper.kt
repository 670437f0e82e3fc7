/*
 * Saves a list of categories as TV show category rows through categoryDao.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.TvShowCategoryEntity

class SaveTvShowCategoryListDaoHelper(
    private val categoryDao: CategoryDao
) : SaveDaoHelper<List<Category>> {

    override suspend fun save(data: List<Category>) {
        // Each Category is wrapped in a TvShowCategoryEntity before the single batch insert.
        categoryDao.insertTvShowCategory(data.map { TvShowCategoryEntity(it) })
    }
}
