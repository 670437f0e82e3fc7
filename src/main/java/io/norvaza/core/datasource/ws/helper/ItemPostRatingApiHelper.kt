/*
 * Submits a rating for one item on behalf of a profile; load() wraps the Int rating in a
 * UserRatingBody and passes profileId before id to RatingApi.postRating, the reverse of the
 * constructor order.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.UserRatingBody
import io.norvaza.data.response.base.EmptyResponse

class ItemPostRatingApiHelper(
    private val ratingApi: RatingApi,
    private val token: String,
    private val id: String,
    private val rating: Int,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return ratingApi.postRating(token, profileId, id, UserRatingBody(rating))
    }
}
