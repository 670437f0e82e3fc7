/*
 * Converts raw search history items into SearchRequest entities and drops any item that lacks an
 * id, a keyword, a known type or a creation time that TimeUtils.getDate can turn into a date.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.response.history.SearchHistoryItem

/**
 * Each return null inside the constructor arguments abandons the whole item, so one missing or
 * unreadable field discards it.
 */
private fun SearchHistoryItem?.mapSearchRequest(): SearchRequest? = this?.let {
    SearchRequest(
            id = it.id ?: return null,
            searchKeyword = it.searchString ?: return null,
            type = it.type.mapSearchType() ?: return null,
            timestamp = TimeUtils.getDate(it.creationTimestamp ?: return null, "yyyy-MM-dd'T'HH:mm:ss") ?: return null
    )
}

/**
 * A null or unrecognised type string maps to null, and the caller then drops the item.
 */
private fun String?.mapSearchType() = when(this) {
    SearchType.ALL.data -> SearchType.ALL
    SearchType.MOVIE.data -> SearchType.MOVIE
    SearchType.TV_SHOW.data -> SearchType.TV_SHOW
    SearchType.SPORT_EVENT.data -> SearchType.SPORT_EVENT
    SearchType.LIVE_TV.data -> SearchType.LIVE_TV
    else -> null
}

internal fun List<SearchHistoryItem>.mapSearchHistory() =
        this.mapNotNull { it.mapSearchRequest() }
