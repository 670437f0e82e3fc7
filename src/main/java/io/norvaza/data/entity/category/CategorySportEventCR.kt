/*
 * Pairs one category id with one sport event id, both held as plain strings.
 */
package io.norvaza.data.entity.category

data class CategorySportEventCR(
        val categoryId: String,
        val sportEventId: String
)
