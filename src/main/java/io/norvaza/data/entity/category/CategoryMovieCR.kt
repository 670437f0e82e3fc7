/*
 * Pairs one category id with one movie id, both held as plain strings.
 */
package io.norvaza.data.entity.category

data class CategoryMovieCR(
        val categoryId: String,
        val movieId: String
)
