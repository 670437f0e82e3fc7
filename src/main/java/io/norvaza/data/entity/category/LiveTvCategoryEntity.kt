/*
 * Wraps a single Category value and adds no other fields or behaviour.
 */
package io.norvaza.data.entity.category

data class LiveTvCategoryEntity (
        val category: Category
)
