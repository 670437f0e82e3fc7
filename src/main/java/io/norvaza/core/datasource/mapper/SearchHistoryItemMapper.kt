/*
 * Turns a search history response into SearchRequest entities and leaves the per-item conversion
 * to mapSearchHistory.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.response.history.HistoryResponse
import io.norvaza.data.response.history.SearchHistoryItem

object SearchHistoryItemMapper : Mapper<HistoryResponse<SearchHistoryItem>, List<SearchRequest>> {

    /**
     * A null data list gives an empty list rather than null.
     */
    override fun fromRequestToResult(data: HistoryResponse<SearchHistoryItem>): List<SearchRequest> =
            data.data?.mapSearchHistory() ?: emptyList()
}
