/*
 * Holds combined search results as a list of lists, plus an empty-state flag.
 */
package io.norvaza.phonesearch.model

import io.norvaza.data.interfaces.Identifiable

data class AllSearchScreenUiState(
    val results: List<List<Identifiable>>,
    val showEmpty: Boolean
)
