/*
 * Saves movies through saveMovie using the preserveCache flag, then stores links from those movies
 * to categoryId, built by mapCR.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.category.mapCR

class SaveMovieCategoryDaoHelper(
    private val movieDao: MovieDao,
    private val categoryDao: CategoryDao,
    private val categoryId: String,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<Movie>> {

    override suspend fun save(data: List<Movie>) {
        saveMovie(movieDao, preserveCache, data)
        // The links are inserted only after saveMovie returns, so if saveMovie throws,
        // insertMovieCategoryCR is never reached.
        categoryDao.insertMovieCategoryCR(mapCR(data, categoryId))
    }
}
