/*
 * Saves live TV categories, then all of their liveTvs in one insert, then the rows mapCR builds
 * pairing each category's liveTvs with its id.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.mapCR

class SaveFilledLiveTvCategoryListDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val categoryDao: CategoryDao
) :
    SaveDaoHelper<List<LiveTvCategory>> {

    override suspend fun save(data: List<LiveTvCategory>) {
        categoryDao.insertLiveTvCategory(data.map { it.category })
        liveTvDao.insert(data.flatMap { it.liveTvs })
        // mapCR runs once per category, so a liveTv listed under two categories gets a row for
        // each.
        categoryDao.insertLiveTvCategoryCR(data.flatMap { it.liveTvs.mapCR(it.category.category.id) })
    }
}
