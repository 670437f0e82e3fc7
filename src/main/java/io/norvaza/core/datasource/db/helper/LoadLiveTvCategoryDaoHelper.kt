/*
 * Returns the live TV entries of one category by querying the category DAO with a single-id list
 * and reading the live TV list of the first result.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.annotation.Broken
import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv

class LoadLiveTvCategoryDaoHelper(
  private val categoryDao: CategoryDao,
  private val categoryId: String
) : LoadDaoHelper<List<LiveTv>> {
  @Broken(description = "Doesn't work properly")
  override suspend fun load(): List<LiveTv> = categoryDao.getWithLiveTvs(listOf(categoryId))
      .first()
      .liveTvs
}
