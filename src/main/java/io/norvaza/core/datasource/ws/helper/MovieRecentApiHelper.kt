/*
 * Loads the profile's recent movies as an item list from RecentApi.getMovies.
 * MovieClearRecentApiHelper calls clearMovies on the same RecentApi.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Helper for getting recent movies
 */
class MovieRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<ItemListResponse<MovieItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> {
        // No offset or limit is sent, so any bound on the list size is left to the server.
        return recentApi.getMovies(token, profileId)
    }
}
