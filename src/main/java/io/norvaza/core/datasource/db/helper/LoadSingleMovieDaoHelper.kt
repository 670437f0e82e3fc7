/*
 * Fetches one movie by wrapping its id in a one-element array for the DAO and keeping the first
 * record returned.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie

class LoadSingleMovieDaoHelper(private val movieDao: MovieDao, private val id: String) :
  LoadDaoHelper<Movie> {
  override suspend fun load(): Movie = movieDao.get(arrayOf(id)).first()
}
