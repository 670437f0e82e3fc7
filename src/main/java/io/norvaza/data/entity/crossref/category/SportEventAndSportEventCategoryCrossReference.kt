/*
 * Links a sport event id to a category id; primaryKey defaults to 0.
 */
package io.norvaza.data.entity.crossref.category

data class SportEventAndSportEventCategoryCrossReference(
        val categoryId: String,
        val sportEventId: String,
        val primaryKey: Int = 0
)
