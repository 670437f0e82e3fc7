/*
 * Saves the shows of one category in two steps: first the shows through saveTvShows, then the rows
 * that link them to categoryId.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.category.mapCR

class SaveTvShowCategoryDaoHelper(
    private val tvShowDao: TvShowDao,
    private val categoryDao: CategoryDao,
    private val categoryId: String,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<TvShow>> {

    override suspend fun save(data: List<TvShow>) {
        tvShowDao.saveTvShows(preserveCache, data)
        // mapCR builds the linking rows from the shows and the categoryId given at construction,
        // so each helper instance serves one category.
        val categoryCR = data.mapCR(categoryId)
        categoryDao.insertTvShowCategoryCR(categoryCR)
    }
}
