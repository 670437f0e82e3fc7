/*
 * Turns a category list response into MovieCategory entities, returning an empty list when either
 * conversion step yields null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toMovieCategory

object MovieCategoryMapper :
    Mapper<ItemListResponse<CategoryItem>, List<MovieCategory>> {

    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>): List<MovieCategory> {
        // The safe-call chain means a null from mapToCategory or toMovieCategory falls through to
        // emptyList, so callers never receive null.
        return data.mapToCategory()?.toMovieCategory() ?: emptyList()
    }
}
