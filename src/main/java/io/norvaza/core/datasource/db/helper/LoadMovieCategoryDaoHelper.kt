/*
 * Returns the movies of one category by querying the DAO with a one-element id list and reading
 * the movies of the first result.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie

class LoadMovieCategoryDaoHelper(
  private val categoryDao: CategoryDao,
  private val categoryId: String
) : LoadDaoHelper<List<Movie>> {
  override suspend fun load(): List<Movie> = categoryDao.getWithMovies(listOf(categoryId))
      .first()
      .movies
}
