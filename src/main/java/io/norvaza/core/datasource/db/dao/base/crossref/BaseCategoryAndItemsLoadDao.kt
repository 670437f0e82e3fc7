/*
 * Declares a suspending load of one category, looked up by its string id, together with its items,
 * as T.
 */
package io.norvaza.core.datasource.db.dao.base.crossref

import io.norvaza.data.relation.category.BaseItemCategoryAndItemDataClass

interface BaseCategoryAndItemsLoadDao<T : BaseItemCategoryAndItemDataClass<*>> {
    suspend fun getCategoryWithItems(categoryId: String): T
}
