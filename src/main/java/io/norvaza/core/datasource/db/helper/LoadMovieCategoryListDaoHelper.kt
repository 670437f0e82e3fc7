/*
 * Lists every movie category, mapping each record returned by the DAO to its category object and
 * discarding the attached data.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.category.MovieCategory

class LoadMovieCategoryListDaoHelper(private val categoryDao: CategoryDao) :
  LoadDaoHelper<List<MovieCategory>> {
  override suspend fun load(): List<MovieCategory> = categoryDao.getAllMovie().map {
    it.category
  }
}
