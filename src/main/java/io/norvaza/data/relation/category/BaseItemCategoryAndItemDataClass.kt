/*
 * Pairs a category with its items; id and title come from the last item, so the items list must
 * not be empty.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.base.ICategoryEntity
import io.norvaza.data.interfaces.Identifiable

interface BaseItemCategoryAndItemDataClass<T : Identifiable> : Identifiable {
    override val id: String
        get() = items.last().id
    override val title: String
        get() = items.last().title

    val category: ICategoryEntity
    val items: List<T>
}
