/*
 * Links a TV show id to a category id; primaryKey defaults to 0.
 */
package io.norvaza.data.entity.crossref.category

data class TvShowAndTvShowCategoryCrossReference(
        val categoryId: String,
        val tvShowId: String,
        val primaryKey: Int = 0
)
