/*
 * Removes a profile's rating of one item; the constructor takes id before profileId, but load()
 * passes profileId before id to RatingApi.deleteRating.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class ItemDeleteRatingApiHelper(
    private val ratingApi: RatingApi,
    private val token: String,
    private val id: String,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return ratingApi.deleteRating(token, profileId, id)
    }
}
