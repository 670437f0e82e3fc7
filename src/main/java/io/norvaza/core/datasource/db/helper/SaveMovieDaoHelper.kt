/*
 * Saves a movie list by delegating to the shared saveMovie function, passing the preserveCache
 * flag fixed at construction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Movie

class SaveMovieDaoHelper(
    private val movieDao: MovieDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<Movie>> {

    override suspend fun save(data: List<Movie>) {
        saveMovie(movieDao, preserveCache, data)
    }
}
