/*
 * Lists every live TV category by loading each category record from the DAO and keeping only its
 * category object, dropping the rest.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.category.LiveTvCategory

class LoadLiveTvCategoryListDaoHelper(private val categoryDao: CategoryDao) :
  LoadDaoHelper<List<LiveTvCategory>> {
  override suspend fun load(): List<LiveTvCategory> = categoryDao.getAllLiveTv().map {
    it.category
  }
}
