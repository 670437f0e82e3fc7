/*
 * Wraps a Category as SportEventCategory so it implements ICategoryEntity as its own type.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity

data class SportEventCategory(override val category: Category) : ICategoryEntity
