/*
 * Maps a category list response to TvShowCategory entries by converting it first with
 * mapToCategory and then with toTvShowCategory.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toTvShowCategory

object TvShowCategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<TvShowCategory>> {

    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>) : List<TvShowCategory> {
        // A null from either step gives an empty list.
        return data.mapToCategory()?.toTvShowCategory() ?: listOf()
    }
}
