/*
 * Binds the generic category DAO contracts to live TV categories, their cross-reference rows and
 * the category-with-live-TV relation. Callers can save categories, insert cross-references, load
 * all categories or a chosen subset by id, and load one category with its live TV entries. The
 * overrides restate the inherited signatures with concrete types.
 */
package io.norvaza.core.datasource.db.dao.crossref.category

import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs

interface LiveTvCategoryAndCrossRefDao : 
    BaseCategoryAndCrossRefDao<LiveTvCategory, LiveTvAndLiveTvCategoryCrossReference>, 
    BaseLoadItemsDao<LiveTvCategory>, 
    BaseCategoryAndItemsLoadDao<LiveTvCategoryAndLiveTvs> {

    override suspend fun getAll(): List<LiveTvCategory>

    override suspend fun get(ids: Collection<String>): List<LiveTvCategory>

    override suspend fun getCategoryWithItems(categoryId: String): LiveTvCategoryAndLiveTvs
}
