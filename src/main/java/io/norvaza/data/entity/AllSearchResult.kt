/*
 * Holds search results as a list of Identifiable lists.
 */
package io.norvaza.data.entity

import io.norvaza.data.interfaces.Identifiable

data class AllSearchResult(
    val results: List<List<Identifiable>>
)
