/*
 * Removes one movie from the profile's favorites through FavoriteApi.deleteMovie. The token,
 * profile id and movie id are held as constructor state so generic loader code can run the action
 * later.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * Helper for deleting movie from favorite
 */
class MovieFavoriteDeleteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // The result body is empty, so only success versus ResponseError matters to the caller.
        return favoriteApi.deleteMovie(token, profileId, id)
    }
}
