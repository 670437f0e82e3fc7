/*
 * Search screen state: loading, error, history or result visibility, selected category and
 * keyword, and a saved tab-list scroll position.
 */
package io.norvaza.phonesearch.model

import io.norvaza.core.error.DataErrorType

data class SearchScreenUiState(
    val isLoading: Boolean,
    val error: DataErrorType?,
    val showHistory: Boolean,
    val showSearchResults: Boolean,
    val searchCategory: SearchCategory,
    val searchKeyword: String,
    val tabListSavedIndex: Int?,
    val tabListSavedScrollOffset: Int?,
    val shouldScroll: Boolean
)
