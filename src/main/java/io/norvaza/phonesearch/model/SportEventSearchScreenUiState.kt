/*
 * Holds sport event search results, their genre categories, and an empty-state flag.
 */
package io.norvaza.phonesearch.model

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category

data class SportEventSearchScreenUiState(
    val sportEventsGenres: List<Category>,
    val sportEventResults: List<SportEvent>,
    val showEmpty: Boolean
)
