/*
 * Converts category responses into Category entities, skipping items with no id, and rewraps
 * stateful lists of category-bearing entities as category lists.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

fun ItemListResponse<CategoryItem>.mapToCategory(): List<Category>? {
    // A null data list yields null, not an empty list.
    return data?.mapNotNull { it.mapCategory() }
}

fun CategoryItem?.mapCategory(): Category? {
    // A null receiver gives null, and the id is turned into a string, so items without an id map
    // to null.
    val category = this ?: return null
    return (category.id?.toString())?.let {
        // Missing fields get defaults: name becomes empty, index becomes 0, isGenre becomes
        // true. hasItems is always true here.
        Category(
            id = it,
            title = category.name.orEmpty(),
            index = category.index.orZero(),
            imageUrl = category.logoUrl,
            bannerUrl = category.bannerUrl,
            isGenre = category.isGenre ?: true,
            hasItems = true,
            trialAccessType = category.trialAccessType
        )
    }
}

/**
 * State and error carry over unchanged. Entities with no category, and categories whose hasItems
 * is false, are removed from data.
 */
fun <T : ICategoryEntity> StatefulData<List<T>>.toStatefulDataWithCategory(): StatefulData<List<Category>> =
    StatefulData(
        state = state,
        data = data?.mapNotNull { it.category }?.filter { it.hasItems },
        error = error
    )
