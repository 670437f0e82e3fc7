/*
 * Maps a category list response to live TV categories through shared conversion helpers.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toLiveTvCategory

object LiveTvCategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<LiveTvCategory>> {

    /**
     * If mapToCategory yields null, toLiveTvCategory is skipped and the result is an empty list,
     * never null.
     */
    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<LiveTvCategory> =
        data.mapToCategory()?.toLiveTvCategory().orEmpty()
}
