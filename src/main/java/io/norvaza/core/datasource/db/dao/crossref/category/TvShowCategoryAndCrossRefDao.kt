/*
 * Binds the generic category DAO contracts to TV show categories, TV show cross-references and the
 * category-with-TV-shows relation. Callers save categories and links, load all categories or those
 * with given ids, and fetch one category with its TV shows. The overrides restate the inherited
 * signatures with concrete types.
 */
package io.norvaza.core.datasource.db.dao.crossref.category

import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference
import io.norvaza.data.relation.category.TvShowCategoryAndTvShows

import kotlinx.coroutines.flow.Flow

interface TvShowCategoryAndCrossRefDao :
    BaseCategoryAndCrossRefDao<TvShowCategory, TvShowAndTvShowCategoryCrossReference>,
    BaseLoadItemsDao<TvShowCategory>,
    BaseCategoryAndItemsLoadDao<TvShowCategoryAndTvShows> {

    override suspend fun getAll(): List<TvShowCategory>

    override suspend fun get(ids: Collection<String>): List<TvShowCategory>

    override suspend fun getCategoryWithItems(categoryId: String): TvShowCategoryAndTvShows

    /**
     * Unlike the suspending one-shot loads, returns a Flow that can emit successive category
     * lists.
     */
    fun getEnabledCategoriesFlow(): Flow<List<TvShowCategory>>
}
