/*
 * Saves one movie by wrapping it in a single-item list and passing it to saveMovie with the
 * preserveCache flag set at construction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Movie

class SaveSingleMovieDaoHelper(
    private val movieDao: MovieDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<Movie> {

    override suspend fun save(data: Movie) {
        saveMovie(movieDao, preserveCache, listOf(data))
    }
}
