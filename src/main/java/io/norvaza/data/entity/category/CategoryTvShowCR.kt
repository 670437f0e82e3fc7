/*
 * Pairs one category id with one TV show id, both held as plain strings.
 */
package io.norvaza.data.entity.category

data class CategoryTvShowCR(
        val categoryId: String,
        val tvShowId: String
)
