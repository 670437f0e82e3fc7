/*
 * Turns a category list response into SportEventCategory entities in two steps: first
 * mapToCategory, then toSportEventCategory.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toSportEventCategory

object SportEventCategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<SportEventCategory>> {

    /**
     * If mapToCategory returns null, the result is an empty list instead of null.
     */
    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<SportEventCategory> =
            data.mapToCategory()?.toSportEventCategory() ?: emptyList()
}
