/*
 * Wraps each Category in a MovieCategoryEntity and passes the mapped list to
 * categoryDao.insertMovieCategory in a single call.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.MovieCategoryEntity

class SaveMovieCategoryListDaoHelper(
    private val categoryDao: CategoryDao
) : SaveDaoHelper<List<Category>> {

    override suspend fun save(data: List<Category>) {
        // Empty input is not skipped and reaches the dao as an empty list.
        categoryDao.insertMovieCategory(data.map { MovieCategoryEntity(it) })
    }
}
