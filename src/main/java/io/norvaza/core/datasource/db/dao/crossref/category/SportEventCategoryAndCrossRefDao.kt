/*
 * Binds the generic category DAO contracts to sport event categories, their cross-reference rows
 * and the category-with-sport-events relation. Callers can save categories, insert
 * cross-references, load all categories or a chosen subset by id, and load one category with its
 * sport events. The overrides restate the inherited signatures with concrete types.
 */
package io.norvaza.core.datasource.db.dao.crossref.category

import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference
import io.norvaza.data.relation.category.SportEventCategoryAndSportEvents

interface SportEventCategoryAndCrossRefDao :
    BaseCategoryAndCrossRefDao<SportEventCategory, SportEventAndSportEventCategoryCrossReference>,
    BaseLoadItemsDao<SportEventCategory>,
    BaseCategoryAndItemsLoadDao<SportEventCategoryAndSportEvents> {
    override suspend fun getAll(): List<SportEventCategory>

    override suspend fun get(ids: Collection<String>): List<SportEventCategory>

    override suspend fun getCategoryWithItems(categoryId: String): SportEventCategoryAndSportEvents
}
