/*
 * Sends the request that clears the profile's recent movies through RecentApi.clearMovies. The
 * reply body is empty, so the useful outcome is whether the NetworkResponse is a success or an
 * error.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * Helper for clearing recent movies
 */
class MovieClearRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // Uses the token and profile given at construction, and calling load again calls
        // clearMovies again.
        return recentApi.clearMovies(token, profileId)
    }
}
