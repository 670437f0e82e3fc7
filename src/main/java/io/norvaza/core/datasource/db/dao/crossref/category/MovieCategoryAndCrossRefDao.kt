/*
 * Binds the generic category DAO contracts to movie categories, movie-category cross-references
 * and the category-with-movies relation. Callers save categories and links, load all categories or
 * those with given ids, and fetch one category with its movies. The overrides restate the
 * inherited signatures with concrete types.
 */
package io.norvaza.core.datasource.db.dao.crossref.category

import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference
import io.norvaza.data.relation.category.MovieCategoryAndMovies

import kotlinx.coroutines.flow.Flow

interface MovieCategoryAndCrossRefDao :
    BaseCategoryAndCrossRefDao<MovieCategory, MovieAndMovieCategoryCrossReference>,
    BaseLoadItemsDao<MovieCategory>,
    BaseCategoryAndItemsLoadDao<MovieCategoryAndMovies> {

    override suspend fun getAll(): List<MovieCategory>

    override suspend fun get(ids: Collection<String>): List<MovieCategory>

    override suspend fun getCategoryWithItems(categoryId: String): MovieCategoryAndMovies

    /**
     * Unlike the suspending one-shot loads, returns a Flow that can emit successive category
     * lists.
     */
    fun getEnabledCategoriesFlow(): Flow<List<MovieCategory>>
}
