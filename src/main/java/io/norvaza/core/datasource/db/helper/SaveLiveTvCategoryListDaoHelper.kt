/*
 * Saves plain Category objects as LiveTvCategoryEntity rows through CategoryDao. With
 * preserveCache set, it first reads the stored live TV categories for the same ids so that each
 * category keeps its stored isEnabled value; otherwise the rows are written exactly as given.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.utils.applyForEach
import io.norvaza.core.utils.findById
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.LiveTvCategoryEntity

class SaveLiveTvCategoryListDaoHelper(
    private val categoryDao: CategoryDao,
    private val preserveCache: Boolean
) :
    SaveDaoHelper<List<Category>> {

    override suspend fun save(data: List<Category>) {
        if (preserveCache) {
            // Categories with no stored row keep the isEnabled value they arrived with.
            categoryDao.getLiveTv(data.map { category -> category.id })
                .map { it.category }
                .let { oldData ->
                    categoryDao.insertLiveTvCategory(
                        data.applyForEach {
                            // Keep the previously stored enabled flag
                            val oldCategory = findById(oldData, id)
                            // Example: a stored isEnabled of false with an incoming true saves
                            // false, and with no stored row an incoming true stays true.
                            isEnabled = oldCategory?.isEnabled ?: isEnabled
                        }.map { LiveTvCategoryEntity(it) }
                    )
                }
        } else {
            categoryDao.insertLiveTvCategory(data.map { LiveTvCategoryEntity(it) })
        }
    }
}
