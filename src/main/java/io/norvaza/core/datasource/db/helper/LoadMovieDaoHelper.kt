/*
 * Loads the movies whose ids are in the given collection, handing the whole collection to the DAO
 * in one query.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie

class LoadMovieDaoHelper(private val movieDao: MovieDao, private val ids: Collection<String>) :
  LoadDaoHelper<List<Movie>> {
  override suspend fun load(): List<Movie> = movieDao.get(ids)
}
