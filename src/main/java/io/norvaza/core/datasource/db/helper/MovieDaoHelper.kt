/*
 * Saves movies through MovieDao, optionally merging each one with its already stored copy first.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.utils.findById
import io.norvaza.data.entity.Movie
import io.norvaza.data.mergeMovie

internal suspend fun saveMovie(
    movieDao: MovieDao,
    preserveCache: Boolean,
    data: List<Movie>
) {
    if (preserveCache) {
        // Movies with a stored match by id are replaced by mergeMovie's result, and unmatched ones
        // are inserted as given, one insert call per movie.
        movieDao.get(data.map { it.id }).let { oldData ->
            data.map { newMovie ->
                findById(oldData, newMovie.id)?.let { mergeMovie(newMovie, it) } ?: newMovie
            }.forEach { movieDao.insert(it) }
        }
    } else {
        movieDao.insert(data)
    }
}
