/*
 * Wraps a Category as TvShowCategory, a distinct ICategoryEntity data class.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity

data class TvShowCategory(override val category: Category) : ICategoryEntity
