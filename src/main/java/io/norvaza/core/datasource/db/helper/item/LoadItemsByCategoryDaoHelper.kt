/*
 * Loads the items of one category, fixed at construction. It fetches the category-with-items
 * relation R and returns only its items list.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.relation.category.BaseItemCategoryAndItemDataClass

class LoadItemsByCategoryDaoHelper<T: Identifiable, R: BaseItemCategoryAndItemDataClass<T>>(
    private val itemDao: BaseCategoryAndItemsLoadDao<R>,
    private val categoryId: String
) : LoadDaoHelper<List<T>> {
    /**
     * The relation's category part is dropped. Only items, the T entities bound to categoryId,
     * reaches the caller.
     */
    override suspend fun load(): List<T> = itemDao.getCategoryWithItems(categoryId).items
}
