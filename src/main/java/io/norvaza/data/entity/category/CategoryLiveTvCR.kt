/*
 * Pairs one category id with one live TV id, both held as plain strings.
 */
package io.norvaza.data.entity.category

data class CategoryLiveTvCR(
        val categoryId: String,
        val liveTvId: String
)
